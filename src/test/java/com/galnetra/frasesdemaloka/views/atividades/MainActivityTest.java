/*
 * Drives the home screen's tabs, modal and toolbar menu. open grants storage, records the
 * analytics event count in mark and builds the activity. select moves mark to the current count,
 * clicks a navigation item and idles the main looper so the fragment transaction runs. assertTab
 * then checks the container's fragment, the toolbar title and the event at index mark. Menu items
 * are clicked through the activity's shadow. nextScreen consumes each started intent, so
 * consecutive calls read the screens in the order they were opened.
 */
package com.galnetra.frasesdemaloka.views.atividades;

import static com.galnetra.frasesdemaloka.AndroidHost.file;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galnetra.frasesdemaloka.App;
import com.galnetra.frasesdemaloka.R;
import com.galnetra.frasesdemaloka.ui.fragments.MaisFragment;
import com.galnetra.frasesdemaloka.ui.fragments.VideosFragment;
import com.galnetra.frasesdemaloka.uteis.Preferences;
import com.galnetra.frasesdemaloka.views.activities.CriarActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.fragments.CategoriesFragment;
import app.fragments.DailyPhraseFragment;
import app.fragments.RecentPhrasesFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    /** Analytics events logged before the last action (the fragments log their own after). */
    private int mark;

    /** Grants storage and opens the home screen. */
    @Before
    public void open() {
        // The grant has to exist before setup, because without it the home screen hands over to
        // the permission screen and finishes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Taken before setup, so index mark is the first event the activity logs while opening,
        // which the first-tab check expects to be "bnv_dia".
        mark = App.getFirebaseAnalytics().getEvents().size();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Each tab puts its fragment in the container, sets the title and logs its event. */
    @Test
    public void bottomNavigationShowsEachTab() {
        // The first tab is checked without a click, since the activity shows it during setup.
        assertTab(DailyPhraseFragment.class, R.string.navigation_hoje, "bnv_dia");
        select(R.id.menu_videos);
        assertTab(VideosFragment.class, R.string.navigation_videos, "bnv_videos");
        select(R.id.menu_frases);
        assertTab(CategoriesFragment.class, R.string.navigation_frases, "bnv_frases");
        select(R.id.menu_stories);
        // The stories item shows RecentPhrasesFragment and logs "bnv_status", a name that does not
        // follow the item's id.
        assertTab(RecentPhrasesFragment.class, R.string.navigation_stories, "bnv_status");
    }

    /**
     * Back shows the tab below again, with its title, its item and its list as they were; on the
     * first tab it leaves the screen.
     */
    @Test
    public void backReturnsToTheTabBelowThenLeaves() {
        BottomNavigationView tabs = activity.findViewById(R.id.bottom_navigation);
        select(R.id.menu_frases);
        select(R.id.menu_videos);
        back();
        assertShown(CategoriesFragment.class, R.string.navigation_frases);
        assertTrue(tabs.getMenu().findItem(R.id.menu_frases).isChecked());
        // back only idles the main looper and does not wait, so the restored list must already
        // hold its 6 items when the screen returns.
        assertEquals(6, ((RecyclerView) activity.findViewById(R.id.rvRecentes)).getAdapter().getItemCount());

        back();
        assertShown(DailyPhraseFragment.class, R.string.navigation_hoje);
        assertTrue(tabs.getMenu().findItem(R.id.menu_inicio).isChecked());
        back();
        // With only the first tab left, back is not consumed by the tabs and finishes the
        // activity.
        assertTrue(activity.isFinishing());
    }

    private void back() {
        // Going through the dispatcher runs the registered back callbacks as a real press would.
        // Idling then lets the fragment pop and the navigation update before the assertions.
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The "mais" item and the FAB open the modal, whose two actions open their screens. */
    @Test
    public void maisModalOpensCreateAndSend() {
        // The "mais" item opens the modal but leaves the daily fragment in the container, so the
        // check expects DailyPhraseFragment with the "bnv_mais" event.
        select(R.id.menu_libs);
        assertTab(DailyPhraseFragment.class, R.string.navigation_hoje, "bnv_mais");
        modal().requireView().findViewById(R.id.ll_criar).performClick();
        assertEquals(CriarActivity.class.getName(), nextScreen().getComponent().getClassName());

        activity.findViewById(R.id.fab_plus).performClick();
        // The FAB shows the modal through a fragment transaction, which only runs once the looper
        // idles.
        shadowOf(Looper.getMainLooper()).idle();
        modal().requireView().findViewById(R.id.ll_enviar).performClick();
        assertEquals(EnviarImagemActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    /** Profile goes to login or to the user's profile; logout clears the login keys. */
    @Test
    public void profileAndLogout() {
        // No "LOGGED" value has been stored yet, so profile goes to the login screen.
        shadowOf(activity).clickMenuItem(R.id.menu_perfil);
        assertEquals(EntrarActivity.class.getName(), nextScreen().getComponent().getClassName());

        Preferences preferences = App.getPreferencias();
        preferences.putString("LOGGED", "TRUE");
        preferences.putString("ID_USER", "3");
        preferences.putString("NAME_USER", "Ana");
        preferences.putString("IMAGE_USER", file("u3.png"));
        shadowOf(activity).clickMenuItem(R.id.menu_perfil);
        Intent profile = nextScreen();
        assertEquals(UsuarioActivity.class.getName(), profile.getComponent().getClassName());
        // ID_USER is stored as the string "3" but must arrive as the int extra 3.
        assertEquals(3, profile.getIntExtra("id", 0));
        assertEquals("Ana", profile.getStringExtra("name"));
        assertEquals(file("u3.png"), profile.getStringExtra("image"));

        shadowOf(activity).clickMenuItem(R.id.menu_saiu);
        assertEquals("", preferences.getString("LOGGED"));
        assertEquals("", preferences.getString("ID_USER"));
        // Logout also confirms with a toast, checked against the app's string resource.
        assertEquals(activity.getString(R.string.about_gravei_log), ShadowToast.getTextOfLatestToast());
    }

    /** Share, privacy policy and channel (which also subscribes to the "youtube" topic). */
    @Test
    public void shareAndLinks() {
        shadowOf(activity).clickMenuItem(R.id.menu_compartilhar);
        Intent chooser = nextScreen();
        // The chooser wraps the send intent in EXTRA_INTENT, so the action and text are read from
        // the inner intent.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(activity.getString(R.string.share_text), share.getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(activity).clickMenuItem(R.id.menu_privacidade);
        assertEquals("https://sample-site.example/privacy-policy/", nextScreen().getDataString());
        shadowOf(activity).clickMenuItem(R.id.menu_channel);
        assertEquals("https://www.youtube.com/channel/YOUR_CHANNEL_ID?sub_confirmation=1", nextScreen().getDataString());
        assertTrue(FirebaseMessaging.getInstance().getTopics().contains("youtube"));
    }

    private void select(int itemId) {
        mark = App.getFirebaseAnalytics().getEvents().size();
        activity.findViewById(itemId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertTab(Class<? extends Fragment> tab, int title, String event) {
        assertShown(tab, title);
        assertEquals(event, App.getFirebaseAnalytics().getEvents().get(mark));
    }

    private void assertShown(Class<? extends Fragment> tab, int title) {
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.tabs_fragment_container);
        assertEquals(tab, shown.getClass());
        assertEquals(activity.getString(title), ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
    }

    private MaisFragment modal() {
        // The modal is looked up by an empty tag, so the cast holds only while the modal is added
        // under that tag.
        return (MaisFragment) activity.getSupportFragmentManager().findFragmentByTag("");
    }

    private Intent nextScreen() {
        // getNextStartedActivity removes what it returns, so each call gives the next started
        // screen, or null once none are left.
        return shadowOf(activity).getNextStartedActivity();
    }
}

/*
 * Robolectric tests of the posts in the Stories feed, run in the pt-BR locale. They drive
 * MainActivity through the helpers of RecentPhrasesFragmentTest and AndroidHost, then check both
 * the screen and the server's data through api. Server counts are read as a map from status id to
 * one field, taken before an action and compared after, so a test can assert exactly which posts
 * changed and by how much. Asynchronous work is awaited with waitFor, and started activities,
 * dialogs and toasts are read from Robolectric shadows.
 */
package app.adapters;

import static app.fragments.RecentPhrasesFragmentTest.list;
import static app.fragments.RecentPhrasesFragmentTest.openFeed;
import static app.fragments.RecentPhrasesFragmentTest.row;
import static com.galnetra.frasesdemaloka.AndroidHost.api;
import static com.galnetra.frasesdemaloka.AndroidHost.logIn;
import static com.galnetra.frasesdemaloka.AndroidHost.upload;
import static com.galnetra.frasesdemaloka.AndroidHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.galnetra.frasesdemaloka.App;
import com.galnetra.frasesdemaloka.R;
import com.galnetra.frasesdemaloka.views.activities.UsuarioActivity;
import com.galnetra.frasesdemaloka.views.atividades.MainActivity;
import com.google.android.gms.ads.TestAds;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** What a post of the Stories feed does, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "pt-rBR")
public class FeedAdapterTest {

    @After
    public void noFill() {
        // Runs after every test so an ad fill turned on by one test does not carry into the next.
        TestAds.setFill(false);
    }

    /** A count ("like", "shares") of every Portuguese status, read from the server. */
    private static Map<Integer, Integer> counts(String field) throws Exception {
        Map<Integer, Integer> counts = new HashMap<>();
        // Reads pages 0, 1, 2 and onward until the server returns an empty one, so the map covers
        // every Portuguese status at that moment.
        for (int page = 0; ; page++) {
            JsonArray statuses = api("GET", "status/all/" + page + "/id/pt", null).getAsJsonArray();
            if (statuses.size() == 0) return counts;
            for (JsonElement s : statuses) {
                counts.put(s.getAsJsonObject().get("id").getAsInt(), s.getAsJsonObject().get(field).getAsInt());
            }
        }
    }

    /** The ids whose count differs from before, each with its change. */
    private static Map<Integer, Integer> changes(Map<Integer, Integer> before, String field) throws Exception {
        Map<Integer, Integer> changes = new HashMap<>();
        counts(field).forEach((id, count) -> {
            // Only ids present before are compared, so a status created in between is ignored, and
            // unchanged counts are left out. before {7: 3} and now {7: 4} give {7: 1}, and an
            // empty map means nothing changed.
            if (before.containsKey(id) && !before.get(id).equals(count)) changes.put(id, count - before.get(id));
        });
        return changes;
    }

    private static TextView text(View row, int id) {
        return row.findViewById(id);
    }

    @Test
    public void aLikeIsCountedByTheServerAndAnUnlikeTakesItBack() throws Exception {
        MainActivity activity = openFeed();
        Map<Integer, Integer> before = counts("like");
        View post = row(list(activity), 1);
        String old = text(post, R.id.txtCurtidas).getText().toString();

        post.findViewById(R.id.btnCurtir).performClick();
        // Waiting for the label to change before reading the server lets the like request finish
        // first.
        waitFor(() -> !text(post, R.id.txtCurtidas).getText().toString().equals(old));
        Map<Integer, Integer> liked = changes(before, "like");
        // Exactly one status changed, by +1, and the label shows the old server count plus one,
        // for example 4 becoming 5.
        assertEquals(1, liked.size());
        int id = liked.keySet().iterator().next();
        assertEquals(1, (int) liked.get(id));
        assertEquals(String.valueOf(before.get(id) + 1), text(post, R.id.txtCurtidas).getText().toString());

        // A second tap on the same button undoes the like. The label returns to the original count
        // and no server count differs from before.
        post.findViewById(R.id.btnCurtir).performClick();
        waitFor(() -> text(post, R.id.txtCurtidas).getText().toString().equals(String.valueOf(before.get(id))));
        assertEquals(0, changes(before, "like").size());
    }

    @Test
    public void sharingCountsOnTheServerAndOpensTheShareSheet() throws Exception {
        MainActivity activity = openFeed();
        Map<Integer, Integer> before = counts("shares");
        row(list(activity), 1).findViewById(R.id.btnCompartilharPost).performClick();

        // The chooser is started asynchronously, so the test polls for it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT. The share must carry a JPEG
        // stream, not text.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The same post shares again.
        row(list(activity), 1).findViewById(R.id.btnCompartilharPost).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        waitFor(() -> {
            try {
                // After two shares of the same post, the only change is one status up by 1. The
                // second share of that post is therefore expected not to be counted again.
                return new ArrayList<>(changes(before, "shares").values()).equals(List.of(1));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    @Test
    public void fromTheThirdShareTheInterstitialComesFirstThenTheTappedImageIsShared() throws Exception {
        // Records two earlier shares, so every share in this test is the third or later.
        App.getPreferencias().putInt("ADMOB_INTERSTITIAL_COUNT_CLICKS", 2);
        // Ad requests are filled, so both the native ad row and the interstitial can load.
        TestAds.setFill(true);
        MainActivity activity = openFeed();
        row(list(activity), 0);
        // Idling the main looper lets the native ad's load callback run and bind row 0 before its
        // headline is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Stand-in ad", text(row(list(activity), 0), R.id.ad_headline).getText().toString());
        // no interstitial is loaded yet: this share goes at once and loads one
        row(list(activity), 1).findViewById(R.id.btnCompartilharPost).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // Consumes the first chooser, so the checks below see only what the next tap starts.
        shadowOf(activity).getNextStartedActivity();

        Map<Integer, Integer> before = counts("shares");
        row(list(activity), 2).findViewById(R.id.btnCompartilharPost).performClick();
        // While the interstitial is showing, no chooser has been started yet.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Closing the ad lets the pending share go ahead.
        TestAds.dismissShownAd();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        // the second post was shared, not the first again
        waitFor(() -> {
            try {
                // A size of 1 means the tap after the ad led to exactly one counted share.
                return changes(before, "shares").size() == 1;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    @Test
    public void aReportIsSentWithTheChosenReason() throws Exception {
        MainActivity activity = openFeed();
        row(list(activity), 1).findViewById(R.id.btnMenuPost).performClick();
        // the popup menu is a window of its own: pick its one item
        List<View> windows = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        ListView menu = findList(windows.get(windows.size() - 1));
        // A null view at position 0 clicks the first row, which opens the report sheet read below.
        menu.performItemClick(null, 0, 0);

        Dialog sheet = ShadowDialog.getLatestDialog();
        ListView reasons = sheet.findViewById(R.id.edit_text_feed_back);
        // The sheet shows one row for each entry of array_reportar.
        assertEquals(activity.getResources().getStringArray(R.array.array_reportar).length, reasons.getAdapter().getCount());
        reasons.performItemClick(null, 0, 0);
        // Picking a reason sends the report, and the sheet closes before the sent toast is
        // checked.
        waitFor(() -> !sheet.isShowing());
        assertEquals(activity.getString(R.string.message_sended), ShadowToast.getTextOfLatestToast());
    }

    private static ListView findList(View view) {
        // Depth-first search of the view tree that returns the first ListView found, or null.
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void theAuthorDeletesTheirOwnPostAndTheirProfileOpens() throws Exception {
        // Logs in a fresh user and posts an image as them; the server answers with code 200 on
        // success.
        JsonObject user = logIn("Feed Teste");
        assertEquals(200, upload(user, "Minha imagem").getAsJsonObject().get("code").getAsInt());

        MainActivity activity = openFeed();
        // The new post is expected at row 1 under the user's name. Its delete button is shown,
        // while row 2's is hidden.
        View post = row(list(activity), 1);
        assertEquals("Feed Teste", text(post, R.id.txtNomePost).getText().toString());
        assertEquals(View.VISIBLE, post.findViewById(R.id.btnApagarPost).getVisibility());
        assertEquals(View.GONE, row(list(activity), 2).findViewById(R.id.btnApagarPost).getVisibility());
        post.findViewById(R.id.btnApagarPost).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // Confirming the dialog deletes the post and opens the author's profile with their id.
        // Afterwards the server lists no statuses by that user.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(UsuarioActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(user.get("id").getAsInt(), profile.getIntExtra("id", 0));
        assertEquals(0, api("GET", "status/by/user/0/id/pt/" + user.get("id").getAsString(), null).getAsJsonArray().size());
    }

    @Test
    public void tappingTheAuthorOpensTheirProfile() throws Exception {
        MainActivity activity = openFeed();
        TextView name = text(row(list(activity), 1), R.id.txtNomePost);
        name.performClick();

        // The profile starts at once on the tap, so the intent is read without waiting.
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(UsuarioActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(name.getText().toString(), profile.getStringExtra("name"));
        // The id in the intent is checked by fetching that user: entry 1 of data must be the name
        // field, equal to the tapped label.
        JsonObject user = api("GET", "user/get/" + profile.getIntExtra("id", 0) + "/0", null).getAsJsonObject();
        assertEquals("name", user.getAsJsonArray("data").get(1).getAsJsonObject().get("key").getAsString());
        assertEquals(name.getText().toString(), user.getAsJsonArray("data").get(1).getAsJsonObject().get("value").getAsString());
    }
}

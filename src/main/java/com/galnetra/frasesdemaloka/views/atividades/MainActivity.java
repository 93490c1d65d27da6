/*
 * Hosts the main screen: a toolbar title, a bottom navigation bar whose tabs swap fragments in one
 * container, and an options menu for profile, logout, sharing and links. onCreate sends the user
 * to PermissoesActivity and finishes when write-storage permission is missing, and onResume
 * repeats that check. Tab switches push fragment transactions on the back stack, each named with
 * the tab's title. A back-stack listener restores the title and the checked tab from those names
 * on back. Login state is read from Preferences keys that logout removes.
 */
package com.galnetra.frasesdemaloka.views.atividades;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.messaging.FirebaseMessaging;
import com.galnetra.frasesdemaloka.App;
import com.galnetra.frasesdemaloka.R;
import app.fragments.RecentPhrasesFragment;
import app.fragments.CategoriesFragment;
import app.fragments.DailyPhraseFragment;
import com.galnetra.frasesdemaloka.ui.fragments.MaisFragment;
import com.galnetra.frasesdemaloka.ui.fragments.VideosFragment;
import com.galnetra.frasesdemaloka.uteis.AppUtils;
import com.galnetra.frasesdemaloka.uteis.Preferences;

public class MainActivity extends AppCompatActivity {

    /**
     * Its current text names each back-stack entry in showFragment, so every tab sets the new
     * title before its fragment is shown. On back, the back-stack listener rewrites it from the
     * entry names.
     */
    private AppCompatTextView titleText;
    /**
     * Set true when the profile item opens the login screen, and cleared in onResume.
     */
    private Boolean awaitingLogin = false;
    private Preferences preferences;

    /**
     * A null fragment, from the modal "mais" item, leaves the current tab in place. Each shown
     * fragment's transaction but the first is added to the back stack, under the tab's title: the
     * first tab stays below it, so back there leaves the screen instead of emptying the container.
     */
    private void showFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.tabs_fragment_container, fragment);
            if (getSupportFragmentManager().findFragmentById(R.id.tabs_fragment_container) != null) {
                transaction.addToBackStack(titleText.getText().toString());
            }
            transaction.commit();
        }
    }

    private void setupBottomNavigation() {
        BottomNavigationView bottomNavigationView = findViewById(R.id.bottom_navigation);
        // Returning false keeps the view from marking the item itself. Only the four fragment tabs
        // get checked, through setChecked, and the "mais" item never stays selected.
        bottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            Fragment fragment = null;

            switch (item.getItemId()) {
                case R.id.menu_inicio:
                    titleText.setText(R.string.navigation_hoje);
                    fragment = new DailyPhraseFragment();
                    App.getFirebaseAnalytics().logEvent("bnv_dia", null);
                    break;
                case R.id.menu_videos:
                    titleText.setText(R.string.navigation_videos);
                    fragment = new VideosFragment();
                    App.getFirebaseAnalytics().logEvent("bnv_videos", null);
                    break;
                case R.id.menu_frases:
                    titleText.setText(R.string.navigation_frases);
                    fragment = new CategoriesFragment();
                    App.getFirebaseAnalytics().logEvent("bnv_frases", null);
                    break;
                case R.id.menu_stories:
                    titleText.setText(R.string.navigation_stories);
                    fragment = new RecentPhrasesFragment();
                    App.getFirebaseAnalytics().logEvent("bnv_status", null);
                    break;
                case R.id.menu_libs:
                    // The "mais" item opens MaisFragment as a cancelable dialog and leaves
                    // fragment null, so the current tab stays and showFragment does nothing.
                    DialogFragment modalFragment = new MaisFragment();
                    modalFragment.setCancelable(true);
                    modalFragment.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.ModalDialogFragmentTheme);
                    modalFragment.show(getSupportFragmentManager(), "");
                    App.getFirebaseAnalytics().logEvent("bnv_mais", null);
                    break;
                default:
                    titleText.setText(R.string.navigation_hoje);
                    fragment = new DailyPhraseFragment();
                    break;
            }
            if (fragment != null) {
                item.setChecked(true);
            }
            showFragment(fragment);
            return false;
        });
        // Back shows the tab below again: the title and the checked item follow it.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            int count = getSupportFragmentManager().getBackStackEntryCount();
            // An empty back stack means the first tab is showing. Example: showing the videos tab
            // and then the frases tab from the first tab leaves two entries named with those
            // titles. One back pops the frases entry and restores the videos title, and a second
            // back empties the stack and restores navigation_hoje.
            String title = count > 0 ? getSupportFragmentManager().getBackStackEntryAt(count - 1).getName() : getString(R.string.navigation_hoje);
            titleText.setText(title);
            // Checks the item whose menu title equals the restored title, so the navigation
            // strings must match the menu titles. With no match the checked item stays as it was.
            for (int i = 0; i < bottomNavigationView.getMenu().size(); i++) {
                if (title.equals(String.valueOf(bottomNavigationView.getMenu().getItem(i).getTitle()))) {
                    bottomNavigationView.getMenu().getItem(i).setChecked(true);
                }
            }
        });
        bottomNavigationView.setSelected(false);
        // Must come after the listener is set: selecting the first tab runs it and shows
        // DailyPhraseFragment into the empty container, which is not added to the back stack.
        bottomNavigationView.setSelectedItemId(R.id.menu_inicio);

        FloatingActionButton buttonMais = findViewById(R.id.fab_plus);
        // Opens the same dialog as the "mais" tab, without logging an analytics event.
        buttonMais.setOnClickListener(v -> {
            DialogFragment modalFragment = new MaisFragment();
            modalFragment.setCancelable(true);
            modalFragment.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.ModalDialogFragmentTheme);
            modalFragment.show(getSupportFragmentManager(), "");
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        preferences = App.getPreferencias();

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.app_name));
        setSupportActionBar(toolbar);

        titleText = findViewById(R.id.toolbar_title);
        titleText.setText(getString(R.string.navigation_hoje));

        // This may finish the activity and open PermissoesActivity, and the setup below still
        // runs.
        checkStoragePermission();
        // Configura o BottomNavigationView para mostrar e esconder fragments
        setupBottomNavigation();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menu_perfil) {
            // Logged-in state is the string "TRUE" in any letter case. ID_USER must hold a decimal
            // integer, or Integer.parseInt throws NumberFormatException.
            if("TRUE".equalsIgnoreCase(preferences.getString("LOGGED"))) {
                Intent i = new Intent(getApplicationContext(), UsuarioActivity.class);
                i.putExtra("id", Integer.parseInt(preferences.getString("ID_USER")));
                i.putExtra("image", preferences.getString("IMAGE_USER"));
                i.putExtra("name", preferences.getString("NAME_USER"));
                startActivity(i);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }else {
                startActivity(new Intent(MainActivity.this, EntrarActivity.class));
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                awaitingLogin = true;
            }
        } else if (id == R.id.menu_saiu) {
            logout();
        } else if (id == R.id.menu_compartilhar) {
            // Shares the app's share text through a chooser of apps that accept plain text.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text));
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            startActivity(Intent.createChooser(intent, getResources().getString(R.string.app_name)));
        } else if(item.getItemId() == R.id.menu_privacidade) {
            AppUtils.openUrl(this, "https://sample-site.example/privacy-policy/");
        } else if(item.getItemId() == R.id.menu_channel) {
            AppUtils.openUrl(this, "https://www.youtube.com/channel/YOUR_CHANNEL_ID?sub_confirmation=1");
            // Besides opening the channel, subscribes this device to the Firebase Cloud Messaging
            // topic "youtube".
            FirebaseMessaging.getInstance().subscribeToTopic("youtube");
        }

        // Every branch falls through to the superclass, whose return value is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the check each time the activity comes back, so a permission revoked meanwhile
        // sends the user to PermissoesActivity again.
        checkStoragePermission();
        if (awaitingLogin) {
            awaitingLogin = false;
        }
    }

    /**
     * Below API 23 permissions are granted at install, so the check is skipped and counted as
     * granted. Both rationale branches open PermissoesActivity and finish this activity, and
     * PermissoesActivity starts a new MainActivity once permissions are granted.
     */
    public void checkStoragePermission() {
        boolean permission_granted = true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permission_granted = false;
            }
        }

        if (!permission_granted) {
            Intent interno;
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS)) {
                interno = new Intent(getApplicationContext(), PermissoesActivity.class);
            } else {
                interno = new Intent(getApplicationContext(), PermissoesActivity.class);
            }
            startActivity(interno);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            finish();//finishing activity
        }
    }
    
    /**
     * Removes every user key, LOGGED included, so the next profile tap opens the login screen.
     * Other preferences, such as the "infos_" profile fields, stay.
     */
    public void logout(){
        preferences.remove("ID_USER");
        preferences.remove("SALT_USER");
        preferences.remove("TOKEN_USER");
        preferences.remove("NAME_USER");
        preferences.remove("TYPE_USER");
        preferences.remove("USERN_USER");
        preferences.remove("IMAGE_USER");
        preferences.remove("LOGGED");
        
        AppUtils.showMessage(getApplicationContext(), getString(R.string.about_gravei_log));
    }
}

/*
 * Shows a user's profile screen. It reads the user id, name, image and origin from the launching
 * intent, binds the views, wires click handlers, fills the header, then fetches profile data
 * asynchronously through Retrofit. onCreate runs bindViews, setupListeners and populateViews in
 * that order, and bindViews must come first because the later steps use the views, preferences and
 * apiService it assigns. The profile response is a list of key/value pairs that set the counts,
 * badge, social links and follow label. Login state comes from the preference keys "LOGGED",
 * "ID_USER" and "TOKEN_USER".
 */
package com.galnetra.frasesdemaloka.views.atividades;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.galnetra.frasesdemaloka.App;
import com.galnetra.frasesdemaloka.R;
import app.adapters.UserBaseAdapter;
import app.image.ApiService;
import app.image.ApiClient;
import app.model.ProfileResponse;
import app.model.User;
import app.fragments.UserImagesFragment;
import com.galnetra.frasesdemaloka.views.activities.EditarActivity;
import com.galnetra.frasesdemaloka.uteis.Preferences;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UsuarioActivity extends AppCompatActivity {

    /**
     * Thresholds for abbreviated counts, keyed by powers of 1000, so floorEntry returns the
     * largest unit not above a value; TreeMap keeps the keys ordered for that lookup.
     */
    private static final NavigableMap<Long, String> unitSuffixes = new TreeMap<>();
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> fragmentTitles = new ArrayList<>();
    private final List<User> followingsItems = new ArrayList<>();
    private final List<User> followersItems = new ArrayList<>();
    private CoordinatorLayout coordinatorLayout;
    /**
     * Builders are created anew each time a list dialog opens, so these fields only hold the most
     * recent one.
     */
    private AlertDialog.Builder followingsDialog;
    private AlertDialog.Builder followersDialog;
    private ProgressDialog progressDialog;
    /**
     * Profile links and the origin extra are stored in fields because the click handlers read them
     * at click time, after loadProfile has filled them in.
     */
    private String twitter;
    /**
     * Non-null when the intent carried a "from" extra; the toolbar's up button then opens
     * MainActivity instead of going back.
     */
    private String from;
    private String instagram;
    private ApiService apiService;
    private Preferences preferences;
    private Toolbar toolbar;
    private TextView nameView;
    private TextView followersView;
    private TextView followingsView;
    private TextView statusView;
    private CircleImageView profileImage;
    private Button followButton;
    private Button editButton;
    private LinearLayout followersLayout;
    private LinearLayout followingsLayout;
    /**
     * Id of the profile being shown; stays 0 when the intent has no extras.
     */
    private int userId;
    private ImageView trustedIcon;
    private ImageView emailButton;
    private String email;
    private ImageView instagramButton;
    private ImageView twitterButton;
    private String userName;
    private String userImage;
    private String facebook;
    private ImageView facebookButton;


    static {
        unitSuffixes.put(1000L, "k");
        unitSuffixes.put(1000000L, "M");
        unitSuffixes.put(1000000000L, "G");
        unitSuffixes.put(1000000000000L, "T");
        unitSuffixes.put(1000000000000000L, "P");
        unitSuffixes.put(1000000000000000000L, "E");
    }

    /**
     * Abbreviates a count to one decimal below 10 units and to whole units above that, using the
     * unit found in unitSuffixes. Example: 1234 picks 1000/"k", truncated = 1234 / 100 = 12, 12 <
     * 100 and 1.2 != 1, so "1.2k". For 15000, truncated = 150 is not below 100, so "15k". For
     * 1000, truncated = 10 and 1.0 == 1, so "1k" with no ".0".
     */
    public static String formatCount(long value) {
        //Long.MIN_VALUE == -Long.MIN_VALUE so we need an adjustment here
        if (value == Long.MIN_VALUE) return formatCount(Long.MIN_VALUE + 1);
        // Negative values are formatted by their magnitude with a leading minus, so -2500 gives
        // "-2.5k".
        if (value < 0) return "-" + formatCount(-value);
        if (value < 1000) return Long.toString(value); //deal with easy case

        Map.Entry<Long, String> e = unitSuffixes.floorEntry(value);
        Long divideBy = e.getKey();
        String suffix = e.getValue();

        // Dividing by a tenth of the unit keeps one digit after the point. For 999999 that is
        // 999999 / 100 = 9999, which gives "999k" because the division truncates instead of
        // rounding.
        long truncated = value / (divideBy / 10); //the number part of the output times 10
        // The double and long divisions differ only when the last digit is non-zero, so whole
        // values such as 2.0 are shown without a decimal.
        boolean hasDecimal = truncated < 100 && (truncated / 10d) != (truncated / 10);
        return hasDecimal ? (truncated / 10d) + suffix : (truncated / 10) + suffix;
    }

    /**
     * Builds the single pager page, an image list for this user. It receives the id, name and
     * image from the intent under the keys "user", "name" and "image", with "type" set to
     * "images".
     */
    private void setupViewPager(ViewPager viewPager) {
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager());
        Bundle args = new Bundle();
        args.putInt("user", userId);
        args.putString("image", userImage);
        args.putString("name", userName);
        args.putString("type", "images");
        Fragment userProfile = new UserImagesFragment();
        userProfile.setArguments(args);
        adapter.addFragment(userProfile);
        viewPager.setAdapter(adapter);
        // Only one page is added, so the pager always opens on position 0.
        viewPager.setCurrentItem(0);
    }

    /**
     * Requests the profile for userId, sending the logged-in user's id (or -1 when no one is
     * logged in) so the server can report the follow state. The follow button is disabled while
     * logged in until either callback re-enables it. Integer.parseInt throws if the stored
     * "ID_USER" is not numeric.
     */
    private void loadProfile() {
        int userLogged = -1;
        if ("TRUE".equalsIgnoreCase(preferences.getString("LOGGED"))) {
            followButton.setEnabled(false);
            userLogged = Integer.parseInt(preferences.getString("ID_USER"));
        }
        // enqueue runs the call off the main thread and delivers both callbacks back on the main
        // thread, which is why they can touch views directly.
        apiService.getUser(userId, userLogged).enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {
                followButton.setEnabled(true);
                Snackbar snackbar = Snackbar
                        .make(coordinatorLayout, getResources().getString(R.string.txt_server_error), Snackbar.LENGTH_INDEFINITE).setAction(getResources().getString(R.string.txt_retry), view -> loadProfile());
                snackbar.setActionTextColor(Color.RED);
                View sbView = snackbar.getView();
                // snackbar_action is the Material snackbar's action button, recoloured here to
                // yellow.
                TextView textView = sbView.findViewById(R.id.snackbar_action);
                textView.setTextColor(Color.YELLOW);
                snackbar.show();
            }

            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // Each entry is matched against every key separately, so entries may
                        // arrive in any order and unknown keys are ignored; a repeated key lets
                        // the last one win.
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            if (response.body().getData().get(i).getKey().equals("trusted")) {
                                if (response.body().getData().get(i).getValue().equals("true")) {
                                    trustedIcon.setVisibility(View.VISIBLE);
                                } else {
                                    trustedIcon.setVisibility(View.GONE);
                                }
                            }
                            if (response.body().getData().get(i).getKey().equals("followers")) {
                                // The count arrives as a string and is parsed as an int, then
                                // widened for formatCount, so "2500" shows as "2.5k". A
                                // non-numeric value throws NumberFormatException.
                                followersView.setText(formatCount(Integer.parseInt(response.body().getData().get(i).getValue())));
                            }
                            if (response.body().getData().get(i).getKey().equals("followings")) {
                                followingsView.setText(formatCount(Integer.parseInt(response.body().getData().get(i).getValue())));
                            }
                            if (response.body().getData().get(i).getKey().equals("status")) {
                                // Status is treated as a number too and abbreviated the same way
                                // as the counts.
                                statusView.setText(formatCount(Integer.parseInt(response.body().getData().get(i).getValue())));
                            }
                            if (response.body().getData().get(i).getKey().equals("facebook")) {
                                facebook = response.body().getData().get(i).getValue();
                                if (facebook != null) {
                                    // A social button is shown only for absolute http or https
                                    // links. This code only ever makes these buttons visible,
                                    // never hides them.
                                    if (facebook.startsWith("http://") || facebook.startsWith("https://"))
                                        facebookButton.setVisibility(View.VISIBLE);
                                }
                            }
                            if (response.body().getData().get(i).getKey().equals("twitter")) {
                                twitter = response.body().getData().get(i).getValue();
                                if (twitter != null) {
                                    if (twitter.startsWith("http://") || twitter.startsWith("https://"))
                                        twitterButton.setVisibility(View.VISIBLE);
                                }
                            }
                            if (response.body().getData().get(i).getKey().equals("instagram")) {
                                instagram = response.body().getData().get(i).getValue();
                                if (instagram != null) {
                                    if (instagram.startsWith("http://") || instagram.startsWith("https://"))
                                        instagramButton.setVisibility(View.VISIBLE);
                                }
                            }
                            if (response.body().getData().get(i).getKey().equals("email")) {
                                email = response.body().getData().get(i).getValue();
                                // Any non-null email value shows the mail button; the address is
                                // not checked.
                                if (email != null) {
                                    emailButton.setVisibility(View.VISIBLE);
                                }
                            }

                            // The server reports the follow state as the string "true"; any other
                            // value shows the plain follow label.
                            if (response.body().getData().get(i).getKey().equals("follow")) {
                                if (response.body().getData().get(i).getValue().equals("true")) {
                                    followButton.setText(getString(R.string.txt_following));
                                } else {
                                    followButton.setText(getString(R.string.txt_follow));
                                }
                            }
                        }
                    }

                } else {
                    Snackbar snackbar = Snackbar
                            .make(coordinatorLayout, getResources().getString(R.string.txt_server_error), Snackbar.LENGTH_INDEFINITE).setAction(getResources().getString(R.string.txt_retry), view -> loadProfile());
                    snackbar.setActionTextColor(Color.RED);
                    View sbView = snackbar.getView();
                    TextView textView = sbView.findViewById(R.id.snackbar_action);
                    textView.setTextColor(Color.YELLOW);
                    snackbar.show();
                }
                // Runs on both success and error responses, undoing the disable from the start of
                // loadProfile.
                followButton.setEnabled(true);

            }
        });
    }

    private void setupListeners() {
        // Uri.fromParts builds a mailto URI with the address encoded as its scheme-specific part;
        // ACTION_SENDTO with mailto limits the chooser to email apps.
        emailButton.setOnClickListener(view -> {
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                    "mailto", email, null));
            startActivity(Intent.createChooser(emailIntent, "Enviar email..."));
        });
        facebookButton.setOnClickListener(view -> {
            // Each link handler parses the field at click time, so it opens whatever loadProfile
            // last stored.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(facebook));
            startActivity(intent);
        });
        instagramButton.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(instagram));
            startActivity(intent);
        });
        twitterButton.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(twitter));
            startActivity(intent);
        });
        followingsLayout.setOnClickListener(view -> {
            // Builds a dialog over the local followingsItems list; the later listener on
            // followingsLayout takes its place.
            followingsDialog = new AlertDialog.Builder(this);
            followingsDialog.setTitle(getString(R.string.txt_followings));
            View v = getLayoutInflater().inflate(R.layout.dialog_list_users, null);
            ListView listView = v.findViewById(R.id.dialog_list_view);
            UserBaseAdapter adapter = new UserBaseAdapter(followingsItems, UsuarioActivity.this);
            listView.setAdapter(adapter);
            followingsDialog.setView(v);
            followingsDialog.setPositiveButton(getString(R.string.txt_ok), (dialog, which) -> dialog.dismiss());
            followingsDialog.show();
        });
        followersLayout.setOnClickListener(view -> showFollowers());
        // Replaces the listener set above
        followingsLayout.setOnClickListener(view -> showFollowings());
        toolbar.setNavigationOnClickListener(view -> {
            // Opened from elsewhere with a "from" extra, it starts MainActivity and finishes this
            // screen so the main screen is shown. Otherwise it performs a normal back. Both use
            // the same slide-out animation.
            if (from != null) {
                Intent intent = new Intent(UsuarioActivity.this, MainActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
                finish();
            } else {
                super.onBackPressed();
                overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
            }
        });
        followButton.setOnClickListener(view -> follow());
        editButton.setOnClickListener(view -> {
            // Passes this profile's id, name and image to EditarActivity under the keys "id",
            // "name" and "image".
            Intent intent = new Intent(UsuarioActivity.this, EditarActivity.class);
            intent.putExtra("id", userId);
            intent.putExtra("name", userName);
            intent.putExtra("image", userImage);
            startActivity(intent);
        });
    }

    /**
     * Looks up every view used by the other methods and creates apiService. It must run before
     * setupListeners and populateViews, which would otherwise dereference null fields.
     */
    private void bindViews() {
        preferences = App.getPreferencias();
        toolbar = findViewById(R.id.toolbar);
        // The title is blanked both on the Toolbar and on the custom toolbar_title view so neither
        // shows text.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        AppCompatTextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText("");
        trustedIcon = findViewById(R.id.profile_trusted);
        coordinatorLayout = findViewById(R.id.coordinator_layout);
        profileImage = findViewById(R.id.profile_image);
        nameView = findViewById(R.id.name_text_view);
        followersView = findViewById(R.id.followers_count);
        followingsView = findViewById(R.id.followings_count);
        followButton = findViewById(R.id.follow_button);
        followersLayout = findViewById(R.id.followers_layout);
        followingsLayout = findViewById(R.id.followings_layout);
        emailButton = findViewById(R.id.mail_button);
        instagramButton = findViewById(R.id.instagran_button);
        twitterButton = findViewById(R.id.twitter_button);
        facebookButton = findViewById(R.id.facebook_button);
        editButton = findViewById(R.id.edit_button);
        statusView = findViewById(R.id.status_text_view);
        ViewPager viewPager = findViewById(R.id.view_pager);
        // apiService is assigned before setupViewPager so it exists before loadProfile runs.
        apiService = ApiClient.getApi().create(ApiService.class);
        setupViewPager(viewPager);
    }

    private void populateViews() {
        // Falls back to a placeholder author name when the intent carried no name.
        nameView.setText(userName == null ? getString(R.string.txt_author_unknown) : userName);
        RequestCreator requestCreator;
        // With a URL, Picasso shows the generic photo while loading and on error. Without one, it
        // loads that generic photo itself, with a person icon as its placeholder.
        if (userImage != null) {
            requestCreator = Picasso.get().load(userImage);
            requestCreator.placeholder(R.drawable.ic_temp_account_photo);
        } else {
            requestCreator = Picasso.get().load(R.drawable.ic_temp_account_photo);
            requestCreator.placeholder(R.drawable.ic_person_white_24dp);
        }
        requestCreator.error(R.drawable.ic_temp_account_photo);
        requestCreator.into(profileImage);
        // Visibility is set only for a logged-in viewer: their own profile shows Edit instead of
        // Follow. Logged-out viewers keep the layout's initial visibility.
        if ("TRUE".equalsIgnoreCase(preferences.getString("LOGGED"))) {
            int userLogged = Integer.parseInt(preferences.getString("ID_USER"));
            if (userId == userLogged) {
                followButton.setVisibility(View.GONE);
                editButton.setVisibility(View.VISIBLE);
            } else {
                followButton.setVisibility(View.VISIBLE);
                editButton.setVisibility(View.GONE);
            }
        }
        // The network fetch runs last, after the header already shows the name and image taken
        // from the intent.
        loadProfile();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getIntent().getExtras();
        if (b != null) {
            // getInt returns 0 when the "id" key is absent, and the string extras stay null.
            userId = b.getInt("id");
            from = b.getString("from");
            userName = b.getString("name");
            userImage = b.getString("image");
        }
        // The layout must be set before bindViews calls findViewById.
        setContentView(R.layout.activity_profile);
        bindViews();
        setupListeners();
        populateViews();
    }

    /**
     * Toggles following of the shown user for the logged-in user, sending their id and token. The
     * button shows a loading label and is disabled until a callback returns. Logged-out users are
     * sent to EntrarActivity instead.
     */
    public void follow() {
        if ("TRUE".equalsIgnoreCase(preferences.getString("LOGGED"))) {
            // The current label is saved so a network failure can restore it exactly.
            final CharSequence label = followButton.getText();
            followButton.setText(getResources().getString(R.string.txt_loading));
            followButton.setEnabled(false);
            String userId = preferences.getString("ID_USER");
            String token = preferences.getString("TOKEN_USER");
            apiService.followUser(this.userId, Integer.parseInt(userId), token).enqueue(new Callback<ProfileResponse>() {
                @Override
                public void onFailure(Call<ProfileResponse> call, Throwable t) {
                    followButton.setText(label);
                    followButton.setEnabled(true);
                }

                @Override
                public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // Code 200 means the user is now followed and 202 means unfollowed;
                            // the follower count is adjusted by one to match without refetching.
                            if (response.body().getCode().equals(200)) {
                                followButton.setText(getString(R.string.txt_following));
                                final String countText = followersView.getText().toString();
                                // Abbreviated counts such as "1.2k" are left as shown
                                if (countText.matches("\\d+")) {
                                    followersView.setText(String.valueOf(Integer.parseInt(countText) + 1));
                                }
                            } else if (response.body().getCode().equals(202)) {
                                followButton.setText(getString(R.string.txt_follow));
                                final String countText = followersView.getText().toString();
                                // Uses the same digits-only check as above, so "15" becomes "14"
                                // but "1.5k" stays as shown.
                                if (countText.matches("\\d+")) followersView.setText("" + (Integer.parseInt(countText) - 1));
                            }
                        }
                    }
                    // Re-enabled after every response, including error codes and codes other than
                    // 200 and 202.
                    followButton.setEnabled(true);
                }
            });
        } else {
            Intent intent = new Intent(UsuarioActivity.this, EntrarActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Shows an indeterminate progress dialog, fetches the follower list and opens it in a dialog.
     * The progress dialog is dismissed on failure and after every response. Each call replaces the
     * shared progressDialog reference.
     */
    public void showFollowers() {
        progressDialog = ProgressDialog.show(this, null, getResources().getString(R.string.txt_loading_please_wait), true);
        apiService.getFollowers(userId).enqueue(new Callback<List<User>>() {
            @Override
            public void onFailure(Call<List<User>> call, Throwable t) {
                progressDialog.dismiss();
            }

            @Override
            public void onResponse(Call<List<User>> call, Response<List<User>> response) {
                if (response.isSuccessful()) {
                    for (int i = 0; i < followersItems.size(); i++) {
                        if (response.body() != null) {
                            followersItems.add(response.body().get(i));
                        }
                    }
                    followersDialog = new AlertDialog.Builder(UsuarioActivity.this);
                    followersDialog.setTitle(getString(R.string.txt_followers));
                    View v = getLayoutInflater().inflate(R.layout.dialog_list_users, null);
                    ListView listView = v.findViewById(R.id.dialog_list_view);
                    // The adapter is given the response body directly, so the dialog shows exactly
                    // the list the server returned.
                    UserBaseAdapter adapter = new UserBaseAdapter(response.body(), UsuarioActivity.this);
                    listView.setAdapter(adapter);
                    followersDialog.setView(v);
                    followersDialog.setPositiveButton(getString(R.string.txt_ok), (dialog, which) -> dialog.dismiss());
                    followersDialog.show();
                }
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Works like showFollowers but for the users this profile follows, building a new dialog on
     * each successful response.
     */
    public void showFollowings() {
        progressDialog = ProgressDialog.show(this, null, getResources().getString(R.string.txt_loading_please_wait), true);
        apiService.getFollowings(userId).enqueue(new Callback<List<User>>() {
            @Override
            public void onFailure(Call<List<User>> call, Throwable t) {
                progressDialog.dismiss();
            }

            @Override
            public void onResponse(Call<List<User>> call, Response<List<User>> response) {
                if (response.isSuccessful()) {
                    followingsDialog = new AlertDialog.Builder(UsuarioActivity.this);
                    followingsDialog.setTitle(getString(R.string.txt_followings));
                    View v = getLayoutInflater().inflate(R.layout.dialog_list_users, null);
                    ListView listView = v.findViewById(R.id.dialog_list_view);
                    UserBaseAdapter adapter = new UserBaseAdapter(response.body(), UsuarioActivity.this);
                    listView.setAdapter(adapter);
                    followingsDialog.setView(v);
                    followingsDialog.setPositiveButton(getString(R.string.txt_ok), (dialog, which) -> dialog.dismiss());
                    followingsDialog.show();
                }
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Inner pager adapter that stores its pages in the activity's fragments and fragmentTitles
     * lists, so the page count equals the number of addFragment calls, one in this screen.
     */
    class FragmentAdapter extends FragmentPagerAdapter {

        FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        void addFragment(Fragment fragment) {
            fragments.add(fragment);
            // Every page is given the same title, "images".
            fragmentTitles.add("images");
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

    }
}

/*
 * Shows another user's profile screen: name, avatar, follower, following and status counts, and
 * social links, with buttons to follow, report, block or edit. onCreate reads the user from the
 * launching Intent extras, attaches an images fragment unless that user is blocked, wires the
 * click handlers, and then bindUserInfo starts the profile request whose callback fills the counts
 * and links. Follow, follower-list and following-list actions each make their own Retrofit call
 * and update the views in its callback. The blocked-user id list is loaded from Preferences in
 * onCreate, and blockUser writes it back.
 */
package com.galnetra.frasesdemaloka.views.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.galnetra.frasesdemaloka.App;
import com.galnetra.frasesdemaloka.R;

import app.adapters.UserBaseAdapter;

import app.image.ApiClient;
import app.image.ApiService;

import app.binding.UsuarioBinding;
import app.binding.ReportarUsuarioBinding;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.fragments.UserImagesFragment;

import app.model.ProfileResponse;
import app.model.User;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

import com.galnetra.frasesdemaloka.uteis.Preferences;
import com.galnetra.frasesdemaloka.uteis.AppUtils;
import com.galnetra.frasesdemaloka.views.atividades.MainActivity;

/**
 * Expects Intent extras "id", "name", "image" and optionally "from". Every view access goes
 * through binding, so binding must be inflated in onCreate before any handler or callback runs.
 */
public class UsuarioActivity extends AppCompatActivity {

    /**
     * Set in onCreate before any other method touches the views.
     */
    private UsuarioBinding binding;

    /**
     * Taken from App in onCreate and read for "LOGGED", "ID_USER", "TOKEN_USER" and the blocked
     * list.
     */
    private Preferences preferences;
    private ApiService apiService;
    /**
     * Builders are rebuilt each time a list dialog opens, so only the latest one is kept here.
     */
    private AlertDialog.Builder followersDialog;
    private AlertDialog.Builder followingDialog;
    /**
     * These lists start empty, and the code shown never adds to followingUsers.
     */
    private final List<User> followerUsers = new ArrayList<>();
    private final List<User> followingUsers = new ArrayList<>();
    /**
     * Replaced on each fetch call, so a callback dismisses whichever dialog was shown last.
     */
    private ProgressDialog progressDialog;
    /**
     * Starts as "" but is overwritten by bundle.getString("from") whenever extras exist, which
     * yields null if the key is absent; back navigation branches on null versus non-null.
     */
    private String fromScreen = "";
    /**
     * Replaced in onCreate by the stored list; blockUser appends to it and saves it.
     */
    private ArrayList<Integer> blockedUserIds = new ArrayList<>();
    /**
     * Id of the profile being shown, overwritten from the "id" extra; Bundle.getInt returns 0 when
     * the key is missing.
     */
    private int userId = 1;
    private String userName = "", userImage = "", facebookUrl = "", email = "", instagramUrl = "", twitterUrl = "";

    /**
     * Shows a bottom sheet listing the report reasons from the reportarUsuarios string array, plus
     * a block button that leads to the block confirmation.
     */
    private void showReportDialog() {
        final BottomSheetDialog sheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        ReportarUsuarioBinding reportBinding = ReportarUsuarioBinding.inflate(getLayoutInflater());
        sheetDialog.setContentView(reportBinding.getRootView());
        String[] data = getResources().getStringArray(R.array.reportarUsuarios);
        ArrayAdapter arrayAdapter = new ArrayAdapter<>(this, R.layout.item_reportar, data);
        reportBinding.titleText.setText(getString(R.string.reportar_usuario));
        reportBinding.feedbackList.setAdapter(arrayAdapter);
        // A row tap goes to onReportOptionSelected with the sheet, so the sheet can be closed
        // there.
        reportBinding.feedbackList.setOnItemClickListener((adapter, v, position, id) -> {
            onReportOptionSelected(sheetDialog, adapter, v, position, id);
        });
        arrayAdapter.notifyDataSetChanged();
        reportBinding.blockButton.setOnClickListener(v -> showBlockConfirmation(sheetDialog, v));
        sheetDialog.show();
    }

    /**
     * Appends the current profile id and saves the whole list, so the block still applies the next
     * time onCreate checks it; then switches the screen to the same blocked state onCreate shows.
     */
    private void blockUser() {
        blockedUserIds.add(userId);
        preferences.setBlockedUsers(blockedUserIds);
        binding.notice.setVisibility(View.VISIBLE);
        binding.followButton.setEnabled(false);
        // The "%" in the notice string is replaced literally with the user's name, not treated as
        // a format specifier.
        binding.notice.setText(getString(R.string.bloquear_aviso).replace("%", userName));
        // Hides the container holding the images fragment, because this screen can become blocked
        // after the fragment has been attached.
        binding.fragmentContainer.setVisibility(View.GONE);
        AppUtils.showMessage(UsuarioActivity.this, getString(R.string.usuario_bloqueado));
    }

    /**
     * Sorted by threshold so floorEntry returns the largest unit not above a value, e.g. 2_500_000
     * maps to the 1_000_000 "M" entry.
     */
    private static final NavigableMap<Long, String> suffixes = new TreeMap<>();

    static {
        // The thresholds go up by powers of 1000 to "E", which covers Long.MAX_VALUE, about
        // 9.22e18.
        suffixes.put(1_000L, "k");
        suffixes.put(1_000_000L, "M");
        suffixes.put(1_000_000_000L, "G");
        suffixes.put(1_000_000_000_000L, "T");
        suffixes.put(1_000_000_000_000_000L, "P");
        suffixes.put(1_000_000_000_000_000_000L, "E");
    }

    // Shortens a count with a metric suffix, e.g. 1500 -> "1.5k"
    public static String formatCount(long value) {
        // Negating Long.MIN_VALUE overflows back to itself, so it is moved up by one before the
        // sign is split off.
        if (value == Long.MIN_VALUE) return formatCount(Long.MIN_VALUE + 1);
        if (value < 0) return "-" + formatCount(-value);
        if (value < 1000) return Long.toString(value);
        Map.Entry<Long, String> e = suffixes.floorEntry(value);
        Long divideBy = e.getKey();
        String suffix = e.getValue();
        // Keeps one digit below the unit. For 1500, divideBy is 1000, so 1500 / 100 = 15; for
        // 12000 it gives 120.
        long truncated = value / (divideBy / 10);
        // A decimal is shown only for values under ten units whose tenths digit is not zero. 15
        // gives 1.5 != 1, so "1.5k"; 20 gives 2.0 == 2, so "2k"; 120 fails the < 100 test, so
        // "12k".
        boolean hasDecimal = truncated < 100 && (truncated / 10d) != (truncated / 10);
        return hasDecimal ? (truncated / 10d) + suffix : (truncated / 10) + suffix;
    }

    /**
     * Asks the server for the profile of this.userId as seen by the viewer, then fills the counts,
     * link icons and follow label from the returned key/value pairs.
     */
    private void loadUserProfile() {
        // Viewer id: it stays -1 when nobody is logged in, otherwise it is parsed from the stored
        // "ID_USER". It shadows the field, so this.userId is used for the profile id.
        int userId = -1;
        if (("TRUE").equalsIgnoreCase(preferences.getString("LOGGED"))) {
            // Logged-in viewers cannot tap follow until the response has set the correct follow or
            // unfollow label.
            binding.followButton.setEnabled(false);
            userId = Integer.parseInt(preferences.getString("ID_USER"));
        }
        apiService.getUser(this.userId, userId).enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                if (response.body() != null) {
                    // Each pair is matched against every key. Keys that no branch knows are
                    // ignored, and a repeated key ends up with the last value.
                    for (int i = 0; i < response.body().getData().size(); i++) {
                        if (response.body().getData().get(i).getKey().equals("followers")) {
                            // Count values are parsed as int and shortened, so 1500 is shown as
                            // "1.5k". toggleFollow depends on this when it tries to change the
                            // number in place.
                            binding.followersText.setText(formatCount(Integer.parseInt(response.body().getData().get(i).getValue())));
                        }
                        if (response.body().getData().get(i).getKey().equals("followings")) {
                            binding.followingCount.setText(formatCount(Integer.parseInt(response.body().getData().get(i).getValue())));
                        }
                        if (response.body().getData().get(i).getKey().equals("status")) {
                            binding.statusCount.setText(formatCount(Integer.parseInt(response.body().getData().get(i).getValue())));
                        }
                        if (response.body().getData().get(i).getKey().equals("facebook")) {
                            facebookUrl = response.body().getData().get(i).getValue();
                            // The icon appears only for absolute http or https addresses.
                            // Otherwise the URL is still stored but its icon keeps the layout's
                            // visibility.
                            if (facebookUrl != null && !facebookUrl.isEmpty() && (facebookUrl.startsWith("http://") || facebookUrl.startsWith("https://"))) {
                                binding.facebookImage.setVisibility(View.VISIBLE);
                            }
                        }
                        if (response.body().getData().get(i).getKey().equals("twitter")) {
                            twitterUrl = response.body().getData().get(i).getValue();
                            if (twitterUrl != null && !twitterUrl.isEmpty() && (twitterUrl.startsWith("http://") || twitterUrl.startsWith("https://"))) {
                                binding.twitterImage.setVisibility(View.VISIBLE);
                            }
                        }
                        if (response.body().getData().get(i).getKey().equals("instagram")) {
                            instagramUrl = response.body().getData().get(i).getValue();
                            if (instagramUrl != null && !instagramUrl.isEmpty() && (instagramUrl.startsWith("http://") || instagramUrl.startsWith("https://"))) {
                                binding.instagramImage.setVisibility(View.VISIBLE);
                            }
                        }
                        if (response.body().getData().get(i).getKey().equals("email")) {
                            email = response.body().getData().get(i).getValue();
                            // Any non-empty address makes the email icon visible; there is no
                            // format check.
                            if (email != null && !email.isEmpty()) {
                                binding.emailImage.setVisibility(View.VISIBLE);
                            }
                        }
                        if (response.body().getData().get(i).getKey().equals("follow")) {
                            // Only the exact value "true" selects the unfollow label; any other
                            // value selects the follow label.
                            if (response.body().getData().get(i).getValue().equals("true")) {
                                binding.followButton.setText(getString(R.string.deixar_de_seguir));
                            } else {
                                binding.followButton.setText(getString(R.string.seguir));
                            }
                        }
                    }
                }
                // Reached even when the body is null, so the button is usable after any response
                // unless the profile is blocked.
                binding.followButton.setEnabled(!blockedUserIds.contains(UsuarioActivity.this.userId));
            }

            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {
                // The snackbar stays until the user acts. Retry runs the whole request again, and
                // a later onResponse enables the button again.
                binding.followButton.setEnabled(false);
                Snackbar snackbar =
                        Snackbar.make(binding.mainLayout, getResources().getString(R.string.no_connexion),
                                        Snackbar.LENGTH_INDEFINITE)
                                .setAction(getResources().getString(R.string.retry), v -> loadUserProfile());
                snackbar.setActionTextColor(Color.RED);
                snackbar.show();
            }
        });
    }

    /**
     * Each view gets a method reference. setOnClickListener keeps one listener per view, so for
     * followingLayout only the last call, onFollowingClick, takes effect.
     */
    private void setupClickListeners() {
        binding.emailImage.setOnClickListener(this::onEmailClick);
        binding.facebookImage.setOnClickListener(this::onFacebookClick);
        binding.reportImage.setOnClickListener(this::onReportClick);
        binding.instagramImage.setOnClickListener(this::onInstagramClick);
        binding.twitterImage.setOnClickListener(this::onTwitterClick);
        binding.followingLayout.setOnClickListener(this::showFollowingList);
        binding.followersLayout.setOnClickListener(this::onFollowersClick);
        binding.followingLayout.setOnClickListener(this::onFollowingClick);
        binding.toolbar.setNavigationOnClickListener(this::onBackClick);
        binding.followButton.setOnClickListener(this::onFollowButtonClick);
        binding.editUserButton.setOnClickListener(this::onEditClick);
    }

    /**
     * Loads the avatar through the application-wide Glide context. An empty image path uses the
     * bundled avatar, and a failed load also falls back to it. Then it adjusts the controls for
     * the owner and starts the profile request.
     */
    private void bindUserInfo() {
        binding.profileName.setText(userName);
        (!userImage.isEmpty()
                ? Glide.with(App.getInstance()).load(userImage)
                : Glide.with(App.getInstance()).load(R.drawable.avatar))
                .error(R.drawable.avatar)
                .placeholder(R.drawable.profile)
                .into(binding.profileImage);
        // When nobody is logged in, the follow, report and edit views keep their layout
        // visibility.
        if (("TRUE").equalsIgnoreCase(preferences.getString("LOGGED"))) {
            // A viewer on their own profile gets the edit button instead of follow and report.
            if (userId == Integer.parseInt(preferences.getString("ID_USER"))) {
                binding.followButton.setVisibility(View.GONE);
                binding.reportImage.setVisibility(View.GONE);
                binding.editUserButton.setVisibility(View.VISIBLE);
            } else {
                binding.followButton.setVisibility(View.VISIBLE);
                binding.reportImage.setVisibility(View.VISIBLE);
                binding.editUserButton.setVisibility(View.GONE);
            }
        }
        loadUserProfile();
    }

    /**
     * Shows the blocked-user message and closes the sheet. The chosen position is not used, and
     * the block list is changed only through the block button path.
     */
    private void onReportOptionSelected(BottomSheetDialog sheetDialog, AdapterView<?> adapter, View v, int position, long id) {
        AppUtils.showMessage(App.getInstance(), getResources().getString(R.string.usuario_bloqueado));
        sheetDialog.dismiss();
    }

    private void onBlockConfirmed(DialogInterface dialog, int which) {
        blockUser();
    }

    /**
     * Asks for confirmation with the user's name put in place of "%"; only the positive button
     * blocks. The sheet is closed at once, and the alert stays because it is a separate dialog.
     */
    private void showBlockConfirmation(BottomSheetDialog sheetDialog, View v) {
        String blockSource = getString(R.string.bloquear_mensagem).replace("%", userName);
        new MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme).setMessage(blockSource).setPositiveButton(getString(R.string.bloquear_positivo), this::onBlockConfirmed)
                .setNegativeButton(getString(R.string.cancelar), null).show();
        sheetDialog.dismiss();
    }

    private void onFollowersClick(View view) {
        fetchFollowers();
    }

    private void onFollowingClick(View view) {
        fetchFollowing();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onFollowButtonClick(View view) {
        toggleFollow();
    }

    private void onEditClick(View view) {
        // The editor receives the same id, name and image this screen was opened with.
        AppUtils.logEvent("usuario_editar");
        Intent intent = new Intent(UsuarioActivity.this, EditarActivity.class);
        intent.putExtra("id", userId);
        intent.putExtra("name", userName);
        intent.putExtra("image", userImage);
        startActivity(intent);
    }

    /**
     * SEND carries the recipient and subject, and the SENDTO "mailto:" selector limits the chooser
     * to email apps. Any exception thrown while starting the chooser is printed and otherwise
     * ignored.
     */
    private void onEmailClick(View view) {
        AppUtils.logEvent("usuario_email");
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:"));
        final Intent emailAppIntent = new Intent(Intent.ACTION_SEND);
        emailAppIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        emailAppIntent.putExtra(Intent.EXTRA_SUBJECT, "Vim pelo Criador Maloka");
        emailAppIntent.setSelector(emailIntent);
        try {
            startActivity(Intent.createChooser(emailAppIntent, "Enviar e-mail..."));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each social handler logs an analytics event and passes the stored URL to AppUtils.openUrl.
     * The icons were only made visible for http or https values.
     */
    private void onFacebookClick(View view) {
        AppUtils.logEvent("usuario_facebook");
        AppUtils.openUrl(UsuarioActivity.this, facebookUrl);
    }

    private void onReportClick(View view) {
        showReportDialog();
        AppUtils.logEvent("usuario_reportar");
    }

    private void onInstagramClick(View view) {
        AppUtils.logEvent("usuario_instagram");
        AppUtils.openUrl(UsuarioActivity.this, instagramUrl);
    }

    private void onTwitterClick(View view) {
        AppUtils.logEvent("usuario_twitter");
        AppUtils.openUrl(UsuarioActivity.this, twitterUrl);
    }

    /**
     * Static so it can serve as a DialogInterface.OnClickListener method reference for the Close
     * button.
     */
    private static void dismissDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    /**
     * Builds the following dialog from the local followingUsers list; it makes no network call.
     */
    private void showFollowingList(View view) {
        AppUtils.logEvent("usuario_seguindo");
        followingDialog = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
        followingDialog.setTitle(getString(R.string.seguindo));
        View followingView = getLayoutInflater().inflate(R.layout.item_usuarios, null);
        ListView followingListView = followingView.findViewById(R.id.user_rows);
        UserBaseAdapter adapter = new UserBaseAdapter(followingUsers, UsuarioActivity.this);
        followingListView.setAdapter(adapter);
        followingDialog.setView(followingView);
        followingDialog.setNegativeButton(getString(R.string.fechar), UsuarioActivity::dismissDialog);
        followingDialog.show();
    }

    /**
     * Sends one follow request; the server's response code tells whether the user is now followed
     * (200) or unfollowed (202). A logged-out viewer is sent to the login screen instead.
     */
    public void toggleFollow() {
        if (("TRUE").equalsIgnoreCase(preferences.getString("LOGGED"))) {
            // Saved before the "loading" text replaces it, so onFailure can put the previous label
            // back.
            final CharSequence label = binding.followButton.getText();
            binding.followButton.setText(getResources().getString(R.string.loading));
            // Disabled until a callback runs, so a second tap cannot send a second request while
            // this one is pending.
            binding.followButton.setEnabled(false);
            String userId = preferences.getString("ID_USER");
            String userToken = preferences.getString("TOKEN_USER");
            // Sends the profile id, the viewer id parsed from preferences, and the stored token.
            apiService.followUser(this.userId, Integer.parseInt(userId), userToken)
                    .enqueue(new Callback<ProfileResponse>() {
                        @Override
                        public void onResponse(Call<ProfileResponse> call,
                                Response<ProfileResponse> response) {
                            // Codes other than 200 and 202, and unsuccessful or empty responses,
                            // leave the text showing "loading" but still enable the button.
                            if (response.isSuccessful() && response.body() != null) {
                                if (response.body().getCode().equals(200)) {
                                    // Following
                                    binding.followButton.setText(getString(R.string.deixar_de_seguir));
                                    String count = binding.followersText.getText().toString().trim();
                                    try {
                                        count = String.valueOf(Integer.parseInt(count) + 1);
                                    } catch (NumberFormatException e) {
                                        // Abbreviated counts such as "1.2k" are left as they are
                                    }
                                    binding.followersText.setText(count);
                                } else if (response.body().getCode().equals(202)) {
                                    // Unfollow
                                    binding.followButton.setText(getString(R.string.seguir));
                                    String count = ("" + binding.followersText.getText().toString()).trim();
                                    // Abbreviated counts such as "1.2k" are left as they are
                                    if (count.matches("\\d+")) binding.followersText.setText(String.valueOf(Integer.parseInt(count) - 1));
                                }
                            }
                            binding.followButton.setEnabled(true);
                        }

                        @Override
                        public void onFailure(Call<ProfileResponse> call,
                                Throwable t) {
                            // On failure the label goes back to the follow state shown before.
                            binding.followButton.setText(label);
                            binding.followButton.setEnabled(true);
                        }
                    });
        } else {
            Intent intent = new Intent(UsuarioActivity.this, EntrarActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Shows an indeterminate progress dialog, fetches this profile's followers, and on success
     * shows them in a list dialog. The progress dialog is dismissed on success, on an unsuccessful
     * response, and on failure.
     */
    public void fetchFollowers() {
        progressDialog = ProgressDialog.show(this, null,
                getResources().getString(R.string.operation_progress), true);
        apiService.getFollowers(userId).enqueue(new Callback<List<User>>() {
            private static void dismissDialog(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }

            @Override
            public void onResponse(Call<List<User>> call,
                    Response<List<User>> response) {
                if (response.isSuccessful()) {
                    // This loop is bounded by followerUsers' own size, not the response size; the
                    // adapter below uses the response body directly.
                    for (int i = 0; i < followerUsers.size(); i++) {
                        if (response.body() != null) {
                            followerUsers.add(response.body().get(i));
                        }
                    }
                    followersDialog = new AlertDialog.Builder(UsuarioActivity.this,
                            R.style.AlertDialogTheme);
                    followersDialog.setTitle(getString(R.string.seguidores));
                    View followersView =
                            getLayoutInflater().inflate(R.layout.item_usuarios, null);
                    ListView followersListView = followersView.findViewById(R.id.user_rows);
                    UserBaseAdapter adapter = new UserBaseAdapter(response.body(), UsuarioActivity.this);
                    followersListView.setAdapter(adapter);
                    followersDialog.setView(followersView);
                    // The lambda calls this anonymous class's own static dismissDialog, which
                    // shadows the activity's method of the same name.
                    followersDialog.setNegativeButton(getString(R.string.fechar),
                            (dialogInterface, i) -> dismissDialog(dialogInterface, i));
                    followersDialog.show();
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<List<User>> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Same flow as fetchFollowers, using the followings endpoint and the following title; the
     * result is not copied into followingUsers.
     */
    public void fetchFollowing() {
        progressDialog = ProgressDialog.show(this, null,
                getResources().getString(R.string.operation_progress), true);
        apiService.getFollowings(userId).enqueue(new Callback<List<User>>() {
            private static void dismissDialog(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }

            @Override
            public void onResponse(Call<List<User>> call,
                    Response<List<User>> response) {
                if (response.isSuccessful()) {
                    followingDialog = new AlertDialog.Builder(UsuarioActivity.this,
                            R.style.AlertDialogTheme);
                    followingDialog.setTitle(getString(R.string.seguindo));
                    View followingView =
                            getLayoutInflater().inflate(R.layout.item_usuarios, null);
                    ListView followingListView = followingView.findViewById(R.id.user_rows);
                    UserBaseAdapter adapter = new UserBaseAdapter(response.body(), UsuarioActivity.this);
                    followingListView.setAdapter(adapter);
                    followingDialog.setView(followingView);
                    followingDialog.setNegativeButton(getString(R.string.fechar),
                            (dialogInterface, i) -> dismissDialog(dialogInterface, i));
                    followingDialog.show();
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<List<User>> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * A non-null fromScreen, including the "" default kept when the Intent has no extras, opens
     * MainActivity and finishes this screen. Only a null value, meaning extras without "from",
     * uses the normal back stack.
     */
    @Override
    public void onBackPressed() {
        if (fromScreen != null) {
            Intent intent = new Intent(UsuarioActivity.this, MainActivity.class);
            startActivity(intent);
            // Both branches use the same back animations, so both exits look the same.
            overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
            finish();
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras must be read before the fragment arguments below are built from userId, userName
        // and userImage.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            fromScreen = bundle.getString("from");
            userId = bundle.getInt("id");
            userName = bundle.getString("name");
            userImage = bundle.getString("image");
        }

        binding = UsuarioBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
        preferences = App.getPreferencias();
        binding.toolbar.setTitle("");
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Created before bindUserInfo, which starts the first request through it.
        apiService = ApiClient.getApi().create(ApiService.class);
        Bundle data = new Bundle();
        data.putInt("user", userId);
        data.putString("image", userImage);
        data.putString("name", userName);
        data.putString("type", "images");
        // The fragment gets the profile id, image and name, and type "images".
        Fragment frag = new UserImagesFragment();
        frag.setArguments(data);
        // Read before the check below, so a saved block hides the images fragment as soon as the
        // screen opens.
        blockedUserIds = preferences.getBlockedUsers();
        if (blockedUserIds.contains(userId)) {
            binding.notice.setVisibility(View.VISIBLE);
            binding.followButton.setEnabled(false);
            binding.notice.setText(
                    getString(R.string.bloquear_aviso).replace("%", userName));
        } else {
            binding.notice.setVisibility(View.GONE);
            // replace means that running onCreate again puts one fragment in the container instead
            // of stacking a second one.
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.fragmento, frag);
            ft.commit();
        }
        // Listeners are attached before bindUserInfo starts the request whose callback enables the
        // follow button.
        setupClickListeners();
        bindUserInfo();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow follows the same rule as onBackPressed, so the two exits cannot
        // behave differently.
        if (item.getItemId() == android.R.id.home) {
            if (fromScreen != null) {
                Intent intent = new Intent(UsuarioActivity.this, MainActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
                finish();
            } else {
                super.onBackPressed();
                overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

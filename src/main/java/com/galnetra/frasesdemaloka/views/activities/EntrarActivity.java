/*
 * Signs the user in with a Google account and registers them on the app's server. onCreate starts
 * an asynchronous FCM token fetch and sends an already logged-in user straight to MainActivity.
 * Otherwise it wires the controls, creates apiService and builds the Google sign-in client. Once
 * the policy checkbox is ticked, the Google sign-in screen is launched, and its result feeds
 * registerUser. registerUser saves the returned profile in Preferences, sets LOGGED, and calls
 * loginRemote, which sends the session token and FCM token and then closes the screen.
 * progressDialog is shared by both network callbacks and onPause.
 */
package com.galnetra.frasesdemaloka.views.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import app.binding.ActivityEntrarBinding;
import app.image.ApiClient;
import app.image.ApiService;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.onesignal.OneSignal;
import com.galnetra.frasesdemaloka.App;
import com.galnetra.frasesdemaloka.views.atividades.MainActivity;

import app.model.ProfileResponse;

import com.galnetra.frasesdemaloka.uteis.Preferences;
import com.galnetra.frasesdemaloka.uteis.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EntrarActivity extends AppCompatActivity {

    /**
     * Stays "" until the Firebase task succeeds; if the fetch fails or has not finished when
     * loginRemote runs, "" is what gets sent.
     */
    private String fcmToken = "";
    private GoogleSignInClient googleSignInClient;
    private ApiService apiService;
    /**
     * Created by registerUser and dismissed by the network callbacks or by onPause.
     */
    private ProgressDialog progressDialog;
    private ActivityEntrarBinding binding;
    private Preferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityEntrarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        preferences = App.getPreferencias();

        // Runs asynchronously; a failure is only logged, and fcmToken keeps its empty value.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                if (!task.isSuccessful()) {
                    Log.w("ENTRAR", "Fetching FCM registration token failed", task.getException());
                    return;
                }

                fcmToken = task.getResult();
            }
        });

        // A stored session skips sign-in entirely. The listeners and the Google client are not
        // built, because the activity is finishing.
        if ("TRUE".equalsIgnoreCase(preferences.getString("LOGGED"))) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }

        // setupClickListeners also creates apiService, which registerUser needs, so it must run
        // before any sign-in can complete.
        setupClickListeners();
        setupLoginButton();
        configureGoogleSignIn();
    }

    private void onLoginClick(View view) {
        // Sign-in starts only after the checkbox is ticked; otherwise a toast about the policy is
        // shown.
        if (binding.checkbox.isChecked()) {
            startGoogleSignIn();
        } else {
            AppUtils.showToast(this, com.galnetra.frasesdemaloka.R.string.politica_info);
        }
    }

    private void onPrivacyClick(View view) {
        Intent intent = new Intent(this, PoliticasActivity.class);
        intent.putExtra("url", "https://app.example/politica/privacidade.html");
        intent.putExtra(
                "titulo",
                getString(com.galnetra.frasesdemaloka.R.string.policy_privacy)
        );
        startActivity(intent);
    }

    private void onTermsClick(View view) {
        Intent intent = new Intent(this, PoliticasActivity.class);
        intent.putExtra("titulo", getString(com.galnetra.frasesdemaloka.R.string.termos));
        intent.putExtra("url", "https://app.example/politica/termos.html");
        startActivity(intent);
    }

    private void onCloseClick(View view) {
        finish();
    }

    ActivityResultLauncher<Intent> googleSignInLauncher;

    /**
     * Registered in the constructor because registerForActivityResult must be called before the
     * activity is STARTED.
     */
    public EntrarActivity() {
        googleSignInLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onGoogleSignInResult
        );
    }

    /**
     * Only RESULT_OK is handled, so a cancelled sign-in returns silently. A result whose account
     * task failed shows a login-failure toast.
     */
    private void onGoogleSignInResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(result.getData());
            if (task.isSuccessful()) {
                GoogleSignInAccount account = task.getResult();
                // The fixed default image URL is used when the account has no photo.
                String image = account != null && account.getPhotoUrl() != null
                        ? account.getPhotoUrl().toString()
                        : "https://lh3.googleusercontent.com/-XdUIqdMkCWA/AAAAAAAAAAI/AAAAAAAAAAA/4252rscbv5M/photo.jpg";

                if (account != null) {
                    if (account.getEmail() != null) {
                        AppUtils.identifyUser(account.getEmail());
                        // An email address has no spaces, so split(" ")[0] sends the whole address
                        // as the tag value.
                        OneSignal.sendTag(
                                "nome",
                                account.getEmail().split(" ")[0]
                        );

                        String alternateUserName = account.getEmail().replace("@gmail.com", "");

                        alternateUserName = alternateUserName.replaceAll(
                                "[\\[!#$%&'()*+,-./:;<=>?@^_`{|}~0123456789\\]]",
                                ""
                        );

                        // The Google account id is sent as both idSocial and idUser, with the type
                        // google.
                        registerUser(
                                account.getId(),
                                account.getId(),
                                alternateUserName,
                                "google",
                                image
                        );
                    } else {
                        // Without an email, the fixed name Maloka is registered instead.
                        registerUser(
                                account.getId(),
                                account.getId(),
                                "Maloka",
                                "google",
                                image
                        );
                    }

                    if (account.getId() != null) {
                        OneSignal.setExternalUserId(account.getId());
                    }

                    // The topic subscription happens here whether or not the server registration
                    // succeeds; registerUser subscribes again on success.
                    FirebaseMessaging.getInstance().subscribeToTopic("ComConta");
                }
            } else {
                AppUtils.showToast(this, getString(com.galnetra.frasesdemaloka.R.string.falha_login));
            }
        }
    }

    /**
     * googleSignInClient must already exist, which configureGoogleSignIn ensures during onCreate.
     */
    private void startGoogleSignIn() {
        AppUtils.logEvent("login_google");

        Bundle params = new Bundle();
        params.putString("method", "Google");

        App.getFirebaseAnalytics().logEvent("sign_up", params);
        Intent signInIntent = googleSignInClient.getSignInIntent();
        googleSignInLauncher.launch(signInIntent);
    }

    public void configureGoogleSignIn() {
        // requestEmail is what lets account.getEmail() return an address in onGoogleSignInResult.
        GoogleSignInOptions gso = new GoogleSignInOptions
                .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        AppUtils.logEvent("login_google");

        googleSignInClient = GoogleSignIn.getClient(this, gso);
    }

    /**
     * Shows a blocking progress dialog, posts the account to the server, and on success stores the
     * session and continues with loginRemote.
     */
    public void registerUser(
            final String idSocial,
            final String idUser,
            final String name,
            final String type,
            final String image
    ) {
        // The indeterminate dialog is kept in the field so the callbacks and onPause can dismiss
        // it.
        progressDialog = ProgressDialog.show(
                this,
                null,
                getResources().getString(com.galnetra.frasesdemaloka.R.string.operation_progress),
                true
        );

        apiService.registerUser(name, idSocial, idUser, type, image).enqueue(new Callback<ProfileResponse>() {

            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {
                AppUtils.showToast(getApplicationContext(),"A operação foi cancelada!");
                progressDialog.dismiss();
            }

            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {

                if (response.body() != null) {
                    // The code read here is the one inside the body, not the HTTP status. Codes
                    // other than 200 and 500 only dismiss the dialog.
                    if (response.body().getCode() == 200) {

                        // These defaults remain for any key missing from the reply; a missing id
                        // leaves "0", so loginRemote is called with user id 0.
                        String id = "0", enabled = "x", token = "0",
                                nameUser = "x", type = "x",
                                username = "x", image = "x", twitter = "x", salt = "0";

                        for (int i = 0; i < response.body().getData().size(); i++) {
                            if (response.body().getData().get(i).getKey().equals("salt")) {
                                salt = response.body().getData().get(i).getValue();
                            }
                            if (response.body().getData().get(i).getKey().equals("token")) {
                                token = response.body().getData().get(i).getValue();
                            }
                            if (response.body().getData().get(i).getKey().equals("id")) {
                                id = response.body().getData().get(i).getValue();
                            }
                            if (response.body().getData().get(i).getKey().equals("name")) {
                                nameUser = response.body().getData().get(i).getValue();
                            }
                            if (response.body().getData().get(i).getKey().equals("twitter")) {
                                twitter = response.body().getData().get(i).getValue();
                            }
                            if (response.body().getData().get(i).getKey().equals("type")) {
                                type = response.body().getData().get(i).getValue();
                            }
                            if (response.body().getData().get(i).getKey().equals("username")) {
                                username = response.body().getData().get(i).getValue();
                            }
                            if (response.body().getData().get(i).getKey().equals("url")) {
                                image = response.body().getData().get(i).getValue();
                            }
                            if (response.body().getData().get(i).getKey().equals("enabled")) {
                                enabled = response.body().getData().get(i).getValue();
                            }
                        }

                        // The session is stored only when enabled is "true" in any letter case.
                        // Any other value shows the account-disabled toast and saves nothing.
                        if ("true".equalsIgnoreCase(enabled)) {
                            preferences.putString("ID_USER", id);
                            preferences.putString("SALT_USER", salt);
                            preferences.putString("TOKEN_USER", token);
                            preferences.putString("NAME_USER", nameUser);
                            preferences.putString("TYPE_USER", type);
                            preferences.putString("USERN_USER", username);
                            preferences.putString("IMAGE_USER", image);
                            preferences.putString("TWITTER", twitter);
                            preferences.putString("LOGGED", "TRUE");

                            FirebaseMessaging.getInstance().subscribeToTopic("ComConta");

                            // id must parse as an int, or this throws. loginRemote is
                            // asynchronous, so this callback goes on to dismiss the dialog before
                            // the login reply arrives.
                            loginRemote(Integer.parseInt(id), token, fcmToken, nameUser);

                        } else {
                            AppUtils.showToast(
                                    getApplicationContext(),
                                    getResources().getString(com.galnetra.frasesdemaloka.R.string.account_disabled) );
                        }

                    } else if (response.body().getCode() == 500) {
                        AppUtils.showToast(App.getInstance(),"A operação foi cancelada!");
                    }
                } else {
                    AppUtils.showToast(App.getInstance(),"A operação foi cancelada!");
                }

                // Runs for every outcome of the registration reply.
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Preferences already hold the session and LOGGED before this runs, so the activity finishes
     * on both failure and response. Only a successful reply shows the server's message and
     * rewrites NAME_USER.
     */
    public void loginRemote(Integer userId, String token, String fcmToken, String name) {

        apiService.loginWithToken(userId, token, fcmToken, name).enqueue(new Callback<ProfileResponse>() {

            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {
                progressDialog.dismiss();

                AppUtils.showToast(
                        getApplicationContext(),
                        getString(com.galnetra.frasesdemaloka.R.string.login_cancelado));

                finish();
            }

            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        AppUtils.showToast(getApplicationContext(), response.body().getMessage());
                    }
                    // Rewrites the name with the same value registerUser saved just before.
                    preferences.putString("NAME_USER", name);
                } else {
                    AppUtils.showToast(getApplicationContext(), getString(com.galnetra.frasesdemaloka.R.string.login_cancelado));
                }
                progressDialog.dismiss();
                finish();
            }

        });
    }

    public void setupClickListeners() {
        binding.politica.setOnClickListener(this::onPrivacyClick);

        binding.termos.setOnClickListener(this::onTermsClick);

        binding.closeImage.setOnClickListener(this::onCloseClick);

        // apiService is created here, so registerUser depends on this having run first.
        apiService = ApiClient.getApi().create(ApiService.class);
    }

    public void setupLoginButton() {
        binding.btnGoogle.setOnClickListener(this::onLoginClick);
    }

    @Override
    public void onPause() {
        // Dismissing the dialog here keeps it from outliving the activity's window when the user
        // leaves mid-request.
        super.onPause();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}

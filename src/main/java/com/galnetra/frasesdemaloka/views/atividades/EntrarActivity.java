/*
 * Runs the sign-in screen, where the user logs in with Google or Facebook, the account is
 * registered with the backend, and the returned profile is saved to preferences. After that the
 * device's Firebase messaging token is sent to the backend. If the "LOGGED" preference is already
 * "TRUE", onCreate skips all of this and opens MainActivity. Otherwise initViews must run before
 * setupClickListeners, because the listeners attach to the buttons it looks up, and the service
 * and callbackManager it creates are used later. Google results come back through onActivityResult
 * with request code 9001, and Facebook results come through a Graph profile request that ends in
 * loginFace. Both paths meet in loginUsuario, which chains into updateUser, and updateUser's
 * response closes the screen.
 */
package com.galnetra.frasesdemaloka.views.atividades;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.galnetra.frasesdemaloka.App;
import com.galnetra.frasesdemaloka.R;
import app.image.ApiService;
import app.image.ApiClient;
import app.model.ProfileResponse;
import com.galnetra.frasesdemaloka.uteis.AppUtils;
import com.galnetra.frasesdemaloka.uteis.InputValidator;
import com.galnetra.frasesdemaloka.uteis.Preferences;

import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EntrarActivity extends AppCompatActivity {

    /**
     * Preference store from App: onCreate reads "LOGGED" from it, and loginUsuario and updateUser
     * write the profile keys.
     */
    private Preferences preferencias;
    private RelativeLayout btnGoogle, btnFacebook;
    private CallbackManager callbackManager;
    /**
     * Created by loginUsuario and dismissed in its callbacks and in updateUser's, so updateUser
     * depends on loginUsuario having created it first.
     */
    private ProgressDialog progressdialog;
    /**
     * Set by configureGoogleSignIn; loginGoogle needs it to build the sign-in intent.
     */
    private GoogleSignInClient mGoogleSignInClient;
    private ApiService service;

    /**
     * Shows the message and then closes the given activity; the Facebook cancel, error and
     * missing-profile paths all end the screen this way.
     */
    public static void finisher(Activity activity, String message) {
        AppUtils.showToast(activity, message);
        activity.finish();
    }

    /**
     * Reads the Facebook id, name and picture URL from the Graph JSON, nested as picture.data.url
     * because loginFacebook asks for "picture.type(large)". The access token string is sent as the
     * user token. The SDK session is logged out right after the registration call is queued,
     * because the call already holds its own copy of the token.
     */
    private void loginFace(JSONObject object, String token) {
        // A failed profile request hands no object: the sign-in ends as a cancel does.
        if (object == null) {
            finisher(this, getString(R.string.operation_canceled_text));
            return;
        }
        // If any of these keys is missing, getString throws, the trace is printed and loginUsuario
        // never runs, so no dialog appears and the screen stays open.
        try {
            String id = object.getString("id");
            String nome = object.getString("name");
            String image_url = object.getJSONObject("picture").getJSONObject("data").getString("url");
            loginUsuario(id, token, nome, "facebook", image_url);
            LoginManager.getInstance().logOut();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void loginGoogle() {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        // 9001 is the request code that onActivityResult checks to send the result to the Google
        // branch.
        startActivityForResult(signInIntent, 9001);
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_LAYOUT_NO_LIMITS lets the layout draw past the screen bounds, behind the system
        // bars.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(R.layout.activity_entrar);
        preferencias = App.getPreferencias();
        // The literal is on the left, so a null stored value compares false instead of throwing.
        if ("TRUE".equalsIgnoreCase(preferencias.getString("LOGGED"))) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }
        // Order matters: setupClickListeners uses the buttons found in initViews.
        initViews();
        setupClickListeners();
        configureGoogleSignIn();

    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void onPause() {
        super.onPause();
    }

    /**
     * Second backend call, which sends the stored id, token, FCM token and name. Both outcomes
     * dismiss the dialog and close the screen.
     */
    public void updateUser(final Integer userId, final String userToken, String fcm, final String name) {
        Call<ProfileResponse> call = service.loginWithToken(userId, userToken, fcm, name);
        call.enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {
                progressdialog.dismiss();
                AppUtils.showToast(getApplicationContext(), getString(R.string.operation_canceled_text));
                finish();
            }
            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                // Runs whether or not the response succeeded, and stores the same name
                // loginUsuario already saved; the server message is shown only for a successful,
                // non-null body.
                preferencias.putString("NAME_USER", name);
                progressdialog.dismiss();
                if (response.isSuccessful() && response.body() != null) {
                    AppUtils.showToast(getApplicationContext(), response.body().getMessage());
                }
                finish();
            }
        });
    }

    /**
     * Registers the provider account with the backend, sending the name, provider id, token, type
     * ("google" or "facebook") and photo URL. The result is judged by the code field inside the
     * body, not by the HTTP status.
     */
    public void loginUsuario(final String userId, final String userToken, final String name, String type, final String url) {
        // Indeterminate dialog that the callbacks below dismiss whatever the outcome.
        progressdialog = ProgressDialog.show(this, null, getResources().getString(R.string.checking_text), true);
        Call<ProfileResponse> call = service.registerUser(name, userId, userToken, type, url);
        call.enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {
                // On failure the dialog is closed but the screen stays open, so the user can pick
                // a provider again.
                AppUtils.showToast(getApplicationContext(), "A operação foi cancelada!");
                progressdialog.dismiss();
            }
            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                if (response.body() != null) {
                    // Only codes 200 and 500 get handling; any other code just falls through to
                    // the dismiss at the end.
                    if (response.body().getCode() == 200) {
                        // These defaults stay in place for any key missing from the list; for
                        // example, if there is no "id" entry, "0" is stored and then parsed as
                        // user id 0.
                        String mTokenUser = "0";
                        String mIdUser = "0";
                        String mNameUser = "x";
                        String mPicture = "x";
                        String mType = "x";
                        String mSaltUser = "0";
                        String mUsername = "x";
                        String mTwitter = "x";
                        String s_status = "x";
                        // The user data comes back as a list of key/value attributes
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            if (response.body().getData().get(i).getKey().equals("salt")) {
                                mSaltUser = response.body().getData().get(i).getValue();
                            }
                            if (response.body().getData().get(i).getKey().equals("token")) {
                                mTokenUser = response.body().getData().get(i).getValue();
                            }
                            if (response.body().getData().get(i).getKey().equals("id")) {
                                mIdUser = response.body().getData().get(i).getValue();
                            }
                            if (response.body().getData().get(i).getKey().equals("name")) {
                                mNameUser = response.body().getData().get(i).getValue();
                            }
                            if (response.body().getData().get(i).getKey().equals("twitter")) {
                                mTwitter = response.body().getData().get(i).getValue();
                            }
                            if (response.body().getData().get(i).getKey().equals("type")) {
                                mType = response.body().getData().get(i).getValue();
                            }
                            if (response.body().getData().get(i).getKey().equals("username")) {
                                mUsername = response.body().getData().get(i).getValue();
                            }
                            if (response.body().getData().get(i).getKey().equals("url")) {
                                mPicture = response.body().getData().get(i).getValue();
                            }
                            if (response.body().getData().get(i).getKey().equals("enabled")) {
                                s_status = response.body().getData().get(i).getValue();
                            }
                        }
                        // The profile is kept only when "enabled" equals "true" in any letter
                        // case; a missing "enabled" leaves "x", which counts as disabled.
                        if ("true".equalsIgnoreCase(s_status)) {
                            preferencias.putString("ID_USER", mIdUser);
                            preferencias.putString("SALT_USER", mSaltUser);
                            preferencias.putString("TOKEN_USER", mTokenUser);
                            preferencias.putString("NAME_USER", mNameUser);
                            preferencias.putString("TYPE_USER", mType);
                            preferencias.putString("USERN_USER", mUsername);
                            preferencias.putString("IMAGE_USER", mPicture);
                            preferencias.putString("TWITTER", mTwitter);
                            // With this flag set, the next onCreate goes straight to MainActivity.
                            preferencias.putString("LOGGED", "TRUE");
                            // These final copies are needed because the anonymous listener can
                            // only capture effectively final locals, and the loop reassigns the
                            // originals.
                            final String finalMIdUser = mIdUser;
                            final String finalMTokenUser = mTokenUser;
                            final String finalMNameUser = mNameUser;
                            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                                @Override
                                public void onComplete(Task<String> task) {
                                    // If the token fetch fails, it is only logged: updateUser is
                                    // never called, so the screen stays open even though the login
                                    // is already saved.
                                    if (!task.isSuccessful()) {
                                        Log.w("TAG", "Fetching FCM registration token failed", task.getException());
                                        return;
                                    }
                                    String fcm = task.getResult();
                                    updateUser(Integer.parseInt(finalMIdUser), finalMTokenUser, fcm, finalMNameUser);
                                }
                            });
                            // The topic subscription is started whether or not the token fetch
                            // succeeds.
                            FirebaseMessaging.getInstance().subscribeToTopic("usuario");
                        } else {
                            AppUtils.showToast(getApplicationContext(),
                                    getResources().getString(R.string.disbaled_user_text));
                        }
                    }
                    if (response.body().getCode() == 500) {
                        AppUtils.showToast(getApplicationContext(), "A operação foi cancelada!");
                    }
                } else {
                    AppUtils.showToast(getApplicationContext(), "A operação foi cancelada!");
                }
                // Runs for every response path; on success updateUser later calls dismiss on this
                // same dialog again.
                progressdialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the Facebook SDK first, because its login result also arrives
        // through this method.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        // A cancelled Google sign-in only shows a toast; cancelled results with other request
        // codes are ignored here.
        if (resultCode == RESULT_CANCELED && requestCode == 9001) {
            AppUtils.showToast(this, getString(R.string.operation_canceled_text));
        } else if (resultCode != RESULT_CANCELED) {
            if (requestCode == 9001) {
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                if (task.isSuccessful()) {
                    GoogleSignInAccount acct = task.getResult();
                    String photo;
                    // If the account or its photo URL is missing, a fixed default image URL is
                    // used.
                    if (acct != null) {
                        if (acct.getPhotoUrl() != null) {
                            photo = acct.getPhotoUrl().toString();
                        } else {
                            photo = "https://lh3.googleusercontent.com/-XdUIqdMkCWA/AAAAAAAAAAI/AAAAAAAAAAA/4252rscbv5M/photo.jpg";
                        }
                    } else {
                        photo = "https://lh3.googleusercontent.com/-XdUIqdMkCWA/AAAAAAAAAAI/AAAAAAAAAAA/4252rscbv5M/photo.jpg";
                    }
                    // A successful task with a null account does nothing at all, and shows no
                    // message.
                    if (acct != null) {
                        String email = acct.getEmail();
                        String name;
                        String id;
                        String token;
                        if (email != null) {
                            InputValidator.validateEmail(email);
                            // Build the display name from the e-mail, without symbols or digits
                            String user = email.replace("@gmail.com", "");
                            name = user;
                            id = acct.getId();
                            // The Google account id is sent as both the user id and the token.
                            token = acct.getId();
                            name = name.replaceAll("[\\[!#$%&'()*+,-./:;<=>?@^_`{|}~0123456789\\]]", "");
                        } else {
                            id = acct.getId();
                            token = acct.getId();
                            // Without an e-mail the display name falls back to the fixed "Maloka".
                            name = "Maloka";
                        }
                        loginUsuario(id, token, name, "google", photo);
                    }
                } else {
                    // An unsuccessful sign-in task shows the google_fail message.
                    AppUtils.showToast(this, getString(R.string.google_fail));
                }
            }
        }
    }

    /**
     * Starts a Facebook login that asks only for public_profile, and registers a callback on
     * callbackManager, which gets its result from onActivityResult. On success, an async Graph
     * "me" request fetches the profile and passes it, with the token string, to loginFace. Both
     * cancel and error close the screen through finisher.
     */
    public void loginFacebook() {
        LoginManager.getInstance().logInWithReadPermissions(this, Collections.singletonList("public_profile"));
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(),
                        new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(JSONObject object, GraphResponse response) {
                                loginFace(object, loginResult.getAccessToken().getToken());
                            }
                        });
                Bundle parameters = new Bundle();
                // loginFace reads only id, name and picture.data.url; link and email are requested
                // but never read.
                parameters.putString("fields", "id,name,link,email,picture.type(large)");
                request.setParameters(parameters);
                request.executeAsync();
            }
            @Override
            public void onCancel() {
                finisher(EntrarActivity.this, getString(R.string.operation_canceled_text));
            }
            @Override
            public void onError(FacebookException exception) {
                finisher(EntrarActivity.this, getString(R.string.operation_canceled_text));
            }
        });
    }

    public void configureGoogleSignIn() {
        // requestEmail lets getEmail return an address, which onActivityResult uses to build the
        // display name.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
    }

    public void setupClickListeners() {
        TextView policyText = findViewById(R.id.politica);
        btnGoogle.setOnClickListener(v -> loginGoogle());
        btnFacebook.setOnClickListener(v -> loginFacebook());
        // The close icon leaves without signing in.
        findViewById(R.id.ic_close).setOnClickListener(view -> finish());
        policyText.setOnClickListener(view -> AppUtils.openUrl(this, "https://site.example/politica/"));
    }

    public void initViews() {
        // One service instance is used by both loginUsuario and updateUser; callbackManager must
        // exist before any Facebook login starts.
        service = ApiClient.getApi().create(ApiService.class);
        callbackManager = CallbackManager.Factory.create();
        btnGoogle = findViewById(R.id.btn_google);
        btnFacebook = findViewById(R.id.btn_facebook);
    }
}

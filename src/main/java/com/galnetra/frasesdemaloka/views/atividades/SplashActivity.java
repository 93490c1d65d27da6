/*
 * Splash screen that races an interstitial ad against a nine-second timer to decide how
 * MainActivity is reached, passing on the "tipo" extra. onCreate starts the ad load and a server
 * version check and creates the timer; onResume schedules the timer, and onPause cancels it. The
 * readyToProceed and navigated flags are shared by the ad callbacks, the timer and the lifecycle
 * methods to choose between showing the ad and opening MainActivity directly. The version check
 * runs independently and only clears stored login data.
 */
package com.galnetra.frasesdemaloka.views.atividades;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.michaelflisar.gdprdialog.GDPR;
import com.galnetra.frasesdemaloka.App;
import com.galnetra.frasesdemaloka.R;
import app.image.ApiClient;
import app.image.ApiService;
import app.model.ProfileResponse;
import com.galnetra.frasesdemaloka.uteis.AppUtils;
import com.galnetra.frasesdemaloka.uteis.Preferences;

import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {
    private InterstitialAd interstitialAd;

    /**
     * Created at the end of onCreate and first scheduled in onResume; once cancelled it cannot
     * schedule again.
     */
    private Timer timer;

    /**
     * Set once the activity has paused or the timer has fired; after that, onResume goes straight
     * to MainActivity, unless the ad path has taken over.
     */
    private boolean readyToProceed = false;

    /**
     * Set once the ad path or openMainActivity has taken over, so neither onResume nor the timer
     * opens MainActivity or schedules the timer again.
     */
    private boolean navigated = false;

    /**
     * Forwarded to MainActivity; replaced by the extra's value, which is null if the extras lack
     * "tipo".
     */
    private String type = "";

    // Sends the app version to the server and logs out a user the server rejects
    private void verifyAppVersion() {
        // -1 marks a failed version lookup, which skips the request.
        int versionCode = -1;
        // 0 is sent when no user is logged in.
        int userID = 0;

        try {
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (versionCode != -1) {
            if (App.getPreferencias().getString("LOGGED") != null &&
                    App.getPreferencias().getString("LOGGED").equalsIgnoreCase("TRUE")) {
                userID = Integer.parseInt(App.getPreferencias().getString("ID_USER"));
            }

            ApiClient.getApi().create(ApiService.class).checkVersion(versionCode, userID).enqueue(new Callback<ProfileResponse>() {
                @Override
                public void onFailure(Call<ProfileResponse> call, Throwable t) {
                }

                @Override
                public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                    if (response.isSuccessful()) {
                        // Any data entry with key "user" and value "403" removes every stored user
                        // key and shows an invalid-account message.
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            if (response.body().getData().get(i).getKey().equals("user") && response.body().getData().get(i).getValue().equals("403")) {
                                Preferences preferences = App.getPreferencias();
                                preferences.remove("ID_USER");
                                preferences.remove("SALT_USER");
                                preferences.remove("TOKEN_USER");
                                preferences.remove("NAME_USER");
                                preferences.remove("TYPE_USER");
                                preferences.remove("USERN_USER");
                                preferences.remove("IMAGE_USER");
                                preferences.remove("LOGGED");
                                AppUtils.showMessage(getApplicationContext(), getResources().getString(R.string.msg_conta_invalida));
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * The load is started before the listener is set.
     */
    private void loadInterstitialAd() {
        interstitialAd.loadAd(App.getPreferencias().getAdRequest());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                openMainActivity();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The ad is shown only while the splash has neither paused nor timed out;
                // cancelling the timer and setting navigated stop both the timer and the resume
                // after the ad closes from opening MainActivity.
                if (!readyToProceed) {
                    timer.cancel();
                    navigated = true;
                    interstitialAd.show();
                }
            }
        });
    }

    private void openMainActivity() {
        // Set first so a later onResume or timer tick does nothing.
        navigated = true;
        Intent i = new Intent(this, MainActivity.class);
        i.putExtra("tipo", type);
        startActivity(i);
        // Finishing removes the splash from the back stack.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            type = extras.getString("tipo");
        }

        GDPR gdpr = GDPR.getInstance();
        gdpr.canCollectPersonalInformation();
        interstitialAd = new InterstitialAd(this);
        // The unit id must be set before loadInterstitialAd starts loading.
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
        loadInterstitialAd();
        verifyAppVersion();
        timer = new Timer();
    }

    @Override
    public void onPause() {
        // Cancelling here means the timer can't be rescheduled, so readyToProceed is set to send
        // the next onResume down the direct-open branch instead.
        timer.cancel();
        readyToProceed = true;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // After the shown ad paused the splash, its closing opens MainActivity, not this.
        if (readyToProceed && !navigated) {
            openMainActivity();
        } else if (!navigated){
            // Proceed without the ad if it has not been shown in time
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Set on the timer thread before posting, so an ad loading after this point is
                    // not shown.
                    readyToProceed = true;
                    // Decided on the UI thread: an ad shown meanwhile opens MainActivity on close.
                    runOnUiThread(() -> {
                        if (!navigated) openMainActivity();
                    });
                }
            }, 9000);
        }
    }
}

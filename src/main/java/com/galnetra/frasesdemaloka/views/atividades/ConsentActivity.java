/*
 * Decides, before the app moves on to SplashActivity, whether the consent dialog from the
 * gdprdialog library is needed. onCreate forwards straight on when a personal or non-personal
 * choice is already stored. Otherwise it configures gdprSetup and asks the library to check. The
 * library then calls onConsentNeedsToBeRequested to show the dialog, and onConsentInfoUpdate with
 * the outcome. That callback writes "gdprstatus" into preferences and usually opens the splash
 * screen, passing along the "dia" flag this screen received.
 */
package com.galnetra.frasesdemaloka.views.atividades;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.michaelflisar.gdprdialog.GDPR;
import com.michaelflisar.gdprdialog.GDPRConsent;
import com.michaelflisar.gdprdialog.GDPRConsentState;
import com.michaelflisar.gdprdialog.GDPRDefinitions;
import com.michaelflisar.gdprdialog.GDPRSetup;
import com.michaelflisar.gdprdialog.helper.GDPRPreperationData;
import com.galnetra.frasesdemaloka.App;
import com.galnetra.frasesdemaloka.R;
import com.galnetra.frasesdemaloka.uteis.AppUtils;
import com.galnetra.frasesdemaloka.uteis.Preferences;

public class ConsentActivity extends AppCompatActivity implements GDPR.IGDPRCallback {

    private GDPRSetup gdprSetup;
    private Preferences preferences;
    /**
     * Copied from the incoming "dia" extra, false when absent, and forwarded unchanged to
     * SplashActivity.
     */
    private boolean dayFlag = false;

    public ConsentActivity() {
        // Lists the services the dialog covers. It is built in the constructor so it exists before
        // onCreate adds its options.
        gdprSetup = new GDPRSetup(GDPRDefinitions.ADMOB, GDPRDefinitions.FIREBASE_ANALYTICS, GDPRDefinitions.FIREBASE_CLOUD_MESSAGING, GDPRDefinitions.ONESIGNAL);
    }

    private void openSplash() {
        Intent intent = new Intent(ConsentActivity.this, SplashActivity.class);
        intent.putExtra("dia", dayFlag);
        startActivity(intent);
        // finish removes this screen, so Back from the splash does not return here.
        finish();
    }

    @Override
    public void onConsentInfoUpdate(GDPRConsentState state, boolean success) {

        // On a successful update, UNKNOWN or NO_CONSENT stores "personalized", logs the event and
        // returns without opening the splash, so this screen stays up. A failed update with the
        // same states stores the same value but continues to the splash.
        if (success) {

            switch (state.getConsent()) {

                case UNKNOWN:
                case NO_CONSENT:
                    preferences.putString("gdprstatus", "personalized");
                    AppUtils.logEvent("consent_no_ou_unknown");
                    return;

                case NON_PERSONAL_CONSENT_ONLY:
                    preferences.putString("gdprstatus", "non_personalized");
                    break;

                case PERSONAL_CONSENT:
                    preferences.putString("gdprstatus", "personalized");
                    break;

                // Any other consent value returns without storing anything or moving on.
                default:
                    return;

            }

        } else {

            switch (state.getConsent()) {

                case UNKNOWN:
                case NO_CONSENT:
                    AppUtils.logEvent("consent_no_ou_unknown");
                    preferences.putString("gdprstatus", "personalized");
                    break;

                case NON_PERSONAL_CONSENT_ONLY:
                    preferences.putString("gdprstatus", "non_personalized");
                    break;

                case PERSONAL_CONSENT:
                    preferences.putString("gdprstatus", "personalized");
                    break;

                default:
                    return;

            }

        }

        openSplash();

    }

    @Override
    public void onConsentNeedsToBeRequested(GDPRPreperationData data) {
        // Shows the dialog with this screen's setup and the location the library prepared.
        GDPR.getInstance().showDialog(this, gdprSetup, data.getLocation());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consent);

        preferences = App.getPreferencias();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            dayFlag = extras.getBoolean("dia", false);
        }

        // Skip straight to the splash screen when a consent decision already exists
        if (GDPR.getInstance().getConsentState().getConsent() != GDPRConsent.UNKNOWN && GDPR.getInstance().getConsentState().getConsent() != GDPRConsent.NO_CONSENT) {
            openSplash();
            return;
        }

        gdprSetup.withPrivacyPolicy("https://privacy.example/policy/");
        // These options are set only on the path that may show the dialog.
        // withAllowNoConsent(true) lets the dialog offer a decline choice.
        gdprSetup.withAllowNoConsent(true);
        gdprSetup.withCustomDialogTheme(R.style.Theme_GDPRRed);
        gdprSetup.withLoadAdMobNetworks(new String[]{"pub-0000000000000000"});
        GDPR.getInstance().checkIfNeedsToBeShown(this, gdprSetup);

    }

}

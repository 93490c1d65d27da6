package com.galnetra.frasesdemaloka.views.atividades;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.michaelflisar.gdprdialog.GDPRSetup;
import com.michaelflisar.gdprdialog.c_2;
import com.michaelflisar.gdprdialog.d_2;
import com.michaelflisar.gdprdialog.e_2;
import com.michaelflisar.gdprdialog.f_2;
import com.michaelflisar.gdprdialog.k.h_2;
import com.galnetra.frasesdemaloka.App;
import com.galnetra.frasesdemaloka.R;
import com.galnetra.frasesdemaloka.uteis.AppUtils;
import com.galnetra.frasesdemaloka.uteis.Preferences;

/**
 * Gets an ad consent decision from the dialog library, then hands over to SplashActivity and
 * forwards the "dia" flag.
 */
public class ConsentActivity extends AppCompatActivity implements c_2.c_3 {

    private GDPRSetup gdprSetup;
    private Preferences preferences;
    private boolean dayFlag = false;

    /**
     * The setup is built at construction, so the calls in onCreate configure it before the dialog
     * is shown.
     */
    public ConsentActivity() {
        gdprSetup = new GDPRSetup(f_2.a, f_2.b, f_2.c, f_2.d);
    }

    private void openSplash() {
        Intent intent = new Intent(ConsentActivity.this, SplashActivity.class);
        // dayFlag is false unless the launching intent carried "dia".
        intent.putExtra("dia", dayFlag);
        startActivity(intent);
        finish();
    }

    /**
     * The stored gdprstatus is "non_personalized" only for NON_PERSONAL_CONSENT_ONLY; every other
     * handled state stores "personalized". For UNKNOWN or NO_CONSENT, a true success returns
     * without leaving this screen, while a false one still opens the splash.
     */
    @Override
    public void a(e_2 state, boolean success) {

        if (success) {

            switch (state.a()) {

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

                default:
                    return;

            }

        } else {

            switch (state.a()) {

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
    public void a(h_2 data) {
        c_2.f().a(this, gdprSetup, data.a());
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
        if (c_2.f().b().a() != d_2.UNKNOWN && c_2.f().b().a() != d_2.NO_CONSENT)
            openSplash();

        gdprSetup.a("https://privacy.example/policy/");
        gdprSetup.a(true);
        gdprSetup.a(R.style.Theme_GDPRRed);
        gdprSetup.a(new String[]{"pub-0000000000000000"});
        c_2.f().a(this, gdprSetup);

    }

}

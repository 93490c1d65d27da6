// Stand-in for the GDPRDialog library (not served): keeps the consent and asks once in a plain dialog.
package com.michaelflisar.gdprdialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.michaelflisar.gdprdialog.helper.GDPRPreperationData;

public class GDPR {

    public interface IGDPRCallback {
        void onConsentInfoUpdate(GDPRConsentState consentState, boolean isNewState);

        void onConsentNeedsToBeRequested(GDPRPreperationData data);
    }

    private static final GDPR INSTANCE = new GDPR();
    private SharedPreferences preferences;

    public static GDPR getInstance() {
        return INSTANCE;
    }

    public GDPR init(Context context) {
        preferences = context.getSharedPreferences("gdpr", Context.MODE_PRIVATE);
        return this;
    }

    public GDPRConsentState getConsentState() {
        return new GDPRConsentState(GDPRConsent.valueOf(preferences.getString("consent", GDPRConsent.UNKNOWN.name())));
    }

    public boolean canCollectPersonalInformation() {
        return getConsentState().getConsent() == GDPRConsent.PERSONAL_CONSENT;
    }

    /** Reports a stored decision, or asks the activity to request one. */
    public <T extends AppCompatActivity & IGDPRCallback> void checkIfNeedsToBeShown(T activity, GDPRSetup setup) {
        GDPRConsentState state = getConsentState();
        // Posts to the main looper, so the callback always runs after this method returns; setup
        // is ignored in this stub.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (state.getConsent() == GDPRConsent.UNKNOWN) {
                activity.onConsentNeedsToBeRequested(new GDPRPreperationData(GDPRLocation.UNDEFINED));
            } else {
                activity.onConsentInfoUpdate(state, false);
            }
        });
    }

    /** Asks for personalised or non-personalised ads; the activity must be the callback. */
    public void showDialog(AppCompatActivity activity, GDPRSetup setup, GDPRLocation location) {
        // A plain two-button dialog that ignores location and the setup's networks, unlike the
        // library's own consent dialog; NO_CONSENT is never stored.
        new AlertDialog.Builder(activity, setup.getCustomDialogTheme())
                .setTitle("Consentimento")
                .setMessage("Podemos mostrar anúncios personalizados? Política de privacidade: " + setup.getPrivacyPolicy())
                .setCancelable(false)
                .setPositiveButton("Sim", (dialog, which) -> decide(activity, GDPRConsent.PERSONAL_CONSENT))
                .setNegativeButton("Não personalizados", (dialog, which) -> decide(activity, GDPRConsent.NON_PERSONAL_CONSENT_ONLY))
                .show();
    }

    private void decide(AppCompatActivity activity, GDPRConsent consent) {
        preferences.edit().putString("consent", consent.name()).apply();
        ((IGDPRCallback) activity).onConsentInfoUpdate(new GDPRConsentState(consent), true);
    }
}

/*
 * Covers the sign-in screen EntrarActivity: the policy checkbox gate, Google sign-in against the
 * server, a refused account and the policy links. signIn ticks the checkbox, taps Google and
 * answers the started sign-in intent with signInResult. That result holds a GoogleSignInAccount
 * built from a hand-written safe parcel. Because the activity talks to the server in the
 * background, the tests wait for it to finish, or for the expected toast, before reading
 * preferences, OneSignal and analytics.
 */
package com.galnetra.frasesdemaloka.views.activities;

import static com.galnetra.frasesdemaloka.AndroidHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.galnetra.frasesdemaloka.App;
import com.galnetra.frasesdemaloka.R;
import com.galnetra.frasesdemaloka.uteis.Preferences;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.material.appbar.MaterialToolbar;
import com.onesignal.OneSignal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class EntrarActivityTest {

    @Test
    public void withThePolicyUntickedOnlyTheNoticeShows() {
        EntrarActivity activity = Robolectric.buildActivity(EntrarActivity.class).setup().get();
        activity.findViewById(R.id.btn_google).performClick();

        assertEquals(activity.getString(R.string.politica_info), ShadowToast.getTextOfLatestToast());
        // No sign-in intent is started while the policy checkbox is unticked.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void googleSignInRegistersAndLogsInOnTheServerThenStoresTheKeys() {
        // A new id on every run makes the server register a new account, which the sign_up event
        // below depends on.
        String googleId = "g" + System.nanoTime();
        EntrarActivity activity = signIn(googleId, "maria.silva2@gmail.com");
        waitFor(activity::isFinishing);

        Preferences preferences = App.getPreferencias();
        assertEquals("TRUE", preferences.getString("LOGGED"));
        // The stored name comes from the e-mail's local part: "maria.silva2" becomes "mariasilva",
        // losing the dot and the digit.
        assertEquals("mariasilva", preferences.getString("NAME_USER"));
        assertEquals(googleId, preferences.getString("USERN_USER"));
        assertEquals("google", preferences.getString("TYPE_USER"));
        // An empty string means no token was stored; a successful login stores one.
        assertNotEquals("", preferences.getString("TOKEN_USER"));
        // The server's answer to loginWithToken, which only a known id and token get.
        assertEquals("Bem-vindo, mariasilva!", ShadowToast.getTextOfLatestToast());
        // After login the OneSignal external id equals the Google id.
        assertEquals(googleId, OneSignal.getExternalUserId());
        assertTrue(App.getFirebaseAnalytics().getEvents().contains("sign_up"));
    }

    @Test
    public void aDisabledAccountIsRefusedAndNothingIsStored() {
        // This id and address belong to an account the server has disabled, so login ends with the
        // account_disabled toast.
        EntrarActivity activity = signIn("diego.rocha", "diego.rocha@gmail.com");
        String refused = activity.getString(R.string.account_disabled);
        waitFor(() -> refused.equals(ShadowToast.getTextOfLatestToast()));

        // LOGGED stays empty instead of "TRUE", and the screen stays open.
        assertEquals("", App.getPreferencias().getString("LOGGED"));
        assertFalse(activity.isFinishing());

        // A login confirmation the server refuses (a key it does not know) ends with the notice.
        activity.loginRemote(4, "chave-errada", "", "Diego");
        waitFor(activity::isFinishing);
        assertEquals(activity.getString(R.string.login_cancelado), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void termsAndPrivacyOpenInThePolicyScreen() {
        EntrarActivity activity = Robolectric.buildActivity(EntrarActivity.class).setup().get();
        activity.findViewById(R.id.politica).performClick();
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        activity.findViewById(R.id.termos).performClick();
        Intent terms = shadowOf(activity).getNextStartedActivity();

        assertEquals(PoliticasActivity.class.getName(), privacy.getComponent().getClassName());
        // Each link opens PoliticasActivity with its page URL in extra "url".
        assertEquals("https://app.example/politica/privacidade.html", privacy.getStringExtra("url"));
        assertEquals(PoliticasActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals("https://app.example/politica/termos.html", terms.getStringExtra("url"));

        PoliticasActivity page = Robolectric.buildActivity(PoliticasActivity.class, terms).setup().get();
        // The policy screen loads that URL into its WebView and titles its toolbar after the link
        // that was tapped.
        assertEquals(terms.getStringExtra("url"), shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals(activity.getString(R.string.termos), ((MaterialToolbar) page.findViewById(R.id.toolbar)).getTitle());
    }

    /** Ticks the policy, taps Google and hands back the account the sign-in screen chose. */
    private static EntrarActivity signIn(String googleId, String email) {
        EntrarActivity activity = Robolectric.buildActivity(EntrarActivity.class).setup().get();
        ((CheckBox) activity.findViewById(R.id.checkbox)).setChecked(true);
        activity.findViewById(R.id.btn_google).performClick();
        // The result is sent back against this same intent, so it matches the request the activity
        // made.
        Intent signInIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(signInIntent, Activity.RESULT_OK, signInResult(googleId, email));
        return activity;
    }

    /**
     * The result intent of Google sign-in: the account travels parcelled, as Play services writes
     * it (version, id, e-mail, obfuscated id, granted scopes).
     */
    public static Intent signInResult(String id, String email) {
        Parcel parcel = Parcel.obtain();
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, 3);
        SafeParcelWriter.writeString(parcel, 2, id, false);
        SafeParcelWriter.writeString(parcel, 4, email, false);
        SafeParcelWriter.writeString(parcel, 9, id, false);
        SafeParcelWriter.writeTypedList(parcel, 10, new ArrayList<Scope>(), false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
        // Closing the header records the object's length; the position is then reset to 0 so the
        // CREATOR reads from the start.
        parcel.setDataPosition(0);
        GoogleSignInAccount account = GoogleSignInAccount.CREATOR.createFromParcel(parcel);
        // The parcel is recycled only after the account has been read out of it.
        parcel.recycle();
        // The account travels in extra "googleSignInAccount" of the result intent.
        return new Intent().putExtra("googleSignInAccount", account);
    }
}

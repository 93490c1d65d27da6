/*
 * Exercises the older login screen against a running backend and the test doubles of the sign-in
 * libraries. Each path feeds an account into the activity: a Google result goes back through
 * receiveResult, and a Facebook profile is queued on LoginManager. The test then polls with
 * waitFor until the server round trip writes the session keys into the shared Preferences and the
 * screen finishes. A cancelled or failed Facebook login takes the same exit, with the cancel
 * toast. Ids built from System.nanoTime make each run register a fresh account on the server.
 */
package com.galnetra.frasesdemaloka.views.atividades;

import static com.galnetra.frasesdemaloka.AndroidHost.waitFor;
import static com.galnetra.frasesdemaloka.views.activities.EntrarActivityTest.signInResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.galnetra.frasesdemaloka.App;
import com.galnetra.frasesdemaloka.R;
import com.galnetra.frasesdemaloka.uteis.Preferences;
import com.google.firebase.messaging.FirebaseMessaging;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The older login screen: its own Google, Facebook, close and policy jobs. */
@RunWith(RobolectricTestRunner.class)
public class EntrarActivityTest {

    @Test
    public void googleSignInLogsInOnTheServerStoresTheKeysAndCloses() {
        // nanoTime makes the Google id differ on every run, so the server sees a new user rather
        // than one stored by an earlier run.
        String googleId = "t" + System.nanoTime();
        EntrarActivity activity = Robolectric.buildActivity(EntrarActivity.class).setup().get();
        activity.findViewById(R.id.btn_google).performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(9001, signIn.requestCode);
        // receiveResult routes the built sign-in data into onActivityResult under the request code
        // captured from the started intent.
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, signInResult(googleId, "joao.pereira@gmail.com"));

        Preferences preferences = App.getPreferencias();
        waitFor(() -> "TRUE".equals(preferences.getString("LOGGED")));
        assertEquals("joaopereira", preferences.getString("NAME_USER"));
        assertEquals(googleId, preferences.getString("USERN_USER"));
        assertEquals("google", preferences.getString("TYPE_USER"));
        // ID_USER is stored as a numeric string assigned by the server; parseInt would throw on
        // anything else.
        assertTrue(Integer.parseInt(preferences.getString("ID_USER")) > 4);
        // With the messaging token the login is confirmed on the server, then the screen closes.
        waitFor(activity::isFinishing);
        assertEquals("Bem-vindo, joaopereira!", ShadowToast.getTextOfLatestToast());
        // A finished login also leaves the device subscribed to this messaging topic.
        assertTrue(FirebaseMessaging.getInstance().getTopics().contains("usuario"));
    }

    @Test
    public void facebookSignInLogsInOnTheServerAndACancelledOneCloses() throws JSONException {
        EntrarActivity cancelled = Robolectric.buildActivity(EntrarActivity.class).setup().get();
        // With no profile queued on LoginManager, the click ends as a cancel, so the activity
        // finishes and shows the cancel toast.
        cancelled.findViewById(R.id.btn_facebook).performClick();
        waitFor(cancelled::isFinishing);
        assertEquals(cancelled.getString(R.string.operation_canceled_text), ShadowToast.getTextOfLatestToast());
        // A failed profile request hands no object: it ends as a cancel does.
        ShadowToast.reset();
        // Reading the private callback field lets the test call onSuccess directly on the callback
        // the activity registered, with an AccessToken built from null.
        ReflectionHelpers.<FacebookCallback<LoginResult>>getField(LoginManager.getInstance(), "callback")
                .onSuccess(new LoginResult(new AccessToken(null)));
        // The cancel handling is posted, so the looper is drained first. The reset above makes
        // sure the toast read here is a new one.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(cancelled.getString(R.string.operation_canceled_text), ShadowToast.getTextOfLatestToast());

        String facebookId = "f" + System.nanoTime();
        // The queued profile is what the next login click receives: an id, a name and a picture
        // url nested under data.
        LoginManager.signInForTest(new JSONObject().put("id", facebookId).put("name", "Rita Alves")
                .put("picture", new JSONObject().put("data", new JSONObject().put("url", "https://example.org/rita.png"))));
        EntrarActivity activity = Robolectric.buildActivity(EntrarActivity.class).setup().get();
        activity.findViewById(R.id.btn_facebook).performClick();
        waitFor(activity::isFinishing);
        Preferences preferences = App.getPreferencias();
        assertEquals("TRUE", preferences.getString("LOGGED"));
        assertEquals("Rita Alves", preferences.getString("NAME_USER"));
        assertEquals(facebookId, preferences.getString("USERN_USER"));
        assertEquals("facebook", preferences.getString("TYPE_USER"));
    }

    @Test
    public void closeAndPolicyLinks() {
        EntrarActivity activity = Robolectric.buildActivity(EntrarActivity.class).setup().get();
        // The policy link starts an ACTION_VIEW intent for the policy web page rather than an
        // in-app screen.
        activity.findViewById(R.id.politica).performClick();
        Intent policy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https://site.example/politica/", policy.getDataString());

        // Close finishes the activity directly with no server call, so isFinishing holds without
        // waiting.
        activity.findViewById(R.id.ic_close).performClick();
        assertTrue(activity.isFinishing());
    }
}

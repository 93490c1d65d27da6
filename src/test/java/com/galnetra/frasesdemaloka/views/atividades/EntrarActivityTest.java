package com.galnetra.frasesdemaloka.views.atividades;

import static com.galnetra.frasesdemaloka.AndroidHost.waitFor;
import static com.galnetra.frasesdemaloka.views.activities.EntrarActivityTest.signInResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.FacebookActivity;
import com.galnetra.frasesdemaloka.App;
import com.galnetra.frasesdemaloka.R;
import com.galnetra.frasesdemaloka.uteis.Preferences;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The older login screen: its own Google, Facebook, close and policy jobs. */
@RunWith(RobolectricTestRunner.class)
public class EntrarActivityTest {

    @Test
    public void googleSignInLogsInOnTheServerStoresTheKeysAndCloses() {
        String googleId = "t" + System.nanoTime();
        EntrarActivity activity = Robolectric.buildActivity(EntrarActivity.class).setup().get();
        activity.findViewById(R.id.btn_google).performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(9001, signIn.requestCode);
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, signInResult(googleId, "joao.pereira@gmail.com"));

        Preferences preferences = App.getPreferencias();
        waitFor(() -> "TRUE".equals(preferences.getString("LOGGED")));
        assertEquals("joaopereira", preferences.getString("NAME_USER"));
        assertEquals(googleId, preferences.getString("USERN_USER"));
        assertEquals("google", preferences.getString("TYPE_USER"));
        assertTrue(Integer.parseInt(preferences.getString("ID_USER")) > 4);
        // With the messaging token the login is confirmed on the server, then the screen closes.
        waitFor(activity::isFinishing);
        assertEquals("Bem-vindo, joaopereira!", ShadowToast.getTextOfLatestToast());
        assertTrue(FirebaseMessaging.getInstance().getTopics().contains("usuario"));
    }

    @Test
    public void facebookLoginStartsTheFacebookScreenAndAFailedOneCloses() {
        EntrarActivity activity = Robolectric.buildActivity(EntrarActivity.class).setup().get();
        activity.findViewById(R.id.btn_facebook).performClick();
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), login.intent.getComponent().getClassName());

        // No answer the Facebook screen can give reaches the Graph API here; an empty one is an error.
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, null);
        assertEquals(activity.getString(R.string.operation_canceled_text), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closeAndPolicyLinks() {
        EntrarActivity activity = Robolectric.buildActivity(EntrarActivity.class).setup().get();
        activity.findViewById(R.id.politica).performClick();
        Intent policy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https://site.example/politica/", policy.getDataString());

        activity.findViewById(R.id.ic_close).performClick();
        assertTrue(activity.isFinishing());
    }
}

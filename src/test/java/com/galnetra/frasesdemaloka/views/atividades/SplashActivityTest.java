/*
 * Covers the splash screen's two ways to the home screen. A stored login whose user id the server
 * rejects is cleared with a toast, and with no ad the home screen opens only after the wall-clock
 * timer. With an interstitial loaded, the home screen opens only when the ad is dismissed, and
 * only once. Ad fill is a static switch, so it is reset after each test.
 */
package com.galnetra.frasesdemaloka.views.atividades;

import static com.galnetra.frasesdemaloka.AndroidHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.galnetra.frasesdemaloka.App;
import com.galnetra.frasesdemaloka.R;
import com.galnetra.frasesdemaloka.uteis.Preferences;
import com.google.android.gms.ads.TestAds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Every login key is filled first so the test shows logout clears all of them, not only LOGGED
     * and ID_USER.
     */
    private static final String[] LOGIN_KEYS = {"ID_USER", "SALT_USER", "TOKEN_USER", "NAME_USER", "TYPE_USER", "USERN_USER", "IMAGE_USER", "LOGGED"};

    @After
    public void noFill() {
        TestAds.setFill(false);
    }

    /** A user id the server does not know is logged out; with no ad, the timeout opens the home. */
    @Test
    public void logsOutRejectedUserAndOpensMainAfterTimeout() throws InterruptedException {
        Preferences preferences = App.getPreferencias();
        for (String key : LOGIN_KEYS) {
            preferences.putString(key, "x");
        }
        // LOGGED set to "TRUE" makes the splash check this id, which the server does not know.
        preferences.putString("ID_USER", "987654");
        preferences.putString("LOGGED", "TRUE");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class).putExtra("tipo", "dia");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // The check answers asynchronously, so the test waits for LOGGED to empty before reading
        // the other keys.
        waitFor(() -> preferences.getString("LOGGED").isEmpty());
        for (String key : LOGIN_KEYS) {
            assertEquals("", preferences.getString(key));
        }
        assertEquals(splash.getString(R.string.msg_conta_invalida), ShadowToast.getTextOfLatestToast());
        // Nothing may be started yet, because the timer has not run out.
        assertNull(shadowOf(splash).peekNextStartedActivity());

        // The splash's 9-second timer is a java.util.Timer, on the wall clock.
        Thread.sleep(9000);
        // The timer fires on its own thread, so its start of the home screen may land slightly
        // after the sleep.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The "tipo" extra given to the splash is passed on to the home screen.
        assertEquals("dia", main.getStringExtra("tipo"));
        assertTrue(splash.isFinishing());
    }

    /** A loaded interstitial is shown; closing it opens the home screen, once. */
    @Test
    public void opensMainWhenTheAdCloses() {
        TestAds.setFill(true);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        // Idling runs the ad's load callback, which shows the interstitial.
        shadowOf(Looper.getMainLooper()).idle();
        // The ad's screen covers the splash, which pauses, and resumes when the ad closes.
        controller.pause().resume();
        assertNull(shadowOf(splash).peekNextStartedActivity());

        TestAds.dismissShownAd();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // A second read returns null, proving that closing the ad started the home screen just
        // once.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }
}

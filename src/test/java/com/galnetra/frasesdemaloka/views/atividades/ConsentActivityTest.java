/*
 * Checks the consent gate across two launches that share the app's stored preferences. On the
 * first launch a dialog shows, and its negative button stores the non-personalized choice and
 * forwards to the splash. The second launch finds the stored value and forwards at once.
 */
package com.galnetra.frasesdemaloka.views.atividades;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.galnetra.frasesdemaloka.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ConsentActivityTest {

    /** The first launch asks and stores the answer; the next one goes straight to the splash. */
    @Test
    public void asksOnceThenGoesStraightToSplash() {
        ConsentActivity first = Robolectric.buildActivity(ConsentActivity.class).setup().get();
        // The dialog is shown from posted work, so the looper must be idled before asking for the
        // latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("non_personalized", App.getPreferencias().getString("gdprstatus"));
        Intent splash = shadowOf(first).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertTrue(first.isFinishing());

        ConsentActivity second = Robolectric.buildActivity(ConsentActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog is still the one from the first launch, which proves the second launch
        // showed none.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals(SplashActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        assertTrue(second.isFinishing());
    }
}

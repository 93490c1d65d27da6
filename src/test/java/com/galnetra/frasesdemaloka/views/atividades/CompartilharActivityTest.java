/*
 * Drives the share screen under Robolectric. It starts the activity with a phrase extra and edits
 * the text field. It then checks that each share button starts an intent carrying the edited text,
 * and that the native ad is drawn once the main looper runs. Ad fill is a static switch on
 * TestAds, so any test that turns it on relies on the @After hook to turn it off again. A second
 * test makes intent resolution strict, so a share target with no installed app gives a toast
 * instead of a started activity.
 */
package com.galnetra.frasesdemaloka.views.atividades;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.galnetra.frasesdemaloka.R;
import com.galnetra.frasesdemaloka.views.activities.CriarActivity;
import com.google.android.gms.ads.TestAds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CompartilharActivityTest {

    private static final String PHRASE = "Não é sorte, é corre.";

    @After
    public void noFill() {
        // TestAds fill is static state shared by the whole process. Resetting it after each test
        // keeps a filled ad from reaching later tests in the same JVM.
        TestAds.setFill(false);
    }

    private static CompartilharActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompartilharActivity.class)
                .putExtra("frase", PHRASE);
        // setup() runs create, start and resume, so the view ids looked up below already exist
        // when the test starts clicking.
        return Robolectric.buildActivity(CompartilharActivity.class, intent).setup().get();
    }

    @Test
    public void sharesToWhatsappAndFacebookOpensCriarAndShowsTheAd() {
        TestAds.setFill(true);
        CompartilharActivity activity = start();
        assertEquals(PHRASE, ((TextView) activity.findViewById(R.id.edt_text)).getText().toString());
        // What is shared is the phrase as the user edited it.
        String edited = PHRASE + " Sempre.";
        ((TextView) activity.findViewById(R.id.edt_text)).setText(edited);

        activity.findViewById(R.id.img_whatsapp).performClick();
        // getNextStartedActivity pops intents from a queue. Each click is checked right after it,
        // so each pop sees only the intent of the click before it.
        Intent whatsapp = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertEquals(edited, whatsapp.getStringExtra(Intent.EXTRA_TEXT));

        activity.findViewById(R.id.img_facebook).performClick();
        Intent facebook = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.facebook.katana", facebook.getPackage());
        assertEquals(edited, facebook.getStringExtra(Intent.EXTRA_TEXT));

        activity.findViewById(R.id.btn_share).performClick();
        Intent criar = shadowOf(activity).getNextStartedActivity();
        assertEquals(CriarActivity.class.getName(), criar.getComponent().getClassName());
        assertEquals(edited, criar.getStringExtra("frase"));

        // The ad arrives through posted work. Idling the main looper delivers it before the native
        // title is read from the container.
        shadowOf(Looper.getMainLooper()).idle();
        TextView adTitle = activity.findViewById(R.id.ad_Container).findViewById(R.id.nativeTitle);
        assertEquals("Stand-in ad", adTitle.getText().toString());
    }

    @Test
    public void sharingToAnAppThatIsNotInstalledSaysSo() {
        // With checkActivities on, an intent that nothing resolves is not recorded as started. The
        // activity's not-installed path runs and shows its message instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        CompartilharActivity activity = start();
        activity.findViewById(R.id.img_whatsapp).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.msg_sem_app), ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Checks the screen that shows a saved picture and shares it to other apps. setUp writes a
 * 20-by-20 PNG to the files directory and turns it into a FileProvider content URI under the
 * package's ".provider" authority. It passes that URI as the "imagem" extra, with ad fill on so
 * the native ad loads. The sharing test clicks each share button and reads the file back through
 * the content resolver from the URI the send intent carries. aMissingAppGetsAMessage makes
 * unresolvable intents fail and expects a toast.
 */
package com.galnetra.frasesdemaloka.views.atividades;

import static com.galnetra.frasesdemaloka.AndroidHost.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.galnetra.frasesdemaloka.R;
import com.google.android.gms.ads.TestAds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SalvoActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private File file;
    private SalvoActivity activity;

    /** A saved picture handed on as the content URI of the app's FileProvider. */
    @Before
    public void setUp() throws Exception {
        TestAds.setFill(true);
        file = new File(app.getFilesDir(), "malokaapp.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The authority must match the provider the app declares, or getUriForFile throws.
        String imagem = FileProvider.getUriForFile(app, app.getPackageName() + ".provider", file).toString();
        activity = Robolectric.buildActivity(SalvoActivity.class, new Intent(app, SalvoActivity.class).putExtra("imagem", imagem)).setup().get();
    }

    @After
    public void tearDown() {
        TestAds.setFill(false);
    }

    @Test
    public void showsTheImageAndItsNativeAdAndSharesItReadablyToEachApp() throws Exception {
        waitFor(() -> ((ImageView) activity.findViewById(R.id.imgFotoAmiga)).getDrawable() != null);
        assertEquals(20, ((ImageView) activity.findViewById(R.id.imgFotoAmiga)).getDrawable().getIntrinsicWidth());
        assertEquals("Stand-in ad", ((TextView) activity.findViewById(R.id.ad_headline)).getText().toString());

        int[] buttons = {R.id.btnCompartilharWA, R.id.btnCompartilharInsta, R.id.btnCompartilharFb, R.id.btnCompartilharAny};
        // The null entry is the generic button, whose send intent names no package and arrives
        // wrapped in a chooser.
        String[] packages = {"com.whatsapp", "com.instagram.android", "com.facebook.katana", null};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            Intent send = shadowOf(activity).getNextStartedActivity();
            if (packages[i] == null) {
                assertEquals(Intent.ACTION_CHOOSER, send.getAction());
                send = send.getParcelableExtra(Intent.EXTRA_INTENT);
            }
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(packages[i], send.getPackage());
            // The read-grant flag must be set, or the receiving app could not open the content
            // URI.
            assertNotEquals(0, send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
            try (InputStream in = app.getContentResolver().openInputStream(stream)) {
                // Reading the URI back byte for byte proves the provider serves the same file that
                // was written.
                assertArrayEquals(Files.readAllBytes(file.toPath()), in.readAllBytes());
            }
        }
    }

    @Test
    public void aMissingAppGetsAMessage() {
        // With activity checking on, starting an intent that no installed activity resolves fails,
        // which stands for the target app being absent.
        shadowOf(app).checkActivities(true);
        activity.findViewById(R.id.btnCompartilharWA).performClick();
        assertEquals(app.getString(R.string.msg_sem_app), ShadowToast.getTextOfLatestToast());
    }
}

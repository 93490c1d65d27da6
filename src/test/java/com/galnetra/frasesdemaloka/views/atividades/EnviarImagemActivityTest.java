/*
 * Tests the image upload screen from start to end against a fake gallery. A resolve entry for
 * ACTION_PICK and a content provider under the galeria.teste authority stand in for the gallery.
 * pick() taps Select and returns a content Uri whose path is a real file in the cache directory.
 * The provider answers with that path as the only column, so the activity turns the Uri back into
 * the file, then checks its name and size and uploads it. The cases are a good upload that then
 * tops the feed, a refused name, a missing cursor, a file over the size limit, and a server that
 * rejects the stored token.
 */
package com.galnetra.frasesdemaloka.views.atividades;

import static com.galnetra.frasesdemaloka.AndroidHost.api;
import static com.galnetra.frasesdemaloka.AndroidHost.logIn;
import static com.galnetra.frasesdemaloka.AndroidHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnetra.frasesdemaloka.App;
import com.galnetra.frasesdemaloka.R;
import com.galnetra.frasesdemaloka.uteis.AppUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

@RunWith(RobolectricTestRunner.class)
public class EnviarImagemActivityTest {

    /** The gallery: answers the picked Uri's path as MediaStore's DATA column. */
    public static class Gallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // A path of /sem-cursor makes query return null, which lets a test reach the
            // activity's no-cursor branch.
            if (uri.getPath().equals("/sem-cursor")) {
                return null;
            }
            // Exactly one value is added per row, so the row fits only a one-column projection.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{uri.getPath()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        // Granted up front so the activity's checks for these permissions pass during the tests.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "com.galeria";
        gallery.activityInfo.name = "com.galeria.Escolher";
        // Registering a resolve target lets the pick intent resolve to an activity under
        // Robolectric.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), gallery);
        // Binds Gallery to the galeria.teste authority that pick() builds its Uris on.
        Robolectric.setupContentProvider(Gallery.class, "galeria.teste");
    }

    @Test
    public void uploadsAnImageMadeByTheAppAndItShowsInTheFeed() throws Exception {
        JsonObject me = logIn("envio");
        EnviarImagemActivity activity = Robolectric.buildActivity(EnviarImagemActivity.class).setup().get();
        // A name starting with malokaapp_ is accepted; foto_praia.jpg in the next test is refused.
        pick(activity, image("malokaapp_1234.jpg"));
        assertEquals(activity.getString(R.string.selected_text), ((TextView) activity.findViewById(R.id.statusUpload)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.btnSelecionar).getVisibility());
        ImageView chosen = activity.findViewById(R.id.imgSelecionada);
        // The preview loads asynchronously, so the test polls until the ImageView holds a
        // BitmapDrawable.
        waitFor(() -> chosen.getDrawable() instanceof BitmapDrawable);

        activity.findViewById(R.id.btnEnviar).performClick();
        waitFor(activity::isFinishing);
        assertEquals(activity.getString(R.string.published_text), ShadowToast.getTextOfLatestToast());
        // The newest status for the device language is expected to be this upload, so index 0 is
        // read.
        JsonObject status = api("GET", "status/all/0/id/" + AppUtils.getLanguage(), null).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(me.get("id").getAsInt(), status.get("userid").getAsInt());
        // The status title is the file name without its .jpg extension.
        assertEquals("malokaapp_1234", status.get("title").getAsString());
        assertEquals(AppUtils.getLanguage(), status.get("language").getAsString());
    }

    @Test
    public void anImageNotMadeByTheAppIsRefused() throws Exception {
        EnviarImagemActivity activity = Robolectric.buildActivity(EnviarImagemActivity.class).setup().get();
        pick(activity, image("foto_praia.jpg"));
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.image_not_available), shadowOf(refused).getMessage().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnSelecionar).getVisibility());
        // After a refused pick nothing is selected, so Send only shows the select prompt.
        activity.findViewById(R.id.btnEnviar).performClick();
        assertEquals(activity.getString(R.string.select_text), ShadowToast.getTextOfLatestToast());

        // A pick the gallery answers with no cursor selects nothing either.
        pick(activity, new File("/sem-cursor"));
        // The Uri from the no-cursor pick leaves nothing selected either, so Send again only
        // prompts.
        activity.findViewById(R.id.btnEnviar).performClick();
        assertEquals(activity.getString(R.string.select_text), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anImageOverTwentyMegabytesIsNotSent() throws Exception {
        EnviarImagemActivity activity = Robolectric.buildActivity(EnviarImagemActivity.class).setup().get();
        File big = new File(RuntimeEnvironment.getApplication().getCacheDir(), "malokaapp_grande.jpg");
        try (RandomAccessFile file = new RandomAccessFile(big, "rw")) {
            // 21 × 1024 × 1024 = 22,020,096 bytes, just over 20 MiB. setLength grows the file
            // without writing its contents.
            file.setLength(21L * 1024 * 1024);
        }
        pick(activity, big);
        activity.findViewById(R.id.btnEnviar).performClick();
        assertEquals(activity.getString(R.string.file_size), ShadowToast.getTextOfLatestToast());
        // No dialog at all shows that the size check runs before any progress dialog is opened.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aRefusalOfTheServerShowsTheServiceError() throws Exception {
        logIn("chave.errada");
        // Overwriting the token after a real login makes the server reject the upload while the
        // app still holds a session.
        App.getPreferencias().putString("TOKEN_USER", "chave-errada");
        EnviarImagemActivity activity = Robolectric.buildActivity(EnviarImagemActivity.class).setup().get();
        pick(activity, image("malokaapp_9.jpg"));
        activity.findViewById(R.id.btnEnviar).performClick();
        waitFor(() -> activity.getString(R.string.service_error).equals(ShadowToast.getTextOfLatestToast()));
        // On a service error the screen stays open instead of finishing.
        assertFalse(activity.isFinishing());
    }

    /** Taps Select and hands back the file as the gallery would. */
    private static void pick(EnviarImagemActivity activity, File image) {
        activity.findViewById(R.id.btnSelecionar).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The Uri path is the file's absolute path after the authority, and Gallery.query echoes
        // it back as the single column value.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://galeria.teste" + image.getAbsolutePath())));
        // Idling runs the activity's posted handling of the result before the test checks the
        // views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static File image(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8×8 JPEG gives the activity a decodable image backed by a real file.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}

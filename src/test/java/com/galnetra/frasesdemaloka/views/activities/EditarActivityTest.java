/*
 * Tests the profile editor EditarActivity against the running server with a newly logged-in user.
 * One test types names the validation rejects, then checks that saving neither shows progress nor
 * finishes the screen. The other picks an image, answers the crop screen with a file, saves, and
 * waits for the activity to finish. It then compares the stored preferences, the server's record
 * and the bytes served at the new image URL with what was sent.
 */
package com.galnetra.frasesdemaloka.views.activities;

import static com.galnetra.frasesdemaloka.AndroidHost.api;
import static com.galnetra.frasesdemaloka.AndroidHost.data;
import static com.galnetra.frasesdemaloka.AndroidHost.logIn;
import static com.galnetra.frasesdemaloka.AndroidHost.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageActivity;
import com.galnetra.frasesdemaloka.App;
import com.galnetra.frasesdemaloka.R;
import com.galnetra.frasesdemaloka.uteis.Preferences;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class EditarActivityTest {

    /**
     * The logged-in user's server record, which open reads for the id extra.
     */
    private JsonObject user;

    /** A fresh user registered on the server and logged in on the device. */
    @Before
    public void setUp() throws Exception {
        user = logIn("Editar");
    }

    @Test
    public void aNameTheValidationRejectsIsNotSent() {
        EditarActivity activity = open();
        EditText name = activity.findViewById(R.id.edit_input_name);

        // "Jo" gets the short-value error; a digit and the word "Admin" both get the
        // special-characters error, as the asserted strings show.
        name.setText("Jo");
        assertEquals(activity.getString(R.string.error_short_value), name.getError().toString());
        name.setText("Maria 2");
        assertEquals(activity.getString(R.string.error_short_special), name.getError().toString());
        name.setText("Admin Maria");
        assertEquals(activity.getString(R.string.error_short_special), name.getError().toString());

        activity.findViewById(R.id.edit_button).performClick();
        // Progress stays hidden and the activity stays open, which shows the rejected name stopped
        // the save before any request.
        assertEquals(View.GONE, activity.findViewById(R.id.progresso).getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void saveSendsTheNameAndCroppedPhotoAndStoresTheServersAnswer() throws Exception {
        EditarActivity activity = open();
        // Granted before the tap, so the photo view opens the picker instead of asking for the
        // permission.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        activity.findViewById(R.id.image_view_edit_activity_name_edit_photo).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Hands back a content URI as the picker's result, which the activity then passes on to
        // the crop screen.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));

        // The crop screen answers with the cropped square saved as a file.
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        // The crop screen is only started with the activity's intent; its result is built by hand
        // below.
        Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup();
        File cropped = new File(activity.getCacheDir(), "recorte.png");
        // The bundled profile drawable's bytes are written out as the cropped PNG file.
        try (InputStream png = activity.getResources().openRawResource(R.drawable.profile)) {
            Files.write(cropped.toPath(), png.readAllBytes());
        }
        // Packs the picked URI and the cropped file's URI into the result that the crop screen
        // returns under CROP_IMAGE_EXTRA_RESULT.
        CropImage.ActivityResult result = new CropImage.ActivityResult(picked, Uri.fromFile(cropped), null, new float[8], new Rect(), 0, new Rect(), 1);
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, result));

        ((EditText) activity.findViewById(R.id.edit_input_name)).setText("Maria Clara");
        activity.findViewById(R.id.edit_button).performClick();
        // Saving runs in the background; the test waits until the activity finishes.
        waitFor(activity::isFinishing);

        Preferences preferences = App.getPreferencias();
        // The user's record as the server now holds it, read afresh through the API.
        JsonObject stored = data(api("GET", "user/get/" + user.get("id").getAsString() + "/-1", null));
        assertEquals("Maria Clara", preferences.getString("NAME_USER"));
        assertEquals("Maria Clara", stored.get("name").getAsString());
        // The stored image key must hold the URL the server reports. Fetching that URL must return
        // exactly the cropped file's bytes, so the photo arrived unchanged.
        assertEquals(stored.get("url").getAsString(), preferences.getString("IMAGE_USER"));
        try (InputStream served = new URL(preferences.getString("IMAGE_USER")).openStream()) {
            assertArrayEquals(Files.readAllBytes(cropped.toPath()), served.readAllBytes());
        }
    }

    private EditarActivity open() {
        // Extras as a profile screen passes them: the user's id, a name and an empty image.
        Intent intent = new Intent(App.getInstance(), EditarActivity.class)
                .putExtra("id", user.get("id").getAsInt()).putExtra("name", "Editar").putExtra("image", "");
        return Robolectric.buildActivity(EditarActivity.class, intent).setup().get();
    }
}

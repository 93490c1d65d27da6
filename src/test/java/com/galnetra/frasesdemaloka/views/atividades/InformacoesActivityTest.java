/*
 * Checks the profile-edit screen from stored values to a save. The test first writes a small PNG
 * and puts its path, a name and a username under the "infos_" preference keys. It then builds the
 * activity and expects both fields and the avatar to come from those values. Invalid usernames
 * must show the matching field error and block saving. A valid pair must be saved and close the
 * screen.
 */
package com.galnetra.frasesdemaloka.views.atividades;

import static com.galnetra.frasesdemaloka.AndroidHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnetra.frasesdemaloka.App;
import com.galnetra.frasesdemaloka.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class InformacoesActivityTest {

    @Test
    public void showsTheStoredCardValidatesTheUsernameAndSaves() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "bia.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // The 6-by-6 size lets the avatar wait below tell this bitmap apart from any
            // placeholder drawable.
            Bitmap.createBitmap(6, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        App.getPreferencias().putString("infos_imagem", photo.getAbsolutePath());
        App.getPreferencias().putString("infos_nome", "Bia");
        App.getPreferencias().putString("infos_usuario", "@bia");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InformacoesActivity.class);
        InformacoesActivity activity = Robolectric.buildActivity(InformacoesActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.edit_nome);
        TextView user = activity.findViewById(R.id.edit_usuario);
        assertEquals("Bia", name.getText().toString());
        assertEquals("@bia", user.getText().toString());
        ImageView avatar = activity.findViewById(R.id.imagem_editar);
        // The avatar decodes asynchronously, so the test polls until the drawable is a bitmap 6
        // pixels wide instead of asserting at once.
        waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 6);

        // Validation runs as the text changes. "bi" is too short, and both the space and the third
        // value are rejected as forbidden characters.
        user.setText("bi");
        assertEquals(activity.getString(R.string.err_caracteres_insuficiente), user.getError().toString());
        user.setText("bia maloka");
        assertEquals(activity.getString(R.string.err_caracteres_proibidos), user.getError().toString());
        user.setText("merda_bia");
        assertEquals(activity.getString(R.string.err_caracteres_proibidos), user.getError().toString());
        // The field still holds a rejected value, so the click must keep the screen open and leave
        // the stored "@bia" untouched.
        activity.findViewById(R.id.btnSalvar).performClick();
        assertFalse(activity.isFinishing());
        assertEquals("@bia", App.getPreferencias().getString("infos_usuario"));

        name.setText("Bia Maloka");
        // The username is typed without "@", and the stored value gains the prefix, so
        // "bia.maloka" is saved as "@bia.maloka".
        user.setText("bia.maloka");
        activity.findViewById(R.id.btnSalvar).performClick();
        assertTrue(activity.isFinishing());
        assertEquals("Bia Maloka", App.getPreferencias().getString("infos_nome"));
        assertEquals("@bia.maloka", App.getPreferencias().getString("infos_usuario"));
    }
}

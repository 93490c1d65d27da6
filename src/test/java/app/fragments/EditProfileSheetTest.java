/*
 * Drives the profile sheet opened from CriarActivity: it fills in a name and username, checks the
 * username error on bad values, saves, and checks that Preferences and the activity's header show
 * the saved card. openSheet clicks a view, runs the main looper so the fragment transaction
 * completes, asserts that the sheet fragment is added under its tag, and returns the newest
 * dialog. The second opening checks that a stored username already starting with "@" is accepted
 * unchanged.
 */
package app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.galnetra.frasesdemaloka.App;
import com.galnetra.frasesdemaloka.R;
import com.galnetra.frasesdemaloka.views.activities.CriarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EditProfileSheetTest {

    @Test
    public void theSheetRejectsABadUsernameAndTheSavedCardShowsInCriarsHeader() {
        // CriarActivity is started with a phrase extra, as the phrase screens start it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CriarActivity.class).putExtra("frase", "Oi");
        CriarActivity activity = Robolectric.buildActivity(CriarActivity.class, intent).setup().get();

        Dialog sheet = openSheet(activity, R.id.img_perfil);
        TextView user = sheet.findViewById(R.id.edit_usuario);
        ((TextView) sheet.findViewById(R.id.edit_nome)).setText("Ana Souza");
        // Two usernames are rejected: one with a space and "admin.ana". Each sets the field's
        // error as soon as the text changes, before any save.
        user.setText("ana souza");
        assertEquals(activity.getString(R.string.error_usuario), user.getError().toString());
        user.setText("admin.ana");
        assertEquals(activity.getString(R.string.error_usuario), user.getError().toString());
        // Saving while the error stands must store nothing and leave the sheet open.
        sheet.findViewById(R.id.btnSalvar).performClick();
        // The unset key reads back as an empty string.
        assertEquals("", App.getPreferencias().getString("infos_usuario"));
        assertTrue(sheet.isShowing());

        user.setText("ana_souza");
        sheet.findViewById(R.id.btnSalvar).performClick();
        // Idling runs the work the save posts to the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // The "@" is added in front of the typed username when it is saved.
        assertEquals("@ana_souza", App.getPreferencias().getString("infos_usuario"));
        assertEquals("@ana_souza", ((TextView) activity.findViewById(R.id.textoUsuario)).getText().toString());
        assertEquals("Ana Souza", ((TextView) activity.findViewById(R.id.textoNome)).getText().toString());
        // After a good save the sheet's fragment is no longer in the fragment manager.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("informacoes_fragmento"));

        // Opened again from the name, the stored "@ana_souza" saves as it is.
        sheet = openSheet(activity, R.id.textoNome);
        user = sheet.findViewById(R.id.edit_usuario);
        assertEquals("@ana_souza", user.getText().toString());
        sheet.findViewById(R.id.btnSalvar).performClick();
        // No error on the stored value, so validation accepts the leading "@".
        assertNull(user.getError());
        assertEquals("@ana_souza", App.getPreferencias().getString("infos_usuario"));
    }

    private static Dialog openSheet(CriarActivity activity, int from) {
        activity.findViewById(from).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("informacoes_fragmento"));
        return ShadowDialog.getLatestDialog();
    }
}

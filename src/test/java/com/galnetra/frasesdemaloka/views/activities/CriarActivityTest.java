/*
 * Exercises the phrase editor CriarActivity through its buttons and dialogs under Robolectric.
 * open starts it the way the phrase screens do and runs the main looper. The buttons open a sheet,
 * a seek bar dialog or a single-choice list, which the test reaches through ShadowDialog, and the
 * assertions read the phrase view and the card. Saving writes into the app's external pictures
 * directory and starts SalvoActivity, and TestAds decides whether a rewarded ad comes first.
 */
package com.galnetra.frasesdemaloka.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galnetra.frasesdemaloka.R;
import com.galnetra.frasesdemaloka.views.atividades.SalvoActivity;
import com.google.android.gms.ads.TestAds;
import com.google.android.material.card.MaterialCardView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CriarActivityTest {

    @After
    public void noFill() {
        // Runs after each test so a test that turned ad fill on does not leave ads loading for the
        // next one.
        TestAds.setFill(false);
    }

    @Test
    public void editsThePhraseItsSizeBordersThemeAndProportion() {
        CriarActivity activity = open("Frase inicial");
        TextView phrase = activity.findViewById(R.id.fraseTexto);
        MaterialCardView card = activity.findViewById(R.id.cardview_frase);

        activity.findViewById(R.id.btn_frase).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("Frase inicial", ((TextView) sheet.findViewById(R.id.edit_frase)).getText().toString());
        ((TextView) sheet.findViewById(R.id.edit_frase)).setText("Nova frase");
        // Applying copies the sheet's text into the phrase view; the assertion before it shows the
        // sheet opens with the current phrase.
        sheet.findViewById(R.id.btn_aplicar).performClick();
        assertEquals("Nova frase", phrase.getText().toString());

        activity.findViewById(R.id.btn_tamanho).performClick();
        ((SeekBar) ShadowDialog.getLatestDialog().findViewById(R.id.seekTexto)).setProgress(30);
        // Progress 30 is treated as a size in sp, so the pixel size is 30 times scaledDensity.
        // With a scaledDensity of 1.5 that gives 45 px.
        assertEquals(30 * activity.getResources().getDisplayMetrics().scaledDensity, phrase.getTextSize(), 0.01);

        activity.findViewById(R.id.btn_bordas).performClick();
        ((SeekBar) ShadowDialog.getLatestDialog().findViewById(R.id.seekTexto)).setProgress(20);
        // The border seek bar works in dp, so the radius is 20 times density rather than
        // scaledDensity.
        assertEquals(20 * activity.getResources().getDisplayMetrics().density, card.getRadius(), 0.01);

        activity.findViewById(R.id.btn_escuro).performClick();
        // Item 1 of the theme list sets the card and text colours checked below.
        choose(1);
        assertEquals(Color.parseColor("#dd16202a"), card.getCardBackgroundColor().getDefaultColor());
        assertEquals(Color.parseColor("#f4f9fd"), phrase.getCurrentTextColor());

        activity.findViewById(R.id.btn_proporcao).performClick();
        choose(0);
        // Item 0 of the proportion list sets the image container's dimension ratio to square.
        assertEquals("1:1", ((ConstraintLayout.LayoutParams) activity.findViewById(R.id.rl_imagem).getLayoutParams()).dimensionRatio);
    }

    @Test
    public void theSealShowsWhenNoAdIsLoaded() {
        CriarActivity activity = open("Uma frase");
        activity.findViewById(R.id.btn_selo).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs queued main-thread work, so whatever follows the confirmation has been applied
        // before the visibility check.
        shadowOf(Looper.getMainLooper()).idle();
        // This test leaves ad fill off, so confirming shows the verified seal directly.
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.imgVerificado).getVisibility());
    }

    @Test
    public void savingWritesAMalokaappImageAndOpensTheSavedScreen() {
        CriarActivity activity = open("Uma frase");
        activity.findViewById(R.id.btn_baixar).performClick();

        File[] saved = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        // Exactly one image is written; it is named with "malokaapp" and has a nonzero length.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().contains("malokaapp"));
        assertTrue(saved[0].length() > 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SalvoActivity.class.getName(), next.getComponent().getClassName());
        // The saved screen receives the image path in extra "imagem"; only the file-name suffix is
        // compared.
        assertTrue(next.getStringExtra("imagem").endsWith("/" + saved[0].getName()));
    }

    @Test
    public void theRewardedAdShowsOnceThenSavingGoesAtOnce() {
        TestAds.setFill(true);
        CriarActivity activity = open("Uma frase");
        activity.findViewById(R.id.btn_baixar).performClick();
        // With fill on, the first save shows the rewarded ad and starts nothing until the ad is
        // dismissed.
        assertNull(shadowOf(activity).getNextStartedActivity());
        TestAds.dismissShownAd();
        assertEquals(SalvoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A second save goes straight to the saved screen, with no second ad.
        activity.findViewById(R.id.btn_baixar).performClick();
        assertEquals(SalvoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** After a denial the image button gives the reason and asks for the permission again. */
    @Test
    public void theImageButtonAsksAgainAfterADenial() {
        CriarActivity activity = open("Uma frase");
        // With the rationale flag set, the button shows the permissions text as a toast and still
        // requests READ_MEDIA_IMAGES.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES, true);
        activity.findViewById(R.id.btn_imagem).performClick();
        assertEquals(activity.getString(R.string.permissoes_texto), ShadowToast.getTextOfLatestToast());
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void anEmptyPhraseOrThePlaceholderIsNotSaved() {
        // Started without a "frase" extra, so the editor holds its placeholder phrase, which
        // saving refuses just as it refuses an empty one.
        CriarActivity placeholder = Robolectric.buildActivity(CriarActivity.class).setup().get();
        placeholder.findViewById(R.id.btn_baixar).performClick();
        assertEquals(placeholder.getString(R.string.frase_vazia), ShadowToast.getTextOfLatestToast());

        CriarActivity empty = open("");
        empty.findViewById(R.id.btn_baixar).performClick();
        assertEquals(empty.getString(R.string.frase_vazia), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(empty).getNextStartedActivity());
        // A refused phrase writes nothing to the pictures directory.
        assertEquals(0, empty.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles().length);
    }

    /** Starts the editor as the phrase screens do, with the phrase in extra "frase". */
    static CriarActivity open(String phrase) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CriarActivity.class).putExtra("frase", phrase);
        CriarActivity activity = Robolectric.buildActivity(CriarActivity.class, intent).setup().get();
        // Lets work posted during setup finish before the test touches the views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Taps an item of the open single-choice dialog. */
    private static void choose(int item) {
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The row view comes from the dialog's own adapter, so the click listener receives a real
        // item view; the position is also passed as the row id.
        list.performItemClick(list.getAdapter().getView(item, null, list), item, item);
    }
}

/*
 * Drives one phrase row of FrasesActivity opened on the "amizade" category. The test builds the
 * activity with the title and category extras and lays its list out through
 * CategoriesFragmentTest.row. It then clicks the row's buttons in turn and checks the clipboard
 * and each started intent. Each click's intent is taken off Robolectric's started-activity queue
 * right after that click, so the checks depend on this order.
 */
package app.adapters;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;

import com.galnetra.frasesdemaloka.R;
import com.galnetra.frasesdemaloka.views.activities.CriarActivity;
import com.galnetra.frasesdemaloka.views.activities.FrasesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.fragments.CategoriesFragmentTest;

/** A phrase row of FrasesActivity: copy, share, and both ways to CriarActivity. */
@RunWith(RobolectricTestRunner.class)
public class PhraseAdapterTest {

    @Test
    public void aRowCopiesSharesAndOpensCriarWithItsPhrase() {
        // The activity reads these two extras: the title and the category that decides which
        // phrases the list holds.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FrasesActivity.class)
                .putExtra("titulo", "Amizade").putExtra("categoria", "amizade");
        FrasesActivity activity = Robolectric.buildActivity(FrasesActivity.class, intent).setup().get();
        // Position 1 is the second row, and its text must be the phrase asserted below, so
        // reordering the bundled phrases breaks this test.
        View row = CategoriesFragmentTest.row(activity.findViewById(R.id.recycleview_frases), 1);
        String phrase = "Poucos e bons: é assim que eu escolho os meus.";

        row.findViewById(R.id.btn_copiar).performClick();
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals(phrase, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        row.findViewById(R.id.btn_compartilhar).performClick();
        // The share button starts a chooser, and the ACTION_SEND intent carrying the text travels
        // inside it as EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(phrase, send.getStringExtra(Intent.EXTRA_TEXT));

        // Both the create-image button and the phrase text itself must open CriarActivity with the
        // phrase under "frase". Each pass takes its own started intent from the queue.
        for (int id : new int[]{R.id.btn_criarimagem, R.id.txtFrase}) {
            row.findViewById(id).performClick();
            Intent criar = shadowOf(activity).getNextStartedActivity();
            assertEquals(CriarActivity.class.getName(), criar.getComponent().getClassName());
            assertEquals(phrase, criar.getStringExtra("frase"));
        }
    }
}

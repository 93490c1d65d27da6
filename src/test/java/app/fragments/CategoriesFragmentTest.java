/*
 * Checks the categories tab: CategoriesFragment, hosted in a bare activity, lists the categories
 * with an ad row, and a tap on a category opens FrasesActivity with that category's title and
 * phrases. The static row helper is shared by the other list tests. It forces a measure and layout
 * so RecyclerView binds view holders, which does not happen on its own here. Ad fill is switched
 * on for the test and switched off after each one.
 */
package app.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galnetra.frasesdemaloka.R;
import com.galnetra.frasesdemaloka.views.activities.FrasesActivity;
import com.google.android.gms.ads.TestAds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Frases tab: the bundled categories, an ad row after every 4th, a tap opens its phrases. */
@RunWith(RobolectricTestRunner.class)
public class CategoriesFragmentTest {

    /**
     * Resets the shared TestAds switch so that a fill turned on here does not carry into later
     * tests in the same JVM.
     */
    @After
    public void noFill() {
        TestAds.setFill(false);
    }

    /** The row at a position, after laying the list out. */
    public static View row(RecyclerView list, int position) {
        // Measuring and laying out at 1080 by 4000 pixels makes the list create holders for the
        // rows that fit. For a row outside that height, findViewHolderForAdapterPosition returns
        // null and the call below throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listsTheCategoriesAndATapOpensItsPhrases() {
        TestAds.setFill(true);
        AppCompatActivity activity = DailyPhraseFragmentTest.host(new CategoriesFragment());
        RecyclerView list = activity.findViewById(R.id.rvRecentes);
        // Six items: the categories plus one ad row, which sits at position 4.
        assertEquals(6, list.getAdapter().getItemCount());
        // The first layout binds the ad row and starts its load. Idling the main looper delivers
        // the ad, and a second layout shows its headline.
        row(list, 4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Stand-in ad", ((TextView) row(list, 4).findViewById(R.id.ad_headline)).getText().toString());

        View amor = row(list, 0);
        assertEquals("Amor", ((TextView) amor.findViewById(R.id.txtCategoria)).getText().toString());
        // The click starts FrasesActivity, and that intent is replayed below to build the activity
        // as the app would.
        amor.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FrasesActivity.class.getName(), intent.getComponent().getClassName());

        FrasesActivity frases = Robolectric.buildActivity(FrasesActivity.class, intent).setup().get();
        assertEquals("Amor", frases.getSupportActionBar().getTitle().toString());
        RecyclerView phrases = frases.findViewById(R.id.recycleview_frases);
        // The Amor category holds three phrases in the bundled data.
        assertEquals(3, phrases.getAdapter().getItemCount());
        assertEquals("Amor de verdade não se explica, se vive.",
                ((TextView) row(phrases, 0).findViewById(R.id.txtFrase)).getText().toString());
    }
}

/*
 * Hosts SettingsFragment and checks that its list shows each string of the titulos array in array
 * order, one per row.
 */
package app.fragments;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galnetra.frasesdemaloka.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    @Test
    public void showsTheTitlesInOrder() {
        AppCompatActivity activity = DailyPhraseFragmentTest.host(new SettingsFragment());
        RecyclerView list = activity.findViewById(R.id.recycleview_frases);
        String[] titles = activity.getResources().getStringArray(R.array.titulos);
        // The count must equal the array length exactly, so no header or ad rows may be added.
        assertEquals(titles.length, list.getAdapter().getItemCount());
        for (int i = 0; i < titles.length; i++) {
            TextView text = CategoriesFragmentTest.row(list, i).findViewById(R.id.txtCategoria);
            assertEquals(titles[i], text.getText().toString());
        }
    }
}

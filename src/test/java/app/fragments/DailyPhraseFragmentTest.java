/*
 * Checks the daily phrase tab. DailyPhraseFragment picks a phrase from the bundled JSON by the
 * stored day index, records today's date and the phrase in Preferences, shows it above a banner
 * ad, and copies or shares it. The host helper, also used by the other fragment tests, adds a
 * fragment to a plain AppCompatActivity and commits it at once, so the fragment's views exist when
 * it returns. The tests change the default time zone, which is restored after each one.
 */
package app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.galnetra.frasesdemaloka.App;
import com.galnetra.frasesdemaloka.R;
import com.galnetra.frasesdemaloka.uteis.AppUtils;
import com.galnetra.frasesdemaloka.uteis.Preferences;
import com.google.android.gms.ads.AdView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/** The Hoje tab: the phrase of the day, kept for the day, copied, shared, above a banner. */
@RunWith(RobolectricTestRunner.class)
public class DailyPhraseFragmentTest {

    /**
     * Captured when the test instance is created, before any test changes the default.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow runs the transaction synchronously, so the fragment's view is attached before
        // host returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    private static String shown(AppCompatActivity activity) {
        return ((TextView) activity.findViewById(R.id.txtFraseDia)).getText().toString();
    }

    /**
     * Reads the same JSON the fragment uses and returns the strings of its "maloka" array, in
     * order.
     */
    private static List<String> bundledPhrases(AppCompatActivity activity) throws Exception {
        JSONArray array = new JSONObject(AppUtils.loadDailyPhrasesJson(activity)).getJSONArray("maloka");
        List<String> phrases = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) phrases.add(array.getString(i));
        return phrases;
    }

    @Test
    public void showsThePhraseOfTheDayKeepsItCopiesAndSharesIt() throws Exception {
        AppCompatActivity activity = host(new DailyPhraseFragment());
        Preferences preferences = App.getPreferencias();
        List<String> phrases = bundledPhrases(activity);
        // The day index wraps round the list: an index of 7 over 5 phrases shows the third one,
        // since 7 % 5 = 2.
        assertEquals(phrases.get(preferences.getDayIndex() % phrases.size()), shown(activity));
        // The stored date uses the dd/MM/yyyy pattern in the default locale, so changing either
        // the pattern or the locale handling breaks this check.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date()), preferences.getLastDate());
        assertTrue(((FrameLayout) activity.findViewById(R.id.fl_adplaceholder)).getChildAt(0) instanceof AdView);

        // Later the same day the kept phrase comes back, whatever the list holds.
        preferences.setDailyPhrase("Frase guardada hoje");
        // A second fragment on the same date must read the stored phrase back instead of picking
        // again from the list.
        activity = host(new DailyPhraseFragment());
        assertEquals("Frase guardada hoje", shown(activity));

        activity.findViewById(R.id.btn_copiar).performClick();
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals("Frase guardada hoje", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        activity.findViewById(R.id.btn_compartilhar).performClick();
        // The share click starts a chooser whose EXTRA_INTENT holds the ACTION_SEND intent with
        // the phrase as EXTRA_TEXT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Frase guardada hoje", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aNewDayPicksAnotherPhraseOfTheList() throws Exception {
        // UTC-12, then UTC+14: the local date moves on by one or two days.
        TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT+12"));
        AppCompatActivity activity = host(new DailyPhraseFragment());
        String first = shown(activity);
        String firstDate = App.getPreferencias().getLastDate();

        // Moving to UTC+14 in the same run puts the local date one or two days ahead, so the
        // fragment must treat it as a new day.
        TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT-14"));
        activity = host(new DailyPhraseFragment());
        assertNotEquals(firstDate, App.getPreferencias().getLastDate());
        // The new phrase must differ from the first one, come from the bundled list, and be the
        // one Preferences now keeps.
        assertNotEquals(first, shown(activity));
        assertTrue(bundledPhrases(activity).contains(shown(activity)));
        assertEquals(shown(activity), App.getPreferencias().getDailyPhrase());
    }
}

/*
 * Shows one phrase per calendar day from the bundled JSON and keeps it in Preferences with the
 * date it was picked. It also offers copy, share and open-in-editor actions, plus an AdView
 * banner. onCreateView binds the layout and fetches Preferences. onViewCreated picks or restores
 * the phrase through checkDailyPhrase, wires the buttons and builds the AdView, and the pause,
 * resume and destroy callbacks forward to that AdView. The stored date string, formatted
 * dd/MM/yyyy in the default locale, decides whether the stored phrase is reused or a new one is
 * chosen.
 */
package app.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.galnetra.frasesdemaloka.App;
import com.galnetra.frasesdemaloka.R;
import com.galnetra.frasesdemaloka.views.activities.CriarActivity;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.binding.FragmentDiaBinding;

import com.galnetra.frasesdemaloka.uteis.Preferences;
import com.galnetra.frasesdemaloka.uteis.AppUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DailyPhraseFragment extends Fragment {

    private Activity activity;
    private Preferences preferences;
    private FragmentDiaBinding binding;
    private AdView adView;

    /**
     * Reads every string of the "maloka" array and picks one by the stored day index. It then
     * stores today's date and, unless the pick is empty, stores and shows the pick. When the
     * stored date already equals today, the stored phrase is shown instead.
     */
    private void updateDailyPhrase(Date date, SimpleDateFormat dateFormat) {

        List<String> stringList = new ArrayList<>();

        try {
            JSONArray arrayMaloka;
            arrayMaloka = new JSONObject(AppUtils.loadDailyPhrasesJson(activity)).getJSONArray("maloka");

            for (int i = 0; i < arrayMaloka.length(); i++) {
                String objeto = arrayMaloka.getString(i);
                stringList.add(objeto);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The day number wraps around the list, so each new day takes the next phrase. If parsing
        // fails, the list is empty and this throws.
        String newPhrase = stringList.get(preferences.getDayIndex() % stringList.size());

        // newPhrase is taken before the date checks. A day index of 10 over 7 phrases gives 10 % 7
        // = 3, the fourth phrase.
        if (Objects.equals(preferences.getLastDate(), "")) {
            preferences.setLastDate(dateFormat.format(date));
            // An empty pick still updates the date but leaves the stored phrase and the text view
            // unchanged.
            if (!newPhrase.isEmpty()) {
                preferences.setDailyPhrase(newPhrase);
                binding.dayPhraseText.setText(newPhrase);
            }
        } else {
            if (preferences.getLastDate().equals(dateFormat.format(date))) {
                binding.dayPhraseText.setText(preferences.getDailyPhrase());
            } else {
                preferences.setLastDate(dateFormat.format(date));
                if (!newPhrase.isEmpty()) {
                    preferences.setDailyPhrase(newPhrase);
                    binding.dayPhraseText.setText(newPhrase);
                }
            }

        }

    }

    /**
     * Converts the display width from pixels to dp for the anchored adaptive banner. For example,
     * 1080 px at density 2.625 gives 411 dp once the int cast drops the fraction.
     */
    private AdSize getAdSize() {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    private void setupAd() {
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        // Keeps the banner's child views from taking focus.
        adView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // The size and unit id are set before the view is added and loadAd is called. The request
        // itself comes from Preferences.
        binding.adPlaceholder.addView(adView);
        adView.loadAd(preferences.getAdRequest());
    }

    private void setupListeners() {
        binding.dayCard.setOnClickListener(this::openCreatePhrase);
        binding.copyImage.setOnClickListener(this::copyPhrase);
        binding.shareImage.setOnClickListener(this::sharePhrase);
        binding.useButton.setOnClickListener(this::openEditPhrase);
    }

    private void openCreatePhrase(View v) {
        Intent createIntent = new Intent(activity, CriarActivity.class);
        // The extra carries the CharSequence shown on screen, so the editor receives whichever
        // phrase is displayed, stored or newly picked.
        createIntent.putExtra("frase", binding.dayPhraseText.getText());
        startActivity(createIntent);
        // Called right after startActivity so that the enter and exit animations replace the
        // default transition.
        activity.overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    private void copyPhrase(View v) {
        AppUtils.copyToClipboard(activity, String.valueOf(binding.dayPhraseText.getText()));
    }

    private void sharePhrase(View v) {
        AppUtils.shareText(activity, String.valueOf(binding.dayPhraseText.getText()));
    }

    private void openEditPhrase(View v) {
        Intent createIntent = new Intent(activity, CriarActivity.class);
        createIntent.putExtra("frase", binding.dayPhraseText.getText());
        startActivity(createIntent);
        activity.overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    /**
     * Compares the stored date with today. If they are equal, the stored phrase is shown without
     * reading the JSON. A different date clears the stored phrase first and picks again, and no
     * stored date picks directly.
     */
    private void checkDailyPhrase() {

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();

        if (!preferences.getLastDate().equals("")) {
            if (preferences.getLastDate().equals(dateFormat.format(date))) {
                binding.dayPhraseText.setText(preferences.getDailyPhrase());
            } else {
                preferences.clearDailyPhrase();
                updateDailyPhrase(date, dateFormat);
            }
        } else {
            updateDailyPhrase(date, dateFormat);
        }

    }

    @Override
    public void onDestroy() {
        // adView is only created in onViewCreated, so these lifecycle callbacks check for null
        // first.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        checkDailyPhrase();
        setupListeners();
        AppUtils.registerEventListener(this);
        // Created after the view exists, because setupAd adds it to binding.adPlaceholder. The
        // one of an earlier view of this fragment is destroyed first.
        if (adView != null) {
            adView.destroy();
        }
        adView = new AdView(activity);
        setupAd();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentDiaBinding.inflate(inflater, container, false);
        preferences = App.getPreferencias();
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

}

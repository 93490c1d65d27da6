/*
 * Builds the list once in onCreate from the bundled frases.json, marks every entry with type
 * "frase", and hands it to PhraseAdapter in a vertical RecyclerView. The toolbar's home button
 * closes the screen. The banner AdView is created in code, sized to the screen width, loaded with
 * the shared ad request that carries the consent setting, and destroyed with the activity.
 */
package com.galnetra.frasesdemaloka.views.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.galnetra.frasesdemaloka.App;
import com.galnetra.frasesdemaloka.uteis.AppUtils;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.adapters.PhraseAdapter;

import app.binding.ActivityFrasesBinding;

import app.model.OwnPhraseModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the bundled phrases of the category in the "categoria" extra, under the "titulo" title,
 * above a banner ad.
 */
public class FrasesActivity extends AppCompatActivity {

    /**
     * Filled by loadPhrases before the adapter is given this list.
     */
    private final List<OwnPhraseModel> phrases = new ArrayList<>();
    private AdView adView;

    /**
     * Reads the category's array of phrases from the bundled JSON. An unknown category leaves the
     * list empty.
     */
    private void loadPhrases(String category) {
        try {
            // An empty asset ("") and a category that is not a key both raise JSONException,
            // caught below. In either case the screen shows no phrases.
            JSONArray arrayFrases = new JSONObject(AppUtils.loadPhrasesJson(this)).getJSONArray(category);

            for (int i = 0; i < arrayFrases.length(); i++) {
                OwnPhraseModel phrase = new OwnPhraseModel();
                phrase.setText(arrayFrases.getString(i));
                // Only the text and the type are set; every other field keeps its default.
                phrase.setType("frase");
                phrases.add(phrase);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityFrasesBinding binding = ActivityFrasesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.toolbar.setTitle(getIntent().getStringExtra("titulo"));
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        loadPhrases(getIntent().getStringExtra("categoria"));
        binding.recycleviewFrases.setLayoutManager(new LinearLayoutManager(this));
        binding.recycleviewFrases.setAdapter(new PhraseAdapter(phrases, this));

        adView = new AdView(this);
        // The adaptive banner takes the screen width in dp.
        int adWidth = (int) (getResources().getDisplayMetrics().widthPixels / getResources().getDisplayMetrics().density);
        // The adaptive banner picks its height for that width in the current orientation.
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth));
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        binding.adView.addView(adView);
        // The ad request comes from the shared Preferences, so the stored consent decides whether
        // the ads are personalised.
        adView.loadAd(App.getPreferencias().getAdRequest());
    }

    @Override
    protected void onDestroy() {
        // onCreate always sets adView, so it is never null here. Destroying it releases the banner
        // along with the activity.
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // android.R.id.home is the up arrow enabled in onCreate. finish returns to whatever screen
        // was below rather than a declared parent.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }

}

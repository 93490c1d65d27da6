/*
 * Checks that the ad request built by Preferences follows the stored consent. "non_personalized"
 * adds the AdMob extra "npa" set to "1", while "personalized" adds no AdMob extras bundle at all.
 */
package com.galnetra.frasesdemaloka.uteis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.galnetra.frasesdemaloka.App;
import com.google.ads.mediation.admob.AdMobAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    @Test
    public void adRequestFollowsTheStoredConsent() {
        Preferences preferences = App.getPreferencias();
        // The value is written straight into the preferences, so the next getAdRequest call builds
        // its request from it.
        preferences.putString("gdprstatus", "non_personalized");
        assertEquals("1", preferences.getAdRequest().getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));

        preferences.putString("gdprstatus", "personalized");
        assertNull(preferences.getAdRequest().getNetworkExtrasBundle(AdMobAdapter.class));
    }

}

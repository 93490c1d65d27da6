/*
 * Wraps one SharedPreferences file with typed getters that supply fixed defaults. It adds helpers
 * for the ad request's consent flag, the phrase of the day and id lists stored as comma-separated
 * text. Writes use apply, so they reach memory at once and the disk in the background. getDayIndex
 * gives a day number for choosing an entry, and the date and phrase keys hold the current pick.
 */
package com.galnetra.frasesdemaloka.uteis;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * The app's one key/value store. Every screen reads and writes the same shared preferences file,
 * whether it reaches it through App.getPreferencias() or a new instance. A missing text reads as
 * "", a missing number as 0 and a missing flag as false.
 */
public class Preferences {

    private final SharedPreferences preferences;

    public Preferences(Context context) {
        // The application context keeps the instance from holding an Activity. MODE_PRIVATE limits
        // the file to this app.
        preferences = context.getApplicationContext().getSharedPreferences("preferencias", Context.MODE_PRIVATE);
    }

    /**
     * The request for every ad. When the stored consent (gdprstatus) is "non_personalized", it
     * asks for non-personalised ads with the AdMob network extra npa = "1".
     */
    public AdRequest getAdRequest() {
        AdRequest.Builder builder = new AdRequest.Builder();
        // Any other value, including "" when nothing is stored, gives a request for the default
        // ads.
        if ("non_personalized".equals(getString("gdprstatus"))) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        return builder.build();
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply updates the in-memory values at once, so a read right after sees the new value
        // before the disk write ends.
        preferences.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    /**
     * A flag that reads as the default given while it has never been stored.
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    /**
     * The number of today's day, counted from 1970 in the local time zone: it grows by one each
     * new day, so taken modulo the size of a list it gives each day the next entry.
     */
    public int getDayIndex() {
        long now = System.currentTimeMillis();
        // Adding the zone offset moves the day boundary to local midnight, and toDays truncates.
        // In UTC-3 the offset is -10800000 ms, so at 01:00 UTC the local time is 22:00 and the
        // index is still the previous day's.
        return (int) TimeUnit.MILLISECONDS.toDays(now + TimeZone.getDefault().getOffset(now));
    }

    /** The date (dd/MM/yyyy) the phrase of the day was picked, "" before the first. */
    public String getLastDate() {
        return getString("frase_dia_data");
    }

    public void setLastDate(String date) {
        putString("frase_dia_data", date);
    }

    public String getDailyPhrase() {
        return getString("frase_dia");
    }

    public void setDailyPhrase(String phrase) {
        putString("frase_dia", phrase);
    }

    public void clearDailyPhrase() {
        remove("frase_dia");
    }

    /** The ids of the users blocked on their profile screen. */
    public ArrayList<Integer> getBlockedUsers() {
        return getIds("usuarios_bloqueados");
    }

    public void setBlockedUsers(ArrayList<Integer> ids) {
        // TextUtils.join writes [1, 5, 9] as "1,5,9" and an empty list as "", which getIds reads
        // back as no ids.
        putString("usuarios_bloqueados", TextUtils.join(",", ids));
    }

    /** The ids of the statuses the feed hides; none until some are stored. */
    public ArrayList<Integer> getSeenIds() {
        return getIds("status_vistos");
    }

    /** A list of ids stored as "1,5,9". */
    private ArrayList<Integer> getIds(String key) {
        ArrayList<Integer> ids = new ArrayList<>();
        // An unset key reads as "", and splitting it gives a single empty string, which the check
        // below skips. An empty item, as in "1,,5", is skipped the same way.
        for (String id : getString(key).split(",")) {
            if (!id.isEmpty()) {
                ids.add(Integer.valueOf(id));
            }
        }
        return ids;
    }
}

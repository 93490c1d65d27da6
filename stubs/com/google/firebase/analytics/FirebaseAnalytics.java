// Stand-in for Firebase Analytics (not served): records the events the app logs, sends nothing.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;
    private final List<String> events = new ArrayList<>();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        // Keeps only the name and writes to the log, dropping the parameters, where Firebase would
        // send both.
        events.add(name);
        Log.i("FirebaseAnalytics", name + (params == null ? "" : " " + params));
    }

    /** The names of the events logged so far, oldest first. */
    public List<String> getEvents() {
        // The live list: later events show up in it, and callers can change it.
        return events;
    }

    public void setUserId(String id) {
        Log.i("FirebaseAnalytics", "user " + id);
    }
}

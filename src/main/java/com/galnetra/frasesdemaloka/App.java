/*
 * Sets up the process-wide singletons once at start-up. onCreate stores the instance, builds the
 * Preferences store and the analytics client, and initialises the GDPR library. The static getters
 * hand these out to screens and return null if called before Application.onCreate has run.
 */
package com.galnetra.frasesdemaloka;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galnetra.frasesdemaloka.uteis.Preferences;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.michaelflisar.gdprdialog.GDPR;

/**
 * The application: holds the one preferences store and the analytics client that the screens
 * reach through static calls.
 */
public class App extends Application {

    private static App instance;
    private static Preferences preferencias;
    private static FirebaseAnalytics firebaseAnalytics;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first because hasNetwork reads instance.
        instance = this;
        preferencias = new Preferences(this);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        GDPR.getInstance().init(this);
    }

    public static App getInstance() {
        return instance;
    }

    public static Preferences getPreferencias() {
        return preferencias;
    }

    public static FirebaseAnalytics getFirebaseAnalytics() {
        return firebaseAnalytics;
    }

    /**
     * True only when an active network exists and reports itself connected; with no active network
     * it returns false.
     */
    public static boolean hasNetwork() {
        ConnectivityManager manager = (ConnectivityManager) instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}

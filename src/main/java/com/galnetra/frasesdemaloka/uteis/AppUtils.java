package com.galnetra.frasesdemaloka.uteis;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.galnetra.frasesdemaloka.App;

/**
 * Small helpers shared by the screens: messages, links and analytics.
 */
public class AppUtils {

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int message) {
        showToast(context, context.getString(message));
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void showMessage(Context context, int message) {
        showMessage(context, context.getString(message));
    }

    /** Opens the link in the browser. */
    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void logEvent(String event) {
        App.getFirebaseAnalytics().logEvent(event, null);
    }

    /** Logs that a screen was shown. */
    public static void logScreen(String screen) {
        Bundle params = new Bundle();
        params.putString("screen_name", screen);
        App.getFirebaseAnalytics().logEvent("screen_view", params);
    }
}

// Stand-in for the GDPRDialog library: the services it knows.
package com.michaelflisar.gdprdialog;

public class GDPRDefinitions {

    public static final GDPRNetwork ADMOB = new GDPRNetwork("AdMob");
    public static final GDPRNetwork FIREBASE_ANALYTICS = new GDPRNetwork("Firebase Analytics");
    public static final GDPRNetwork FIREBASE_CLOUD_MESSAGING = new GDPRNetwork("Firebase Cloud Messaging");
    public static final GDPRNetwork ONESIGNAL = new GDPRNetwork("OneSignal");
}

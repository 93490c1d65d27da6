// Stand-in for the GDPRDialog library: what the consent dialog shows.
package com.michaelflisar.gdprdialog;

public class GDPRSetup {

    private String privacyPolicy = "";
    private int customDialogTheme;

    public GDPRSetup(GDPRNetwork... networks) {
    }

    public GDPRSetup withPrivacyPolicy(String url) {
        privacyPolicy = url;
        return this;
    }

    /**
     * Ignored here; in the library it lets the dialog offer a no-consent choice.
     */
    public GDPRSetup withAllowNoConsent(boolean allow) {
        return this;
    }

    public GDPRSetup withCustomDialogTheme(int theme) {
        customDialogTheme = theme;
        return this;
    }

    public GDPRSetup withLoadAdMobNetworks(String... publisherIds) {
        return this;
    }

    public String getPrivacyPolicy() {
        return privacyPolicy;
    }

    public int getCustomDialogTheme() {
        return customDialogTheme;
    }
}

// Stand-in for the GDPRDialog library: the stored consent.
package com.michaelflisar.gdprdialog;

public class GDPRConsentState {

    private final GDPRConsent consent;

    public GDPRConsentState(GDPRConsent consent) {
        this.consent = consent;
    }

    public GDPRConsent getConsent() {
        return consent;
    }
}

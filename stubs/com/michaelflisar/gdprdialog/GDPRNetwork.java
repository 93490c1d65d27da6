// Stand-in for the GDPRDialog library: a service that collects data.
package com.michaelflisar.gdprdialog;

public class GDPRNetwork {

    /**
     * Drops the name here, which the library keeps.
     */
    public GDPRNetwork(String name) {
    }
}

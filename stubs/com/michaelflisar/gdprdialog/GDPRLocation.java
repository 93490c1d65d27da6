// Stand-in for the GDPRDialog library: where the user is, as far as it is known.
package com.michaelflisar.gdprdialog;

public enum GDPRLocation {
    UNDEFINED
}

/*
 * Receives a named event together with its parameters in a Bundle.
 */
package app.events;

import android.os.Bundle;

public interface EventCallback {
    void onEvent(String name, Bundle params);
}

// Stand-in for the OneSignal push SDK (not served): keeps the tags and the external user id the app sets, sends nothing.
package com.onesignal;

import java.util.HashMap;
import java.util.Map;

public final class OneSignal {

    private static final Map<String, String> tags = new HashMap<>();
    private static String externalUserId;

    /**
     * Only kept in memory here; the OneSignal SDK sends tags to its servers.
     */
    public static void sendTag(String key, String value) {
        tags.put(key, value);
    }

    public static void setExternalUserId(String id) {
        externalUserId = id;
    }

    public static String getExternalUserId() {
        return externalUserId;
    }
}

// Stand-in for the Facebook SDK: the "me" request answers with the signed-in user's profile.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken token;
    private final GraphJSONObjectCallback callback;

    private GraphRequest(AccessToken token, GraphJSONObjectCallback callback) {
        this.token = token;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken token, GraphJSONObjectCallback callback) {
        return new GraphRequest(token, callback);
    }

    public void setParameters(Bundle parameters) {
    }

    public void executeAsync() {
        // Makes no network call, unlike the Facebook SDK: it posts the token's stored profile,
        // whatever setParameters asked for.
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(token.profile, new GraphResponse()));
    }
}

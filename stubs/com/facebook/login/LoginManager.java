// Stand-in for the Facebook SDK (its sign-in service cannot be had): there is no Facebook account
// on this machine, so a sign-in is cancelled unless a test has signed a profile in.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import org.json.JSONObject;

import java.util.Collection;

public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();
    private static JSONObject testProfile;
    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /** Test-only switch: the profile (id, name, picture.data.url) the next sign-in hands back. */
    public static void signInForTest(JSONObject profile) {
        testProfile = profile;
    }

    /**
     * Opens no sign-in screen and ignores the activity and permissions, unlike the Facebook SDK;
     * the callback hears the answer later on the main looper.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (testProfile == null) {
                callback.onCancel();
            } else {
                callback.onSuccess(new LoginResult(new AccessToken(testProfile)));
            }
        });
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logOut() {
        testProfile = null;
    }
}

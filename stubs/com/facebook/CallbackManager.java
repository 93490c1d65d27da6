// Stand-in for the Facebook SDK: the sign-in answer comes straight to the registered callback.
package com.facebook;

import android.content.Intent;

public class CallbackManager {

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Ignores its arguments and always answers false, unlike the Facebook SDK, which passes
        // the result on to the registered callback.
        return false;
    }

    public static class Factory {

        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}

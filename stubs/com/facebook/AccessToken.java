// Stand-in for the Facebook SDK (its sign-in service cannot be had): the signed-in user's token.
package com.facebook;

import org.json.JSONObject;

public class AccessToken {

    final JSONObject profile;

    public AccessToken(JSONObject profile) {
        this.profile = profile;
    }
}

// Stand-in for the Facebook SDK (its sign-in service cannot be had): the signed-in user's token.
package com.facebook;

import org.json.JSONObject;

import java.util.UUID;

public class AccessToken {

    final JSONObject profile;
    /**
     * A random UUID for each token, unlike the Facebook SDK, whose token string comes from the
     * sign-in.
     */
    private final String token = UUID.randomUUID().toString();

    public AccessToken(JSONObject profile) {
        this.profile = profile;
    }

    public String getToken() {
        return token;
    }
}

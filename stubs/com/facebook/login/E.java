// Stand-in for the Facebook SDK's login result (the SDK is not served here), under the obfuscated names the app
// calls (E = LoginResult).
package com.facebook.login;

import com.facebook.AccessToken;

public class E {
    private final AccessToken accessToken;

    E(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    /** getAccessToken */
    public AccessToken a() {
        return accessToken;
    }
}

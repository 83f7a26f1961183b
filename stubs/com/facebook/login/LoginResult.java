// Stand-in for the Facebook SDK's login result (the SDK is not served here), under its readable name; E is its
// obfuscated name.
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult extends E {
    LoginResult(AccessToken accessToken) {
        super(accessToken);
    }

    public AccessToken getAccessToken() {
        return a();
    }
}

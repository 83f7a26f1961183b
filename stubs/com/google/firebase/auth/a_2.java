// Stand-in for Firebase Authentication's Facebook provider, under the obfuscated name the app's code calls.
package com.google.firebase.auth;

public class a_2 {
    /** getCredential(accessToken) */
    public static AuthCredential a(String accessToken) {
        return new AuthCredential("facebook.com", accessToken);
    }
}

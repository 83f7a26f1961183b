// Stand-in for the Facebook SDK's error (the SDK is not served here), under the obfuscated name the app calls
// (u = FacebookException).
package com.facebook;

public class u extends FacebookException {
    public u(String message) {
        super(message);
    }
}

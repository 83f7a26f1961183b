// Stand-in for the Facebook SDK's error (the SDK is not served here), under its readable name.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}

// Stand-in for Firebase's platform info (firebase-common, not served here).
package com.google.firebase.platforminfo;

public interface UserAgentPublisher {
    String getUserAgent();
}

// Stand-in for Firebase Analytics (not served here). Obfuscated names are kept as the app calls them.
// There is no analytics service: what the app hands it is kept in this process, so a run can show what was sent.
package com.google.firebase.analytics;

import android.content.Context;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private boolean collectionEnabled = true;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** setAnalyticsCollectionEnabled */
    public void a(boolean enabled) {
        collectionEnabled = enabled;
    }

    public boolean isCollectionEnabled() {
        return collectionEnabled;
    }
}

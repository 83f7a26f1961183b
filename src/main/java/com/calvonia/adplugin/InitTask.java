/*
 * Deferred Firebase start-up in three stages over AdPlugIn's static flags. It turns on Analytics
 * and fetches remote config. It then makes sure the default auth has a user, through Facebook or
 * anonymously. Last, it builds and signs in a second named app for Firestore. Each stage turns off
 * its own features when Play services are missing.
 */
package com.calvonia.adplugin;

import com.facebook.AccessToken;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.solbevio.premium.sudokupuzzle.StringDecoder;

class InitTask implements Runnable {

    final DelayedAdInitTask parent;

    InitTask(DelayedAdInitTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // A caught exception in this stage turns off only remote config; the later stages still
        // run.
        if (AdPlugIn.remoteConfigEnabled) {
            if (AdPlugIn.isGooglePlayAvailable()) {
                try {
                    FirebaseAnalytics analyticsInstance = FirebaseAnalytics.getInstance(AdPlugIn.activity.getApplicationContext());
                    analyticsInstance.setAnalyticsCollectionEnabled(true);
                    com.google.firebase.FirebaseApp.initializeApp(AdPlugIn.activity.getApplicationContext());
                    // fetch(0) asks for a zero cache expiry, so that fetch is not served from
                    // cache; the other branch uses cacheExpirySeconds.
                    if (AdPlugIn.installTime != 0) {
                        AdPlugIn.fetchRemoteConfig(AdPlugIn.cacheExpirySeconds);
                    } else {
                        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().fetch(0).addOnSuccessListener(new ConfigFetchSuccessListener(this)).addOnFailureListener(new FailureLogListener2(this));
                    }
                } catch (Exception e) {
                    AdPlugIn.remoteConfigEnabled = false;
                    AdPlugIn.remoteConfigStatus = 0;
                }
            } else {
                // Only this path also turns off Analytics; the exception path above leaves
                // firebaseAnalyticsEnabled alone.
                AdPlugIn.firebaseAnalyticsEnabled = false;
                AdPlugIn.remoteConfigEnabled = false;
                AdPlugIn.remoteConfigStatus = 0;
            }
        }
        // Runs if any of these four flags is set. It only makes sure a default-app user exists and
        // does not start the features.
        if (AdPlugIn.databaseEnabled || AdPlugIn.isStorageEnabled || AdPlugIn.infoboxFeatureEnabled || AdPlugIn.friendsEnabled) {
            if (AdPlugIn.isGooglePlayAvailable()) {
                AdPlugIn.firebaseAuth = FirebaseAuth.getInstance();
                AdPlugIn.firebaseAuth.useAppLanguage();
                // With a cached user no sign-in happens and firebaseLoggedIn is set at once;
                // otherwise the listener attached below sets it when sign-in completes.
                if (AdPlugIn.firebaseAuth.getCurrentUser() == null) {
                    // Sign in with the Facebook token when available, otherwise anonymously
                    if (AdPlugIn.facebookEnabled) {
                        AccessToken token = AccessToken.getCurrentAccessToken();
                        if (token != null) {
                            AdPlugIn.firebaseAuth.signInWithCredential(com.google.firebase.auth.FacebookAuthProvider.getCredential(token.getToken())).addOnCompleteListener(new AuthFailureListener2(this));
                        } else {
                            AdPlugIn.firebaseAuth.signInAnonymously().addOnCompleteListener(new AuthResultStoreListener(this));
                        }
                    } else {
                        AdPlugIn.firebaseAuth.signInAnonymously().addOnCompleteListener(new AuthStatusListener(this));
                    }
                } else {
                    AdPlugIn.firebaseLoggedIn = true;
                }
            } else {
                AdPlugIn.databaseEnabled = false;
                AdPlugIn.isStorageEnabled = false;
                AdPlugIn.infoboxFeatureEnabled = false;
                AdPlugIn.friendsEnabled = false;
            }
        }
        if (AdPlugIn.firestoreEnabled) {
            if (AdPlugIn.isGooglePlayAvailable()) {
                try {
                    // Set up a second Firebase app from its own options
                    if (AdPlugIn.secondaryApp == null) {
                        com.google.firebase.FirebaseOptions.Builder builder = new com.google.firebase.FirebaseOptions.Builder();
                        String[] secretData = {StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode("")};
                        builder.a(secretData[0]);
                        builder.b(secretData[1]);
                        builder.c(secretData[2]);
                        builder.f(secretData[3]);
                        builder.g(secretData[4]);
                        builder.d(null);
                        builder.e(secretData[5]);
                        AdPlugIn.secondaryApp = com.google.firebase.FirebaseApp.initializeApp(AdPlugIn.activity, builder.build(), StringDecoder.decode(""));
                    }
                    FirebaseAuth sessionAuth = FirebaseAuth.getInstance(AdPlugIn.secondaryApp);
                    sessionAuth.useAppLanguage();
                    // syncUserId runs in both branches: here right away for an existing user,
                    // otherwise from SecondarySignInListener once sign-in completes.
                    if (sessionAuth.getCurrentUser() == null) {
                        sessionAuth.signInAnonymously().addOnCompleteListener(new SecondarySignInListener(this));
                    } else {
                        AdPlugIn.secondaryAppSignedIn = true;
                        AdPlugIn.syncUserId();
                    }
                } catch (Exception e) {
                }
            } else {
                AdPlugIn.firestoreEnabled = false;
            }
        }
        // Set after all stages return, even when a stage failed or a sign-in is still pending.
        AdPlugIn.firebaseEnabled = true;
    }
}

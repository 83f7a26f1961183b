/*
 * Runnable that tries a silent Google sign-in with the default games options when Play services
 * are available, sending success to GoogleSignInSuccessListener and failure to LogFailureListener.
 */
package com.calvonia.adplugin;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.GoogleApiAvailability;

class GooglePlaySignInTask implements Runnable {
    final GameCenterHelper gamesHelper;

    GooglePlaySignInTask(GameCenterHelper googlePlayGameHelper) {
        this.gamesHelper = googlePlayGameHelper;
    }

    @Override
    public void run() {
        GoogleSignInOptions signInOptions;
        try {
            // 0 is ConnectionResult.SUCCESS; any other status skips sign-in without a callback.
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this.gamesHelper.activity) == 0) {
                signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build();
                // Passing the activity ties both listeners to its lifecycle, so they are removed
                // when it stops; any exception thrown while setting up the call is printed and
                // swallowed.
                GoogleSignIn.getClient(this.gamesHelper.activity, signInOptions).silentSignIn().addOnSuccessListener(this.gamesHelper.activity, new GoogleSignInSuccessListener(this)).addOnFailureListener(this.gamesHelper.activity, new LogFailureListener(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

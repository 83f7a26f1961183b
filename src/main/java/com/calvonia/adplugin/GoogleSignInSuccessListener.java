/*
 * Handles a successful silent Google sign-in by logging it and, only when AdPlugIn.getGCUID()
 * returns an empty string, calling the helper's trySilentSignIn.
 */
package com.calvonia.adplugin;

import static com.solbevio.premium.sudokupuzzle.StringDecoder.decode;

import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnSuccessListener;

class GoogleSignInSuccessListener implements OnSuccessListener<GoogleSignInAccount> {

    final GooglePlaySignInTask task;

    GoogleSignInSuccessListener(GooglePlaySignInTask googlePlaySignInTask) {
        this.task = googlePlaySignInTask;
    }

    public void handleSignInAccount(GoogleSignInAccount googleSignInAccount) {
        Log.d(this.task.gamesHelper.logTag, decode(""));
        // getGCUID() must return a non-null string here, since isEmpty() is called on it directly.
        if (AdPlugIn.getGCUID().isEmpty()) {
            this.task.gamesHelper.trySilentSignIn();
        }
    }

    @Override
    public void onSuccess(GoogleSignInAccount account) {
        this.handleSignInAccount(account);
    }
}

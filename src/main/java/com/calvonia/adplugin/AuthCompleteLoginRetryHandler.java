/*
 * Handles a Firebase Auth result the same way as the login handler: the outcome sets
 * AdPlugIn.firebaseLoggedIn, success continues to AdPlugIn.fetchDatabaseValue with the saved path
 * and key, and failure goes to AdPlugIn.onInfoboxUpdateFailed without another sign-in attempt.
 */
package com.calvonia.adplugin;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

final class AuthCompleteLoginRetryHandler implements OnCompleteListener<AuthResult> {

    final String path;
    final String key;

    AuthCompleteLoginRetryHandler(String path, String key) {
        this.path = path;
        this.key = key;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        AdPlugIn.firebaseLoggedIn = task.isSuccessful();
        if (AdPlugIn.firebaseLoggedIn) {
            AdPlugIn.fetchDatabaseValue(path, key);
        } else {
            AdPlugIn.onInfoboxUpdateFailed();
        }
    }
}

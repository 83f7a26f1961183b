/*
 * Completion callback for a retried sign-in that stores the outcome in firebaseLoggedIn. On
 * success it reads the request's key from the database. On failure it passes the request's default
 * value straight to the string callback, so a value is still delivered.
 */
package com.calvonia.adplugin;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

class ReauthCompleteListener implements OnCompleteListener<AuthResult> {
    final SignInRetryListener request;

    ReauthCompleteListener(SignInRetryListener request) {
        this.request = request;
    }

    public void onComplete(Task<AuthResult> task) {
        AdPlugIn.firebaseLoggedIn = task.isSuccessful();
        if (AdPlugIn.firebaseLoggedIn) {
            AdPlugIn.readFromDatabase(this.request.key, this.request.defaultValue);
        } else {
            AdPlugIn.dispatchStringCallback(this.request.defaultValue);
        }
    }
}

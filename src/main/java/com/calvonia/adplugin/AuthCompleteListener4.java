/*
 * Completion callback for a Firebase sign-in that stores the outcome in AdPlugIn.firebaseLoggedIn,
 * then fetches top values for the stored key on success or sends an empty string to the string
 * callback on failure.
 */
package com.calvonia.adplugin;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

final class AuthCompleteListener4 implements OnCompleteListener<AuthResult> {
    final String key;

    AuthCompleteListener4(String key) {
        this.key = key;
    }

    public void onComplete(Task<AuthResult> task) {
        AdPlugIn.firebaseLoggedIn = task.isSuccessful();
        if (AdPlugIn.firebaseLoggedIn) {
            AdPlugIn.fetchTopValues(this.key);
        } else {
            AdPlugIn.dispatchStringCallback("");
        }
    }
}

/*
 * Handles the first sign-in attempt before the top values under a key are fetched. On success it
 * calls AdPlugIn.fetchTopValues at once. On failure it starts one anonymous sign-in, handled by
 * SignInFailureListener, which reads the key from this object.
 */
package com.calvonia.adplugin;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

final class SignInKeyListener implements OnCompleteListener<AuthResult> {
    final String key;

    SignInKeyListener(String key) {
        this.key = key;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        AdPlugIn.firebaseLoggedIn = task.isSuccessful();
        if (AdPlugIn.firebaseLoggedIn) {
            AdPlugIn.fetchTopValues(key);
        } else {
            AdPlugIn.firebaseAuth.signInAnonymously().addOnCompleteListener(new SignInFailureListener(this));
        }
    }
}

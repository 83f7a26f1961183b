/*
 * Handles the second anonymous sign-in started by SignInKeyListener. It records the outcome and,
 * on success, fetches the top values for the owner's key. Otherwise it calls
 * AdPlugIn.dispatchStringCallback, so a callback is still dispatched when both attempts fail.
 */
package com.calvonia.adplugin;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

class SignInFailureListener implements OnCompleteListener<AuthResult> {
    final SignInKeyListener owner;

    SignInFailureListener(SignInKeyListener owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        AdPlugIn.firebaseLoggedIn = task.isSuccessful();
        if (AdPlugIn.firebaseLoggedIn) {
            AdPlugIn.fetchTopValues(owner.key);
        } else {
            AdPlugIn.dispatchStringCallback("");
        }
    }
}

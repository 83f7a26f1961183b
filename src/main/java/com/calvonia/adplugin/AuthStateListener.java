/*
 * Last step of the retry started by AuthFailureListener2: stores the anonymous sign-in's success
 * in AdPlugIn.firebaseLoggedIn and stops, so a second failure leaves the flag false.
 */
package com.calvonia.adplugin;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

class AuthStateListener implements OnCompleteListener<AuthResult> {
    final AuthFailureListener2 authHelper;

    AuthStateListener(AuthFailureListener2 authHelper) {
        this.authHelper = authHelper;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        AdPlugIn.firebaseLoggedIn = task.isSuccessful();
    }
}

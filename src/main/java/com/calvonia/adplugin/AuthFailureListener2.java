/*
 * Stores a Firebase sign-in result in AdPlugIn.firebaseLoggedIn and, when sign-in failed, tries
 * once more with anonymous sign-in, whose result AuthStateListener records.
 */
package com.calvonia.adplugin;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

class AuthFailureListener2 implements OnCompleteListener<AuthResult> {
    final InitTask authHelper;

    AuthFailureListener2(InitTask authHelper) {
        this.authHelper = authHelper;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        AdPlugIn.firebaseLoggedIn = task.isSuccessful();
        // There is only one retry: AuthStateListener sets the flag and never signs in again.
        if (!task.isSuccessful()) {
            AdPlugIn.firebaseAuth.signInAnonymously().addOnCompleteListener(new AuthStateListener(this));
        }
    }
}

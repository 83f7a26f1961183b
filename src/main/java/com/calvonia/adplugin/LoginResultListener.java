/*
 * Firebase auth completion listener that records only whether sign-in succeeded, overwriting
 * AdPlugIn.firebaseLoggedIn.
 */
package com.calvonia.adplugin;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

final class LoginResultListener implements OnCompleteListener<AuthResult> {
    @Override
    public void onComplete(Task<AuthResult> task) {
        AdPlugIn.firebaseLoggedIn = task.isSuccessful();
    }
}

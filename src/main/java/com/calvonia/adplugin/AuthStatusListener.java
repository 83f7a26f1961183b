/*
 * Sets the shared AdPlugIn.firebaseLoggedIn flag from a Firebase sign-in task's success; a failure
 * leaves it false, with no retry and no notice.
 */
package com.calvonia.adplugin;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

class AuthStatusListener implements OnCompleteListener<AuthResult> {
    final InitTask authHelper;

    AuthStatusListener(InitTask authHelper) {
        this.authHelper = authHelper;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        AdPlugIn.firebaseLoggedIn = task.isSuccessful();
    }
}

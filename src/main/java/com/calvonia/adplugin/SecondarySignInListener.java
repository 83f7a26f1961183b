/*
 * Completes the anonymous sign-in on the second Firebase app started by InitTask. It stores
 * success in AdPlugIn.secondaryAppSignedIn and calls syncUserId whether or not sign-in worked.
 */
package com.calvonia.adplugin;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

class SecondarySignInListener implements OnCompleteListener<AuthResult> {

    final InitTask task;

    SecondarySignInListener(InitTask task) {
        this.task = task;
    }

    @Override
    public void onComplete(Task<AuthResult> authResultTask) {
        AdPlugIn.secondaryAppSignedIn = authResultTask.isSuccessful();
        AdPlugIn.syncUserId();
    }
}

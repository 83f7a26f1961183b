/*
 * Second step of the retry chain begun by SignInRetryListener2. After the anonymous sign-in it
 * stores the outcome in AdPlugIn.firebaseLoggedIn, then reads the database value for that
 * listener's path and key, or reports the infobox update as failed.
 */
package com.calvonia.adplugin;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

class CredentialRetryListener implements OnCompleteListener<AuthResult> {

    final SignInRetryListener2 task;

    CredentialRetryListener(SignInRetryListener2 task) {
        this.task = task;
    }

    @Override
    public void onComplete(Task<AuthResult> authResultTask) {
        AdPlugIn.firebaseLoggedIn = authResultTask.isSuccessful();
        if (AdPlugIn.firebaseLoggedIn) {
            AdPlugIn.fetchDatabaseValue(task.path, task.key);
        } else {
            AdPlugIn.onInfoboxUpdateFailed();
        }
    }
}

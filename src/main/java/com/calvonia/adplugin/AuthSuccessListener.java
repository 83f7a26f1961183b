/*
 * Stores the sign-in outcome in AdPlugIn.firebaseLoggedIn and, when it succeeded, starts
 * AdPlugIn.downloadFile with the three strings given to the constructor.
 */
package com.calvonia.adplugin;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

final class AuthSuccessListener implements OnCompleteListener<AuthResult> {
    @Override
    public void onComplete(Task<AuthResult> task) {
        AdPlugIn.firebaseLoggedIn = task.isSuccessful();
        if (AdPlugIn.firebaseLoggedIn) {
            // The download runs only after a successful sign-in. On failure there is no retry
            // here, unlike EmailAuthRetryListener.
            AdPlugIn.downloadFile(localPath, keysJson, remotePath, false);
        }
    }

    AuthSuccessListener(String localPath, String keysJson, String remotePath) {
        this.localPath = localPath;
        this.keysJson = keysJson;
        this.remotePath = remotePath;
    }

    final String localPath;
    final String keysJson;
    final String remotePath;
}

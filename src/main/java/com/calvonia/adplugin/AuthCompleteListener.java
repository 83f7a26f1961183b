/*
 * Completes a Firebase sign-in and stores its outcome in AdPlugIn.firebaseLoggedIn before
 * branching. On success it goes on to fetch metadata for the saved local and remote paths; on
 * failure it calls notifyDownloadNeeded with 2.
 */
package com.calvonia.adplugin;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

/**
 * Firebase auth completion callback.
 */
final class AuthCompleteListener implements OnCompleteListener<AuthResult> {

    final String localPath;
    final String remotePath;

    AuthCompleteListener(String localPath, String remotePath) {
        this.localPath = localPath;
        this.remotePath = remotePath;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        AdPlugIn.firebaseLoggedIn = task.isSuccessful();
        if (AdPlugIn.firebaseLoggedIn) {
            AdPlugIn.fetchFileMetadata(localPath, this.remotePath);
        } else {
            AdPlugIn.notifyDownloadNeeded(2);
        }
    }
}

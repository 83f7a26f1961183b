/*
 * Completion callback for a Firebase Auth sign-in that stores success in
 * AdPlugIn.firebaseLoggedIn. It then either continues to AdPlugIn.fetchFileMetadata with the local
 * and remote paths kept from construction, or, when sign-in failed, calls
 * AdPlugIn.notifyDownloadNeeded with 2 and stops there.
 */
package com.calvonia.adplugin;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

final class AuthCompleteSignupHandler implements OnCompleteListener<AuthResult> {

    final String localPath;
    final String remotePath;

    AuthCompleteSignupHandler(String localPath, String remotePath) {
        this.localPath = localPath;
        this.remotePath = remotePath;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        AdPlugIn.firebaseLoggedIn = task.isSuccessful();
        if (AdPlugIn.firebaseLoggedIn) {
            AdPlugIn.fetchFileMetadata(localPath, remotePath);
        } else {
            AdPlugIn.notifyDownloadNeeded(2);
        }
    }
}

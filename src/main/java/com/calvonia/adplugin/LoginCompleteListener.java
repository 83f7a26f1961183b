/*
 * After a Firebase sign-in attempt, stores the result in AdPlugIn.firebaseLoggedIn, then either
 * starts uploadFileToStorage with false as the last argument or calls notifyDownloadFailed(0),
 * without trying again.
 */
package com.calvonia.adplugin;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

final class LoginCompleteListener implements OnCompleteListener<AuthResult> {
    final String remotePath;
    final String localPath;
    final String fileName;

    LoginCompleteListener(String remotePath, String localPath, String fileName) {
        this.remotePath = remotePath;
        this.localPath = localPath;
        this.fileName = fileName;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        AdPlugIn.firebaseLoggedIn = task.isSuccessful();
        if (AdPlugIn.firebaseLoggedIn) {
            AdPlugIn.uploadFileToStorage(this.remotePath, this.localPath, this.fileName, false);
            // Returning here keeps the failure notice from following a started upload.
            return;
        }
        AdPlugIn.notifyDownloadFailed(0);
    }
}

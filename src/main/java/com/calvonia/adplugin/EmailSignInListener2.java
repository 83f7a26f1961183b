/*
 * Continuation for a sign-in that comes before an upload. It stores the outcome in
 * AdPlugIn.firebaseLoggedIn, then either calls uploadFileToStorage with its three stored strings
 * and true, or reports a failed download with code 0.
 */
package com.calvonia.adplugin;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

final class EmailSignInListener2 implements OnCompleteListener<AuthResult> {

    final String remotePath;
    final String localPath;
    final String fileName;

    EmailSignInListener2(String remotePath, String localPath, String fileName) {
        this.remotePath = remotePath;
        this.localPath = localPath;
        this.fileName = fileName;
    }

    @Override
    public void onComplete(Task<AuthResult> authResultTask) {
        AdPlugIn.firebaseLoggedIn = authResultTask.isSuccessful();
        if (AdPlugIn.firebaseLoggedIn) {
            AdPlugIn.uploadFileToStorage(remotePath, localPath, fileName, true);
        } else {
            AdPlugIn.notifyDownloadFailed(0);
        }
    }
}

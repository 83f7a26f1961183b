/*
 * Completion callback for the anonymous sign-in that SignInWithCredentialListener starts after its
 * own sign-in failed. On success it uploads the file named by that listener's paths and file name,
 * always with useMax false. On failure it reports notifyDownloadFailed(0).
 */
package com.calvonia.adplugin;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

class AuthResultListener3 implements OnCompleteListener<AuthResult> {
    final SignInWithCredentialListener credentials;

    AuthResultListener3(SignInWithCredentialListener credentialsListener) {
        this.credentials = credentialsListener;
    }

    public void onComplete(Task<AuthResult> task) {
        AdPlugIn.firebaseLoggedIn = task.isSuccessful();
        if (AdPlugIn.firebaseLoggedIn) {
            AdPlugIn.uploadFileToStorage(this.credentials.remotePath, this.credentials.localPath, this.credentials.fileName, false);
        } else {
            AdPlugIn.notifyDownloadFailed(0);
        }
    }
}

/*
 * Finishes a Firebase sign-in and then either starts an upload or reports a metadata failure. The
 * shared AdPlugIn.firebaseLoggedIn flag is set from the task result before the branch, so other
 * code can see the login state even when the upload is skipped.
 */
package com.calvonia.adplugin;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

final class AuthCompleteListener2 implements OnCompleteListener<AuthResult> {
    /**
     * These fields are filled once by the constructor and passed unchanged to uploadFileWithName.
     */
    final String localPath;
    final String keysJson;
    final String remotePath;

    AuthCompleteListener2(String localPath, String keysJson, String remotePath) {
        this.localPath = localPath;
        this.keysJson = keysJson;
        this.remotePath = remotePath;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        AdPlugIn.firebaseLoggedIn = task.isSuccessful();
        if(AdPlugIn.firebaseLoggedIn) {
            AdPlugIn.uploadFileWithName(localPath,keysJson,remotePath);
        } else {
            AdPlugIn.onMetaDataFailed();
        }
    }
}

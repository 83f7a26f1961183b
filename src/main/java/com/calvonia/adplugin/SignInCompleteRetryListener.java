/*
 * Stores the sign-in outcome in AdPlugIn.firebaseLoggedIn. On success it calls fetchFileMetadata
 * with the parent handler's localPath and remotePath; otherwise it calls notifyDownloadNeeded with
 * code 2.
 */
package com.calvonia.adplugin;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

class SignInCompleteRetryListener implements OnCompleteListener<AuthResult> {

    final AuthCompleteWebHandler parent;

    SignInCompleteRetryListener(AuthCompleteWebHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        AdPlugIn.firebaseLoggedIn = task.isSuccessful();
        if (AdPlugIn.firebaseLoggedIn) {
            AdPlugIn.fetchFileMetadata(parent.localPath, parent.remotePath);
        } else {
            AdPlugIn.notifyDownloadNeeded(2);
        }
    }
}

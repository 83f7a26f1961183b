/*
 * Second attempt in the sign-in chain before an upload: takes the paths and file name from the
 * ReauthCompleteListener2 that created it, uploads with true on success, and calls
 * notifyDownloadFailed(0) on failure, ending the chain.
 */
package com.calvonia.adplugin;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

class RetryLoginListener implements OnCompleteListener<AuthResult> {
    final ReauthCompleteListener2 request;

    RetryLoginListener(ReauthCompleteListener2 authHelper) {
        this.request = authHelper;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        AdPlugIn.firebaseLoggedIn = task.isSuccessful();
        if (AdPlugIn.firebaseLoggedIn) {
            AdPlugIn.uploadFileToStorage(this.request.remotePath, this.request.localPath, this.request.fileName, true);
        } else {
            AdPlugIn.notifyDownloadFailed(0);
        }
    }
}

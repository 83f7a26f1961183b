/*
 * Handles the second anonymous sign-in started by AuthThenReportListener. It records the outcome
 * in AdPlugIn.firebaseLoggedIn and, on success, starts the download with the parent's stored paths
 * and keys.
 */
package com.calvonia.adplugin;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

class AuthRetryListener3 implements OnCompleteListener<AuthResult> {

    AuthRetryListener3(AuthThenReportListener parent)
    {
        this.source = parent;
    }

    final AuthThenReportListener source;

    @Override
    public void onComplete(Task<AuthResult> task) {
        AdPlugIn.firebaseLoggedIn = task.isSuccessful();
        // A failure here starts no further sign-in, so at most two attempts are made.
        if (AdPlugIn.firebaseLoggedIn)
        {
            AdPlugIn.downloadFile(source.localPath, source.keysJson, source.remotePath, true);
        }
    }
}

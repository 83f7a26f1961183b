/*
 * Handles the anonymous sign-in that AuthRetryListener starts after a failed first attempt. It
 * stores the result in AdPlugIn.firebaseLoggedIn and, on success, uploads using the paths and keys
 * held by that retry listener. If this second attempt also fails, it reports onMetaDataFailed and
 * starts no further sign-in.
 */
package com.calvonia.adplugin;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

class AuthFallbackListener implements OnCompleteListener<AuthResult> {
    final AuthRetryListener retryListener;

    AuthFallbackListener(AuthRetryListener listener) {
        retryListener = listener;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        AdPlugIn.firebaseLoggedIn = task.isSuccessful();
        if(AdPlugIn.firebaseLoggedIn) {
            AdPlugIn.uploadFileWithName(retryListener.localPath,retryListener.keysJson,retryListener.remotePath);
        } else {
            AdPlugIn.onMetaDataFailed();
        }
    }
}

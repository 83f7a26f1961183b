/*
 * Completion handler for the anonymous sign-in fallback. It records the result in
 * AdPlugIn.firebaseLoggedIn and, only on success, downloads using the paths and keys held by the
 * EmailAuthRetryListener that created it.
 */
package com.calvonia.adplugin;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

class AuthFallbackListener2 implements OnCompleteListener<AuthResult> {

    AuthFallbackListener2(EmailAuthRetryListener listener){
        prev = listener;
    }

    final EmailAuthRetryListener prev;

    @Override
    public void onComplete(Task<AuthResult> task) {
        // A failure also writes false here, so the flag reflects only the latest attempt.
        AdPlugIn.firebaseLoggedIn = task.isSuccessful();
        if (AdPlugIn.firebaseLoggedIn) {
            AdPlugIn.downloadFile(prev.localPath, prev.keysJson, prev.remotePath, false);
        }
    }
}

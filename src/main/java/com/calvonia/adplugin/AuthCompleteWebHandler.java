/*
 * Completion callback for a Firebase Auth sign-in that stores the outcome in
 * AdPlugIn.firebaseLoggedIn and, on success, passes its local and remote paths to
 * AdPlugIn.fetchFileMetadata.
 */
package com.calvonia.adplugin;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

final class AuthCompleteWebHandler implements OnCompleteListener<AuthResult> {

    final String localPath;
    final String remotePath;

    AuthCompleteWebHandler(String localPath, String remotePath) {
        this.localPath = localPath;
        this.remotePath = remotePath;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        AdPlugIn.firebaseLoggedIn = task.isSuccessful();
        if (AdPlugIn.firebaseLoggedIn) {
            AdPlugIn.fetchFileMetadata(localPath, remotePath);
        } else {
            // On failure it starts a new anonymous sign-in and hands itself to
            // SignInCompleteRetryListener, so the retry still has both paths.
            AdPlugIn.firebaseAuth.signInAnonymously().addOnCompleteListener(new SignInCompleteRetryListener(this));
        }
    }
}

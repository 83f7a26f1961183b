package com.calvonia.adplugin;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

/**
 * Firebase auth completion callback.
 */
final class AuthCompleteListener implements OnCompleteListener<AuthResult> {

    final String email;
    final String password;

    AuthCompleteListener(String em, String pw) {
        this.email = em;
        this.password = pw;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        AdPlugIn.firebaseLoggedIn = task.isSuccessful();
        if (AdPlugIn.firebaseLoggedIn) {
            AdPlugIn.fetchFileMetadata(email, this.password);
        } else {
            AdPlugIn.notifyDownloadNeeded(2);
        }
    }
}

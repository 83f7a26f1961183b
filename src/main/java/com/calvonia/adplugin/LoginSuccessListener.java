package com.calvonia.adplugin;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

final class LoginSuccessListener implements OnCompleteListener<AuthResult> {
    final String email;
    final String password;
    final String username;

    LoginSuccessListener(String email, String password, String username) {
        this.email = email;
        this.password = password;
        this.username = username;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        AdPlugIn.firebaseLoggedIn = task.isSuccessful();
        if (AdPlugIn.firebaseLoggedIn) {
            AdPlugIn.uploadFileToStorage(this.email, this.password, this.username, true);
        } else {
            AdPlugIn.notifyDownloadFailed(0);
        }
    }
}

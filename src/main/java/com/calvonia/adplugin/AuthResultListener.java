package com.calvonia.adplugin;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

final class AuthResultListener implements OnCompleteListener<AuthResult> {
    @Override
    public void onComplete(Task<AuthResult> task) {
        AdPlugIn.firebaseLoggedIn = task.isSuccessful();
        if (AdPlugIn.firebaseLoggedIn) {
            AdPlugIn.downloadFile(account, userName, authToken, false);
        }
    }

    AuthResultListener(String account, String userName, String authToken) {
        this.account = account;
        this.userName = userName;
        this.authToken = authToken;
    }

    final String account;
    final String userName;
    final String authToken;
}

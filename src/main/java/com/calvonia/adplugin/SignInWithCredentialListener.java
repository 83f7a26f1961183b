package com.calvonia.adplugin;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

final class SignInWithCredentialListener implements OnCompleteListener<AuthResult> {
    final String email;
    final String password;
    final String token;

    SignInWithCredentialListener(String email, String password, String str) {
        this.email = email;
        this.password = password;
        this.token = str;
    }

    public void onComplete(Task<AuthResult> task) {
        AdPlugIn.firebaseLoggedIn = task.isSuccessful();
        if (AdPlugIn.firebaseLoggedIn) {
            AdPlugIn.uploadFileToStorage(this.email, this.password, this.token, false);
        } else {
            AdPlugIn.firebaseAuth.signInAnonymously().addOnCompleteListener(new AuthResultListener3(this));
        }
    }
}

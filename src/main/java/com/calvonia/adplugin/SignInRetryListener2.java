package com.calvonia.adplugin;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

final class SignInRetryListener2 implements OnCompleteListener<AuthResult> {

    final String email;
    final String password;

    SignInRetryListener2(String email, String password) {
        this.email = email;
        this.password = password;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        AdPlugIn.firebaseLoggedIn = task.isSuccessful();
        if (AdPlugIn.firebaseLoggedIn) {
            AdPlugIn.fetchDatabaseValue(email, password);
        } else {
            AdPlugIn.firebaseAuth.signInAnonymously().addOnCompleteListener(new CredentialRetryListener(this));
        }
    }
}

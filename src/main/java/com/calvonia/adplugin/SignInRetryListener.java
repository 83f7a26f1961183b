package com.calvonia.adplugin;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

final class SignInRetryListener implements OnCompleteListener<AuthResult> {
    final String userId;
    final String token;

    SignInRetryListener(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        AdPlugIn.firebaseLoggedIn = task.isSuccessful();
        if (AdPlugIn.firebaseLoggedIn) {
            AdPlugIn.readFromDatabase(this.userId, this.token);
        } else {
            AdPlugIn.firebaseAuth.signInAnonymously().addOnCompleteListener(new ReauthCompleteListener(this));
        }
    }
}

package com.calvonia.adplugin;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

final class TokenAuthListener implements OnCompleteListener<AuthResult> {
    final String token;

    TokenAuthListener(String token) {
        this.token = token;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        AdPlugIn.firebaseLoggedIn = task.isSuccessful();
        if (AdPlugIn.firebaseLoggedIn) {
            AdPlugIn.queryFirebaseValue(this.token);
        } else {
            AdPlugIn.firebaseAuth.signInAnonymously().addOnCompleteListener(new TokenRetryListener(this));
        }
    }
}

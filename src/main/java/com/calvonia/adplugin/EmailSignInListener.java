package com.calvonia.adplugin;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

final class EmailSignInListener implements OnCompleteListener<AuthResult> {
    final String token;

    EmailSignInListener(String token) {
        this.token = token;
    }

    public void onComplete(Task<AuthResult> task) {
        AdPlugIn.firebaseLoggedIn = task.isSuccessful();
        if (AdPlugIn.firebaseLoggedIn) {
            AdPlugIn.fetchTopValues(this.token);
        } else {
            AdPlugIn.dispatchStringCallback("");
        }
    }
}

package com.calvonia.adplugin;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

final class TokenSignInListener implements OnCompleteListener<AuthResult> {

    final String email;

    TokenSignInListener(String email) {
        this.email = email;
    }

    @Override
    public void onComplete(Task<AuthResult> authResultTask) {
        AdPlugIn.firebaseLoggedIn = authResultTask.isSuccessful();
        if (AdPlugIn.firebaseLoggedIn) {
            AdPlugIn.queryFirebaseValue(email);
        } else {
            AdPlugIn.notifyInfoboxNeedUpdate(0);
        }
    }
}

package com.calvonia.adplugin;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

final class SignInResultListener implements OnCompleteListener<AuthResult> {
    final String email;
    final String password;

    SignInResultListener(String email, String password) {
        this.email = email;
        this.password = password;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        AdPlugIn.firebaseLoggedIn = task.isSuccessful();
        if (AdPlugIn.firebaseLoggedIn) {
            AdPlugIn.readFromDatabase(this.email, this.password);
        } else {
            AdPlugIn.dispatchStringCallback(this.password);
        }
    }
}

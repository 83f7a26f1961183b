package com.calvonia.adplugin;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

final class AuthCompleteLoginHandler implements OnCompleteListener<AuthResult> {

    final String firstArg;
    final String secondArg;

    AuthCompleteLoginHandler(String A, String B) {
        firstArg = A;
        secondArg = B;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        AdPlugIn.firebaseLoggedIn = task.isSuccessful();
        if (AdPlugIn.firebaseLoggedIn) {
            AdPlugIn.fetchDatabaseValue(firstArg, secondArg);
        } else {
            AdPlugIn.onInfoboxUpdateFailed();
        }
    }
}

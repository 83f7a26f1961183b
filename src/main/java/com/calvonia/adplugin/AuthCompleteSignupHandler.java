package com.calvonia.adplugin;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

final class AuthCompleteSignupHandler implements OnCompleteListener<AuthResult> {

    final String firstArg;
    final String secondArg;

    AuthCompleteSignupHandler(String A, String B) {
        firstArg = A;
        secondArg = B;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        AdPlugIn.firebaseLoggedIn = task.isSuccessful();
        if (AdPlugIn.firebaseLoggedIn) {
            AdPlugIn.fetchFileMetadata(firstArg, secondArg);
        } else {
            AdPlugIn.notifyDownloadNeeded(2);
        }
    }
}

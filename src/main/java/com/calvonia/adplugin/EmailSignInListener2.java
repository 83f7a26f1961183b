package com.calvonia.adplugin;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

final class EmailSignInListener2 implements OnCompleteListener<AuthResult> {

    final String userId;
    final String password;
    final String label;

    EmailSignInListener2(String userId, String password, String label) {
        this.userId = userId;
        this.password = password;
        this.label = label;
    }

    @Override
    public void onComplete(Task<AuthResult> authResultTask) {
        AdPlugIn.firebaseLoggedIn = authResultTask.isSuccessful();
        if (AdPlugIn.firebaseLoggedIn) {
            AdPlugIn.uploadFileToStorage(userId, password, label, true);
        } else {
            AdPlugIn.notifyDownloadFailed(0);
        }
    }
}

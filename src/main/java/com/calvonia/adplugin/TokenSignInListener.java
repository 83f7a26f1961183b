/*
 * Stores the sign-in result in AdPlugIn.firebaseLoggedIn, then calls queryFirebaseValue with the
 * stored version or, if sign-in failed, calls notifyInfoboxNeedUpdate with 0.
 */
package com.calvonia.adplugin;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

final class TokenSignInListener implements OnCompleteListener<AuthResult> {

    final String version;

    TokenSignInListener(String version) {
        this.version = version;
    }

    @Override
    public void onComplete(Task<AuthResult> authResultTask) {
        AdPlugIn.firebaseLoggedIn = authResultTask.isSuccessful();
        if (AdPlugIn.firebaseLoggedIn) {
            AdPlugIn.queryFirebaseValue(version);
        } else {
            AdPlugIn.notifyInfoboxNeedUpdate(0);
        }
    }
}

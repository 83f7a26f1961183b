/*
 * Last attempt for a TokenAuthListener's request: stores the sign-in result, then queries the
 * value using the version read from that listener on success, or calls notifyInfoboxNeedUpdate(0)
 * on failure.
 */
package com.calvonia.adplugin;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

class TokenRetryListener implements OnCompleteListener<AuthResult> {
    final TokenAuthListener request;

    TokenRetryListener(TokenAuthListener tokenAuthListener) {
        this.request = tokenAuthListener;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        AdPlugIn.firebaseLoggedIn = task.isSuccessful();
        if (AdPlugIn.firebaseLoggedIn) {
            AdPlugIn.queryFirebaseValue(this.request.version);
        } else {
            AdPlugIn.notifyInfoboxNeedUpdate(0);
        }
    }
}

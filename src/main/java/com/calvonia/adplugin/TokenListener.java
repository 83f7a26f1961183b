/*
 * Sets firebaseLoggedIn from a sign-in task, then either queries the Firebase value for its
 * version string on success or calls notifyInfoboxNeedUpdate(0) on failure, without retrying.
 */
package com.calvonia.adplugin;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

final class TokenListener implements OnCompleteListener<AuthResult> {
    final String version;

    TokenListener(String version) {
        this.version = version;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        AdPlugIn.firebaseLoggedIn = task.isSuccessful();
        if (AdPlugIn.firebaseLoggedIn) {
            AdPlugIn.queryFirebaseValue(this.version);
        } else {
            AdPlugIn.notifyInfoboxNeedUpdate(0);
        }
    }
}

/*
 * First sign-in attempt before a Firebase value query for the stored version string: success calls
 * queryFirebaseValue(version), and failure starts an anonymous sign-in whose TokenRetryListener
 * makes the last attempt.
 */
package com.calvonia.adplugin;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

final class TokenAuthListener implements OnCompleteListener<AuthResult> {
    final String version;

    TokenAuthListener(String version) {
        this.version = version;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        AdPlugIn.firebaseLoggedIn = task.isSuccessful();
        if (AdPlugIn.firebaseLoggedIn) {
            AdPlugIn.queryFirebaseValue(this.version);
        } else {
            AdPlugIn.firebaseAuth.signInAnonymously().addOnCompleteListener(new TokenRetryListener(this));
        }
    }
}

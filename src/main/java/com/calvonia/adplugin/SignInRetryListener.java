/*
 * First sign-in attempt before a database read: success goes straight to readFromDatabase(key,
 * defaultValue), and failure starts an anonymous sign-in handled by a ReauthCompleteListener built
 * around this object.
 */
package com.calvonia.adplugin;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

final class SignInRetryListener implements OnCompleteListener<AuthResult> {
    final String key;
    final String defaultValue;

    SignInRetryListener(String key, String defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        AdPlugIn.firebaseLoggedIn = task.isSuccessful();
        if (AdPlugIn.firebaseLoggedIn) {
            AdPlugIn.readFromDatabase(this.key, this.defaultValue);
        } else {
            AdPlugIn.firebaseAuth.signInAnonymously().addOnCompleteListener(new ReauthCompleteListener(this));
        }
    }
}

/*
 * Handles a finished sign-in by storing the outcome in AdPlugIn.firebaseLoggedIn. Only if sign-in
 * succeeded does it write the value under the key for the current Firebase rank id. A failure is
 * not retried.
 */
package com.calvonia.adplugin;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

final class RankSubmitListener implements OnCompleteListener<AuthResult> {
    final String key;
    final int value;

    RankSubmitListener(String key, int value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        AdPlugIn.firebaseLoggedIn = task.isSuccessful();
        if (AdPlugIn.firebaseLoggedIn) {
            AdPlugIn.writeRealtimeData(key, AdPlugIn.getFirebaseRankID(), value);
        }
    }
}

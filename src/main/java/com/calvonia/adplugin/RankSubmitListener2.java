/*
 * Handles a finished sign-in by recording success in AdPlugIn.firebaseLoggedIn. On success it
 * writes the count under the key for the id from AdPlugIn.getFirebaseRankID. On failure it does
 * nothing more.
 */
package com.calvonia.adplugin;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

final class RankSubmitListener2 implements OnCompleteListener<AuthResult> {
    final String key;
    final int count;

    RankSubmitListener2(String key, int count) {
        this.key = key;
        this.count = count;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        AdPlugIn.firebaseLoggedIn = task.isSuccessful();
        if (AdPlugIn.firebaseLoggedIn) {
            AdPlugIn.writeRealtimeData(key, AdPlugIn.getFirebaseRankID(), count);
        }
    }
}

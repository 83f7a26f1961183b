/*
 * Firebase auth completion listener that updates AdPlugIn.firebaseLoggedIn. Only on success does
 * it write the pending request's key and count under the Firebase rank ID; on failure the request
 * is dropped.
 */
package com.calvonia.adplugin;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

class RankAuthListener implements OnCompleteListener<AuthResult> {
    final RankAuthListener2 request;
    RankAuthListener(RankAuthListener2 request) {
        this.request = request;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        AdPlugIn.firebaseLoggedIn = task.isSuccessful();

        if (AdPlugIn.firebaseLoggedIn) {
            AdPlugIn.writeRealtimeData(request.key, AdPlugIn.getFirebaseRankID(), request.count);
        }
    }
}

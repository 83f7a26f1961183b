/*
 * After a successful Firestore read, stores the document's data map in AdPlugIn.extraParams and
 * only then calls reportInstalledApps; a null snapshot does nothing.
 */
package com.calvonia.adplugin;

import com.google.android.gms.tasks.OnSuccessListener;

final class FirestoreSuccessListener implements OnSuccessListener {
    public void handleDocument(com.google.firebase.firestore.DocumentSnapshot documentSnapshot) {
        if (documentSnapshot != null) {
            AdPlugIn.extraParams = documentSnapshot.getData();
            AdPlugIn.reportInstalledApps();
        }
    }

    @Override
    public void onSuccess(Object result) {
        handleDocument((com.google.firebase.firestore.DocumentSnapshot) result);
    }
}

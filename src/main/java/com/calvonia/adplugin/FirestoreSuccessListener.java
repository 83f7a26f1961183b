package com.calvonia.adplugin;

import com.google.android.gms.tasks.OnSuccessListener;

final class FirestoreSuccessListener implements OnSuccessListener {
    public void handleDocument(com.google.firebase.firestore.i_2 documentSnapshot) {
        if (documentSnapshot != null) {
            AdPlugIn.extraParams = documentSnapshot.b();
            AdPlugIn.reportInstalledApps();
        }
    }

    @Override
    public void onSuccess(Object result) {
        handleDocument((com.google.firebase.firestore.i_2) result);
    }
}

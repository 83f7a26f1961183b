/*
 * On a successful Firestore query, stores the data of two documents, matched by decoded IDs, into
 * AdPlugIn.packageConfig and AdPlugIn.configMap, then calls AdPlugIn.reportInstalledApps.
 */
package com.calvonia.adplugin;

import com.google.android.gms.tasks.OnSuccessListener;
import com.solbevio.premium.sudokupuzzle.StringDecoder;

import java.util.List;

final class RemoteConfigListener implements OnSuccessListener<com.google.firebase.firestore.QuerySnapshot> {
    @Override
    public void onSuccess(com.google.firebase.firestore.QuerySnapshot queryDocumentSnapshots) {
        if (queryDocumentSnapshots != null) {
            final List<com.google.firebase.firestore.DocumentSnapshot> documents = queryDocumentSnapshots.getDocuments();
            for (com.google.firebase.firestore.DocumentSnapshot document : documents) {
                if (document.getId().contentEquals(StringDecoder.decode(""))) {
                    // If several documents share an ID, the last one wins, and a missing document
                    // leaves the old value in place.
                    AdPlugIn.packageConfig = document.getData();
                } else if (document.getId().contentEquals(StringDecoder.decode(""))) {
                    AdPlugIn.configMap = document.getData();
                }
            }
            // Runs whether or not either document was found, as long as the snapshot is non-null.
            AdPlugIn.reportInstalledApps();
        }
    }
}

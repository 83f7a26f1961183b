package com.calvonia.adplugin;

import com.google.android.gms.tasks.OnSuccessListener;
import com.solbevio.premium.sudokupuzzle.StringDecoder;

import java.util.List;

final class RemoteConfigListener implements OnSuccessListener<com.google.firebase.firestore.B> {
    @Override
    public void onSuccess(com.google.firebase.firestore.B queryDocumentSnapshots) {
        if (queryDocumentSnapshots != null) {
            final List<com.google.firebase.firestore.i_2> documents = queryDocumentSnapshots.a();
            for (com.google.firebase.firestore.i_2 document : documents) {
                if (document.c().contentEquals(StringDecoder.decode(""))) {
                    AdPlugIn.packageConfig = document.b();
                } else if (document.c().contentEquals(StringDecoder.decode(""))) {
                    AdPlugIn.configMap = document.b();
                }
            }
            AdPlugIn.reportInstalledApps();
        }
    }
}

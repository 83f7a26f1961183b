package com.calvonia.adplugin;

import com.mopub.network.ImpressionData;
import com.mopub.network.ImpressionListener;

class ImpressionTracker implements ImpressionListener {

    ImpressionTracker(MoPubAdManager owner){
        adManager = owner;
    }

    final MoPubAdManager adManager;

    @Override
    public void onImpression(String adUnitId, ImpressionData impressionData) {
        if (impressionData != null) {
            adManager.trackRoi(impressionData.getJsonRepresentation());
        }
    }
}

package com.calvonia.adplugin;

import com.mopub.network.ImpressionData;
import com.mopub.network.ImpressionListener;

class ImpressionTracker implements ImpressionListener {

    ImpressionTracker(MoPubAdManager owner){
        prev = owner;
    }

    final MoPubAdManager prev;

    @Override
    public void onImpression(String adUnitId, ImpressionData impressionData) {
        if (impressionData != null) {
            prev.trackRoi(impressionData.getJsonRepresentation());
        }
    }
}

// Stand-in for the Amazon ads SDK's bid request: setSizes sets the size, loadAd asks for the bid, answered on the
// main thread; an app that has not registered gets an error.
package com.amazon.device.ads;

import android.os.Handler;
import android.os.Looper;

public class DTBAdRequest {
    private DTBAdSize size;

    public void setSizes(DTBAdSize adSize) {
        size = adSize;
    }

    public void loadAd(DTBAdCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (AdRegistration.appKey == null || AdRegistration.appKey.isEmpty()) {
                callback.onFailure(new AdError("app not registered"));
            } else {
                callback.onSuccess(new DTBAdResponse(size));
            }
        });
    }
}

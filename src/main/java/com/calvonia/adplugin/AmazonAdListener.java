/*
 * Takes the result of a DTB banner bid request and records it on the host of the owning
 * BannerLoadTask. A failure only sets the host's bannerCount to 2. A success first passes the
 * response's MoPub keywords to setBannerKeywords and then sets bannerCount to 1.
 */
package com.calvonia.adplugin;

import android.util.Log;

import com.solbevio.premium.sudokupuzzle.StringDecoder;

class AmazonAdListener implements com.amazon.device.ads.DTBAdCallback {
    final BannerLoadTask loadTask;

    AmazonAdListener(BannerLoadTask task) {
        this.loadTask = task;
    }

    @Override
    public void onFailure(com.amazon.device.ads.AdError error) {
        Log.d(StringDecoder.decode(""),
                StringDecoder.decode("") + error.getMessage());
        loadTask.host.bannerCount = 2;
    }

    @Override
    public void onSuccess(com.amazon.device.ads.DTBAdResponse response) {
        Log.d(StringDecoder.decode(""),
                StringDecoder.decode("") + response.getMoPubKeywords());
        loadTask.host.setBannerKeywords(response.getMoPubKeywords());
        loadTask.host.bannerCount = 1;
    }
}

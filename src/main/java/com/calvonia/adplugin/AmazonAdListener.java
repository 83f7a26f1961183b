package com.calvonia.adplugin;

import android.util.Log;

import com.solbevio.premium.sudokupuzzle.StringDecoder;

class AmazonAdListener implements com.amazon.device.ads.i_2 {
    final BannerLoadTask loadTask;

    AmazonAdListener(BannerLoadTask task) {
        this.loadTask = task;
    }

    @Override
    public void a(com.amazon.device.ads.f_2 error) {
        Log.d(StringDecoder.decode(""),
                StringDecoder.decode("") + error.b());
        loadTask.host.bannerCount = 2;
    }

    @Override
    public void a(com.amazon.device.ads.m response) {
        Log.d(StringDecoder.decode(""),
                StringDecoder.decode("") + response.e());
        loadTask.host.setBannerKeywords(response.e());
        loadTask.host.bannerCount = 1;
    }
}

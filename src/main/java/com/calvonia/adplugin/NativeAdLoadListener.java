/*
 * Keeps MoPubAdManager's native ad state in step with load results. On a load it marks the ad
 * available, clears adEnabled, resets nativeFailCount, stamps bannerShownTime and puts the
 * rendered view into adLayout. On a failure it marks the ad unavailable, sets adEnabled and adds
 * one to nativeFailCount.
 */
package com.calvonia.adplugin;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.solbevio.premium.sudokupuzzle.StringDecoder;
import com.mopub.nativeads.AdapterHelper;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.ViewBinder;

class NativeAdLoadListener implements MoPubNative.MoPubNativeNetworkListener {
    final MoPubAdManager manager;

    NativeAdLoadListener(MoPubAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onNativeLoad(NativeAd nativeAd) {
        Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
        manager.available = true;
        manager.adEnabled = false;
        manager.nativeFailCount = 0;
        manager.bannerShownTime = System.currentTimeMillis();
        // Old views are removed first, so adLayout holds only the view of the newest ad.
        manager.adLayout.removeAllViews();
        ViewBinder binder = new ViewBinder.Builder(0).build();
        AdapterHelper helper = new AdapterHelper(manager.activity, 0, 3);
        View content = manager.activity.findViewById(android.R.id.content);
        View adView = helper.getAdView(null, (ViewGroup) content, nativeAd, binder);
        manager.adLayout.addView(adView);
    }

    @Override
    public void onNativeFail(NativeErrorCode errorCode) {
        Log.d(StringDecoder.decode(""), StringDecoder.decode("") + errorCode.toString());
        manager.available = false;
        manager.adEnabled = true;
        manager.nativeFailCount++;
    }
}

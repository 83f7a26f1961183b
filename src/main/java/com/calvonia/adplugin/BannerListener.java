/*
 * Handles MoPub banner events for a shared MoPubAdManager. A load adds the view to the manager's
 * mopubViews list unless it is already tracked, bumps a load counter, copies that count to each
 * analytics service that is switched on, and then notifies the manager. Both loads and failures
 * run a pending reload when bannerCount is nonzero. Clicks follow the same counter-and-analytics
 * pattern, using a separate request counter.
 */
package com.calvonia.adplugin;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.solbevio.premium.sudokupuzzle.StringDecoder;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

class BannerListener implements MoPubView.BannerAdListener {
    final MoPubAdManager adManager;

    BannerListener(MoPubAdManager manager) {
        this.adManager = manager;
    }

    @Override
    public void onBannerLoaded(MoPubView view) {
        Log.d(StringDecoder.decode(""), StringDecoder.decode("") + view.getAdWidth() + StringDecoder.decode("") + view.getAdHeight());
        // Track the view only once per view or ad unit
        boolean alreadyLoaded = false;
        // A view counts as already tracked if it is the same object or shares its ad unit id, so a
        // new view for a tracked unit is not added a second time.
        Iterator iterator = this.adManager.mopubViews.iterator();
        while (iterator.hasNext()) {
            MoPubView loadedView = (MoPubView) iterator.next();
            if (loadedView == view || TextUtils.equals(loadedView.getAdUnitId(), view.getAdUnitId())) {
                alreadyLoaded = true;
                break;
            }
        }
        if (!alreadyLoaded) {
            this.adManager.mopubViews.add(view);
        }
        // The three service checks below are independent, so any combination of them may report
        // the same count.
        int count = adManager.incrementLaunchCount();
        if (AdPlugIn.getIsUseFiA()) {
            AdPlugIn.firebaseSetUserProperty(StringDecoder.decode(""), String.valueOf(count));
        }
        if (AdPlugIn.getIsUseTG()) {
            JSONObject properties = new JSONObject();
            try {
                properties.put(StringDecoder.decode(""), count);
                // A JSONException from put is printed and caught, so the Facebook step and the
                // shown notification still run.
                AdPlugIn.setTGARoiAdUserProperties(properties);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The Facebook property is sent only when rewarded ads are also enabled in the manager.
        if (AdPlugIn.getIsUseF() && adManager.isRewardedEnabled()) {
            Bundle bundle = new Bundle();
            bundle.putInt(StringDecoder.decode(""), count);
            AdPlugIn.setFacebookUserProperties(bundle);
        }
        // A nonzero bannerCount triggers one reload with cleared keywords; setting it back to zero
        // afterwards keeps the next event from reloading again.
        if (this.adManager.bannerCount != 0) {
            this.adManager.setBannerKeywords("");
            this.adManager.loadAdOnUiThread();
            this.adManager.bannerCount = 0;
        }
        this.adManager.notifyBannerShown();
    }

    @Override
    public void onBannerFailed(MoPubView view, MoPubErrorCode code) {
        Log.e(StringDecoder.decode(""), StringDecoder.decode("") + code);
        // A failure zeroes bannerStartTime and runs the same reload check as a load, then hands
        // over to the manager's failure handler.
        this.adManager.bannerStartTime = 0;
        if (this.adManager.bannerCount != 0) {
            this.adManager.setBannerKeywords("");
            this.adManager.loadAdOnUiThread();
            this.adManager.bannerCount = 0;
        }
        this.adManager.onBannerFailed();
    }

    @Override
    public void onBannerClicked(MoPubView view) {
        Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
        // Clicks use a separate counter from loads, reported through the same three services.
        int count = adManager.incrementRequestCount();
        if (AdPlugIn.getIsUseFiA()) {
            AdPlugIn.firebaseSetUserProperty(StringDecoder.decode(""), String.valueOf(count));
        }
        if (AdPlugIn.getIsUseTG()) {
            JSONObject properties = new JSONObject();
            try {
                properties.put(StringDecoder.decode(""), count);
                AdPlugIn.setTGARoiAdUserProperties(properties);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (AdPlugIn.getIsUseF() && adManager.isRewardedEnabled()) {
            Bundle bundle = new Bundle();
            bundle.putInt(StringDecoder.decode(""), count);
            AdPlugIn.setFacebookUserProperties(bundle);
        }
        this.adManager.notifyBannerClicked();
    }

    @Override
    public void onBannerExpanded(MoPubView view) {
        // Expand and collapse events are only logged.
        Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
    }

    @Override
    public void onBannerCollapsed(MoPubView view) {
        Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
    }
}

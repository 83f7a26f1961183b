/*
 * Routes MoPub interstitial events back into the owning MoPubAdManager. A load resets that
 * interstitial's group bookkeeping and reports success. A failure clears lastShowTime, may add to
 * the group count, clears the flag and reports failure. Shown, clicked and dismissed events are
 * forwarded as reports.
 */
package com.calvonia.adplugin;

import android.util.Log;

import com.solbevio.premium.sudokupuzzle.StringDecoder;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

class InterstitialListener3 implements MoPubInterstitial.InterstitialAdListener {

    final MoPubAdManager manager;

    InterstitialListener3(MoPubAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
        // Count, priority time and flag are reset before refreshOnUiThread and notifyFetchSuccess
        // run, so both see this interstitial's cleared state.
        manager.setGroupCount(interstitial, 0);
        manager.setPriorityTime(interstitial, 0);
        manager.setGroupFlag(interstitial, false);
        manager.refreshOnUiThread();
        manager.notifyFetchSuccess();
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
        Log.e(StringDecoder.decode(""), StringDecoder.decode("") + errorCode);
        manager.lastShowTime = 0;
        // The count grows only when isLastInGroup is true, not on every failure; the flag is
        // cleared in both cases.
        if (manager.isLastInGroup(interstitial)) {
            manager.addGroupCount(interstitial, 1);
        }
        manager.setGroupFlag(interstitial, false);
        manager.notifyFetchFailed();
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {
        manager.reportInterstitialShown();
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {
        manager.reportInterstitialClick();
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        manager.reportInterstitialDismissed();
    }
}

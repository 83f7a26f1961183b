// Stand-in for the MoPub SDK's interstitial ad (an ad service, not served here). A load reports loaded on the main
// thread; a show puts a plain full-screen ad up and reports it shown, a tap on it clicked, its closing dismissed.
// The ad is playing from its show until it is dismissed (isCanFetch is false meanwhile), or until resetPlayStatus.
package com.mopub.mobileads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class MoPubInterstitial {
    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }

    private final Activity activity;
    private InterstitialAdListener listener;
    private boolean loaded;
    private boolean playing;

    /**
     * The ad unit id is ignored here.
     */
    public MoPubInterstitial(Activity activity, String adUnitId) {
        this.activity = activity;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Every load succeeds here, with no request, so onInterstitialFailed is never called, unlike
     * MoPub.
     */
    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            listener.onInterstitialLoaded(this);
        });
    }

    public boolean isReady() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        playing = true;
        Dialog ad = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View content = new View(activity);
        content.setBackgroundColor(Color.DKGRAY);
        content.setOnClickListener(v -> listener.onInterstitialClicked(this));
        ad.setContentView(content);
        ad.setOnDismissListener(dialog -> {
            playing = false;
            listener.onInterstitialDismissed(this);
        });
        ad.show();
        listener.onInterstitialShown(this);
        return true;
    }

    public boolean isCanFetch() {
        return !playing;
    }

    public void resetPlayStatus() {
        playing = false;
    }
}

// Stand-in for Google Mobile Ads' interstitial ad (an ad service, served only as an AAR), under the real and the
// obfuscated names the code calls. A load reports loaded on the main thread; a show puts a plain full-screen ad up
// and reports it opened, a tap on it leaving the application, its closing closed.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class InterstitialAd {
    private final Context context;
    private AdListener listener = new AdListener() {
    };
    private boolean loading;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    /**
     * The id is not kept and loadAd never needs it; the SDK stores the id and throws on a load
     * made before it is set.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public void loadAd(AdRequest request) {
        loading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            loading = false;
            loaded = true;
            listener.onAdLoaded();
        });
    }

    /** isLoaded */
    public boolean c() {
        return loaded;
    }

    /** isLoading */
    public boolean d() {
        return loading;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        Dialog ad = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View content = new View(context);
        content.setBackgroundColor(Color.GRAY);
        content.setOnClickListener(v -> listener.onAdLeftApplication());
        ad.setContentView(content);
        ad.setOnDismissListener(dialog -> listener.onAdClosed());
        ad.show();
        listener.onAdOpened();
    }
}

// Stand-in for the MoPub SDK's banner view (an ad service, not served here): a plain view that, once its ad has
// loaded (reported on the main thread), shows a standard 320x50 banner in a solid colour. It keeps its keywords.
package com.mopub.mobileads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class MoPubView extends FrameLayout {
    public interface BannerAdListener {
        void onBannerLoaded(MoPubView banner);

        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);

        void onBannerClicked(MoPubView banner);

        void onBannerExpanded(MoPubView banner);

        void onBannerCollapsed(MoPubView banner);
    }

    private String adUnitId;
    private String keywords;
    private BannerAdListener listener;
    private boolean loaded;

    public MoPubView(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (loaded && listener != null) {
                listener.onBannerClicked(this);
            }
        });
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    /**
     * Loads only when a listener is set and never fails; MoPub loads over the network whether or
     * not a listener is set.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                loaded = true;
                setBackgroundColor(Color.LTGRAY);
                listener.onBannerLoaded(this);
            }
        });
    }

    public void destroy() {
        listener = null;
        loaded = false;
    }

    /**
     * Fixed 320x50 here; MoPub gives the served ad's size.
     */
    public int getAdWidth() {
        return loaded ? 320 : 0;
    }

    public int getAdHeight() {
        return loaded ? 50 : 0;
    }
}

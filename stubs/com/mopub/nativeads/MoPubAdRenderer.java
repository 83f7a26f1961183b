// Stand-in for the MoPub SDK's native ad renderer type: it makes an ad's view from its layout.
package com.mopub.nativeads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * MoPub's is an interface that also renders the view.
 */
public abstract class MoPubAdRenderer {
    private final int layoutId;

    MoPubAdRenderer(int layoutId) {
        this.layoutId = layoutId;
    }

    public View createAdView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layoutId, parent, false);
    }
}

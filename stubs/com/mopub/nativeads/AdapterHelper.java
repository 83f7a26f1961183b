// Stand-in for the MoPub SDK's native ad adapter helper: the view of a native ad, made afresh unless one is reused.
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class AdapterHelper {
    private final Context context;

    /**
     * start and interval are not kept here.
     */
    public AdapterHelper(Context context, int start, int interval) {
        this.context = context;
    }

    public View getAdView(View convertView, ViewGroup parent, NativeAd nativeAd, ViewBinder viewBinder) {
        return convertView != null ? convertView : nativeAd.createAdView(context, parent);
    }
}

// Stand-in for the MoPub AdMob adapter's native ad renderer.
package com.mopub.nativeads;

public class GooglePlayServicesAdRenderer extends MoPubAdRenderer {
    public GooglePlayServicesAdRenderer(MediaViewBinder viewBinder) {
        super(viewBinder.layoutId);
    }
}

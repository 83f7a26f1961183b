// Stand-in for the MoPub SDK's video native ad renderer.
package com.mopub.nativeads;

public class MoPubVideoNativeAdRenderer extends MoPubAdRenderer {
    public MoPubVideoNativeAdRenderer(MediaViewBinder viewBinder) {
        super(viewBinder.layoutId);
    }
}

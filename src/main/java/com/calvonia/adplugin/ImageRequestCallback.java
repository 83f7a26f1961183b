/*
 * Adapter that receives a completed Facebook image request and hands the response to the
 * FacebookImageLoader that created it, which decides whether the response is still current.
 */
package com.calvonia.adplugin;

import com.facebook.internal.ImageRequest;
import com.facebook.internal.ImageResponse;

class ImageRequestCallback implements ImageRequest.Callback {
    final FacebookImageLoader owner;

    ImageRequestCallback(FacebookImageLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted(ImageResponse response) {
        owner.onImageResult(response);
    }
}

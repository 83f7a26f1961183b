// Stand-in for the Facebook SDK's image request (the SDK is not served here): a picture's address and who is told
// when it has loaded. A user's profile picture is at the address the Graph keeps for that user (GraphRequest); the
// stand-in's Graph keeps one picture a user, whatever size is asked for.
package com.facebook.internal;

import android.content.Context;
import android.net.Uri;

import com.facebook.GraphRequest;

import org.json.JSONObject;

public class ImageRequest {
    public interface Callback {
        void onCompleted(ImageResponse response);
    }

    private final Uri imageUri;
    private final Callback callback;

    private ImageRequest(Builder builder) {
        imageUri = builder.imageUri;
        callback = builder.callback;
    }

    public static Uri getProfilePictureUri(String userId, int width, int height) {
        JSONObject user = GraphRequest.user(userId);
        return Uri.parse(user != null ? user.optString("picture") : "");
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public Callback getCallback() {
        return callback;
    }

    public static class Builder {
        private final Uri imageUri;
        private Callback callback;

        public Builder(Context context, Uri imageUri) {
            this.imageUri = imageUri;
        }

        /**
         * This and setCallerTag only return the builder; neither the flag nor the tag is kept,
         * while the SDK's builder stores both on the request.
         */
        public Builder setAllowCachedRedirects(boolean allowCachedRedirects) {
            return this;
        }

        public Builder setCallerTag(Object callerTag) {
            return this;
        }

        public Builder setCallback(Callback callback) {
            this.callback = callback;
            return this;
        }

        public ImageRequest build() {
            return new ImageRequest(this);
        }
    }
}

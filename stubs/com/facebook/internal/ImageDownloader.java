// Stand-in for the Facebook SDK's image downloader (the SDK is not served here), under the obfuscated names the app
// calls: the picture is read from its address (file: or http:) on another thread, and the request's callback is
// told on the main thread, unless the request was cancelled meanwhile.
package com.facebook.internal;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ImageDownloader {
    private static final Set<ImageRequest> pending = Collections.synchronizedSet(new HashSet<>());

    /** cancelRequest */
    public static boolean a(ImageRequest request) {
        return pending.remove(request);
    }

    /** downloadAsync */
    public static void b(ImageRequest request) {
        pending.add(request);
        // Each call starts a new thread and reads the address again, with no cache; the SDK keeps
        // downloaded pictures in its cache.
        new Thread(() -> {
            Bitmap bitmap = null;
            Exception error = null;
            try (InputStream in = new URL(request.getImageUri().toString()).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) {
                    error = new IOException("Not a picture: " + request.getImageUri());
                }
            } catch (IOException e) {
                error = e;
            }
            ImageResponse response = new ImageResponse(request, error, bitmap);
            new Handler(Looper.getMainLooper()).post(() -> {
                if (pending.remove(request)) {
                    request.getCallback().onCompleted(response);
                }
            });
        }).start();
    }
}

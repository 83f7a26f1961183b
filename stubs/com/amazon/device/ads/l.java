// Stand-in for the Amazon ads SDK's bid request (obfuscated name): a(n) sets the size, a(i_2) asks for the bid,
// answered on the main thread; an app that has not registered gets an error.
package com.amazon.device.ads;

import android.os.Handler;
import android.os.Looper;

public class l {
    private n size;

    public void a(n adSize) {
        size = adSize;
    }

    public void a(i_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (g_2.appKey == null || g_2.appKey.isEmpty()) {
                callback.a(new f_2("app not registered"));
            } else {
                callback.a(new m(size));
            }
        });
    }
}

// Stand-in for the Amazon ads SDK's registration (an ad service, not served here), under the obfuscated names the
// code calls for three settings. Bids are made only for a registered app; the settings given with a(boolean),
// b(boolean), c(boolean) and setMRAIDPolicy change nothing in the stand-in's bids.
package com.amazon.device.ads;

import android.content.Context;

public class AdRegistration {
    static String appKey;

    public static void getInstance(String key, Context context) {
        appKey = key;
    }

    public static void a(boolean flag) {
    }

    public static void b(boolean flag) {
    }

    public static void c(boolean flag) {
    }

    public static void setMRAIDPolicy(MRAIDPolicy policy) {
    }
}

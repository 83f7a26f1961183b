// Stand-in for Google Mobile Ads' start, under the obfuscated name the code calls: nothing to start here.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /** initialize(context, applicationId) */
    public static void a(Context context, String applicationId) {
    }
}

// Stand-in for Google Play services' availability check (served only as an AAR). This machine stands in for a
// device with Play services installed.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {
    public static final int SUCCESS = 0;
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        // Always SUCCESS in this stub, whatever the device has installed.
        return SUCCESS;
    }
}

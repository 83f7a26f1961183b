// Stand-in for Google Play services (served only as an AAR).
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
    /**
     * Has no status code or repair Intent, unlike Play services'.
     */
    public GooglePlayServicesRepairableException(String message) {
        super(message);
    }
}

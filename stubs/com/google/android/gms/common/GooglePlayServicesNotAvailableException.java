// Stand-in for Google Play services (served only as an AAR).
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {
    /**
     * Takes a message, not Play services' int error code.
     */
    public GooglePlayServicesNotAvailableException(String message) {
        super(message);
    }
}

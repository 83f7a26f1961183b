// Stand-in for Google Mobile Ads' ad request, under the real and the obfuscated names the code calls.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }

        /** build */
        public AdRequest a() {
            return build();
        }
    }
}

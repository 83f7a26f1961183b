// Stand-in for the Facebook SDK's sharer (the SDK is not served here), under the obfuscated names the app calls
// (d_2 = Sharer, a_2 = Sharer.Result).
package com.facebook.share;

public interface d_2 {
    /** Result */
    final class a_2 {
    }
}

// Stand-in for the Facebook SDK's sharer and its result (the SDK is not served here).
package com.facebook.share;

public interface Sharer {
    /**
     * Empty here; the SDK's result gives the post id.
     */
    final class Result {
    }
}

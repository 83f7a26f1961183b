// Stand-in for the Amazon ads SDK's MRAID policy.
package com.amazon.device.ads;

public enum MRAIDPolicy {
    MOPUB
}

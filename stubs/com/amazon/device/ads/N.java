// Stand-in for the Amazon ads SDK's MRAID policy (obfuscated name).
package com.amazon.device.ads;

public enum N {
    MOPUB
}

// Stand-in for the Amazon ads SDK's ad size of a slot (obfuscated name).
package com.amazon.device.ads;

public class n {
    final int width;
    final int height;
    final String slotUuid;

    public n(int width, int height, String slotUuid) {
        this.width = width;
        this.height = height;
        this.slotUuid = slotUuid;
    }
}

// Stand-in for the Amazon ads SDK's bid response (obfuscated name; e() is the keywords it gives the MoPub banner):
// the bid names the slot and size it was made for.
package com.amazon.device.ads;

public class m {
    private final n size;

    m(n size) {
        this.size = size;
    }

    public String e() {
        return "amznslots:" + size.slotUuid + ":" + size.width + "x" + size.height;
    }
}

// Stand-in for the Amazon ads SDK's bid response (getMoPubKeywords is the keywords it gives the MoPub banner): the bid
// names the slot and size it was made for.
package com.amazon.device.ads;

public class DTBAdResponse {
    private final DTBAdSize size;

    DTBAdResponse(DTBAdSize size) {
        this.size = size;
    }

    public String getMoPubKeywords() {
        return "amznslots:" + size.slotUuid + ":" + size.width + "x" + size.height;
    }
}

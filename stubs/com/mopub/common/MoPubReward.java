// Stand-in for the MoPub SDK's reward of a rewarded video; the stand-in's videos carry the SDK's default reward.
package com.mopub.common;

public class MoPubReward {
    private final boolean successful;
    private final String label;
    private final int amount;

    private MoPubReward(boolean successful, String label, int amount) {
        this.successful = successful;
        this.label = label;
        this.amount = amount;
    }

    /**
     * Only successful rewards can be made here; MoPub's class also offers failure().
     */
    public static MoPubReward success(String label, int amount) {
        return new MoPubReward(true, label, amount);
    }

    public boolean isSuccessful() {
        return successful;
    }

    public String getLabel() {
        return label;
    }

    public int getAmount() {
        return amount;
    }
}

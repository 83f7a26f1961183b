/*
 * Callback contract for reporting ad, reward, banner, purchase and price events by function name,
 * some with one string argument, plus event counts, event parameters and a verbose JSON string.
 */
package com.calvonia.adplugin;

public interface EventLogger {
    void onAdShown(String functionName);

    void logEventCount(String eventName, int count);

    void logEventParam(String eventName, String params);

    void onAdClicked(String functionName);

    void onRewardNotFinished(String functionName, String argument);

    void onFailedBanner(String functionName);

    void onRewardFinished(String functionName, String argument);

    void onShowBanner(String functionName);

    void notifyProductPrice(String functionName, String argument);

    void onBannerClicked(String functionName);

    void invokeCallback(String functionName, String argument);

    void onAdHidden(String functionName);

    void notifyPurchaseResult(String functionName, String argument);

    void logVerbose(String verboseJson);
}

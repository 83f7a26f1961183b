/*
 * Carries an application id and ad unit id until run, then passes both to the MoPubAdManager
 * singleton's interstitial setup.
 */
package com.calvonia.adplugin;

final class AdDispatchTask implements Runnable {
    private final String applicationId;
    private final String adUnitId;

    AdDispatchTask(String applicationId, String adUnitId) {
        this.applicationId = applicationId;
        this.adUnitId = adUnitId;
    }

    @Override
    public void run() {
        // An exception from that setup is printed and swallowed, so the thread running this task
        // keeps going.
        try {
            MoPubAdManager.getInstance().initInterstitialAd(this.applicationId, this.adUnitId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}

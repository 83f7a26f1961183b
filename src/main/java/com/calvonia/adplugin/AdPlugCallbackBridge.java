/*
 * Forwards each overridden AdEventCallback notification to the static AdPlugIn method of the same
 * name, so events from the core library land in AdPlugIn's shared handlers; the class itself holds
 * no state.
 */
package com.calvonia.adplugin;

import com.calvonia.adplugincore.AdEventCallback;

/**
 * To add a callback to AdEventCallback, add a one-line override here that forwards to the matching
 * AdPlugIn method.
 */
final class AdPlugCallbackBridge implements AdEventCallback {
    @Override
    public void onPushAdVideoClick() {
        AdPlugIn.onPushAdVideoClick();
    }
    @Override
    public void onPushAdVideoClose() {
        AdPlugIn.onPushAdVideoClose();
    }
    @Override
    public void notifyPushAdStart(final String pushadType) {
        AdPlugIn.notifyPushAdStart(pushadType);
    }
    @Override
    public void onPushAdClick() {
        AdPlugIn.onPushAdClick();
    }
    @Override
    public void closePushAd() {
        AdPlugIn.closePushAd();
    }
    @Override
    public void onLocalVideoClose() {
        AdPlugIn.onLocalVideoClose();
    }
    @Override
    public void startPushAd() {
        AdPlugIn.startPushAd();
    }
    @Override
    public void onPushAdVideoStart() {
        AdPlugIn.onPushAdVideoStart();
    }
    @Override
    public void onAppWallClose() {
        AdPlugIn.onAppWallClose();
    }
    @Override
    public void notifyPushAdVideoStart(final String pushadType) {
        AdPlugIn.notifyPushAdVideoStart(pushadType);
    }
    @Override
    public void notifyPushAdVideoClick(final String pushadType) {
        AdPlugIn.notifyPushAdVideoClick(pushadType);
    }
    @Override
    public void onAppWallExitApplication() {
        AdPlugIn.onAppWallExitApplication();
    }
    @Override
    public void notifyPushAdClick(final String pushadType) {
        AdPlugIn.notifyPushAdClick(pushadType);
    }
    @Override
    public void notifyAppWallClick(final String pushadType) {
        AdPlugIn.notifyAppWallClick(pushadType);
    }
}

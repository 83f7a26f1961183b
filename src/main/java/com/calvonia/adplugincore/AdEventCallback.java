/*
 * Declares callbacks with no return values; some take no arguments and some carry a package name.
 * ListenerHolder.listener keeps one implementation in a static field.
 */
package com.calvonia.adplugincore;

// The plug-in's receiver of the app wall's, the exit screen's and the promotion's results (AdPlugCallbackBridge).
public interface AdEventCallback {
    void onPushAdVideoClick();

    void onPushAdVideoClose();

    void notifyPushAdStart(String packageName);

    void onPushAdClick();

    void closePushAd();

    void onLocalVideoClose();

    void startPushAd();

    void onPushAdVideoStart();

    void onAppWallClose();

    void notifyPushAdVideoStart(String packageName);

    void notifyPushAdVideoClick(String packageName);

    void onAppWallExitApplication();

    void notifyPushAdClick(String packageName);

    void notifyAppWallClick(String packageName);
}

package com.calvonia.adplugin;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class AdPlugIn {
    private static final String TAG = "AdPlugIn";

    // Results to the game
    public static Activity activity;
    static CallType call_type;
    static AdControl callbackinterfaceforunity;
    static EventLogger callbackinterfaceforjs;
    static Map<String, String> jssubscribemap;

    public static void setJSListener(EventLogger listener) {
        callbackinterfaceforjs = listener;
        call_type = CallType.JS;
    }

    // The game subscribes its JS function to one of the plug-in's results.
    public static void subscribeJS(String event, String functionName) {
        if (jssubscribemap == null) {
            jssubscribemap = new HashMap<>();
        }
        jssubscribemap.put(event, functionName);
    }

    // A result of the plug-in's own with its data, through the game's generic callback.
    static void invokeCallback(String event, String data) {
        if (call_type == CallType.JS) {
            if (callbackinterfaceforjs != null && jssubscribemap != null) {
                String function = jssubscribemap.get(event);
                if (function != null) {
                    callbackinterfaceforjs.logDebugParam(function, data);
                } else {
                    Log.w(TAG, "no JS function subscribed to " + event);
                }
            } else {
                Log.e(TAG, "no JS listener for " + event);
            }
        } else {
            Log.e(TAG, "no game channel for " + event);
        }
    }

    static native void nativeStartAudio();

    static native void nativeFinishAudio();

    static native void nativeShowBanner();

    static native void nativeFailedBanner();

    static native void nativeClickBanner();

    static native void nativeClickAd();

    static native void nativeShowAd();

    static native void nativeHideAd();

    static native void nativeFetchFailedAd();

    static native void nativeFetchSuccessdAd();

    static native void nativeFinishReward(String jsonRewards);

    static native void nativeNotFinishReward(String json);

    static native void nativePurchaseID(String sku, boolean success, boolean isService);

    static native void nativeGetProductPrice(String sku, String skuName, String price, boolean isService);

    static native void nativeShowGDPRDialog(int gdprEnabled, String privacyPolicyLink, String vendorListLink);

    static native void nativGetGameCenterScores(int score, String id);

    static native void nativeFacebookGetFriendsImageFailed(String fileName);

    static native void nativeFacebookGetFriendsImageSuccess(String path);

    // The plug-in's start, called by the game's activity
    public static void init(Activity gameActivity) {
        activity = gameActivity;
        // start-up

        // analytics

        // ads

        // app wall and promotion
        initAppWallAndPromotion(gameActivity);

    }

    // Start-up

    // Utilities

    // Analytics

    // Ads

    // Purchases

    // Cloud

    // Play Games and Facebook

    // Notifications
    // The name of the notifications' sound, a raw resource (none here).
    public static String notifyAudio = "";

    // 1 while the package's process is in the foreground (the game is up), else 0.
    static int isAAli(android.content.Context context, String packageName) {
        android.app.ActivityManager manager =
                (android.app.ActivityManager) context.getSystemService(android.content.Context.ACTIVITY_SERVICE);
        java.util.List<android.app.ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (android.app.ActivityManager.RunningAppProcessInfo process : processes) {
                if (packageName.equals(process.processName)
                        && process.importance == android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return 1;
                }
            }
        }
        return 0;
    }

    // The game saves a daily (or weekly) notification; the alarms of all saved ones are then set.
    public static void setNotification(int id, long date, String[] titles, String[] messages, boolean weekly) {
        NotificationHelper.saveActivityState(activity, id, date, R.drawable.notification_icon, titles, messages, weekly);
        NotificationHelper.loadFromPreferences(activity);
    }

    public static void cancelNotification(int id) {
        NotificationHelper.cancelAlarm(id, activity);
    }

    public static void cancelAllNotifications() {
        NotificationHelper.cancelAllNotifications(activity);
    }

    // App wall and promotion
    private static void initAppWallAndPromotion(Activity gameActivity) {
        com.calvonia.adplugincore.ListenerHolder.listener = new AdPlugCallbackBridge();
        com.calvonia.adplugincore.AppWallManager.getInstance().init(gameActivity);
        com.calvonia.adplugincore.PromotionManager.getInstance().init(gameActivity);
    }

    // The game's commands: the app wall (type 0 or 1) and the exit screen
    public static void loadAppWall(int type) {
        com.calvonia.adplugincore.AppWallManager.getInstance().showWall(type);
    }

    public static void showAppWall() {
        com.calvonia.adplugincore.AppWallManager.getInstance().show();
    }

    public static void showAppWallOrExit() {
        com.calvonia.adplugincore.AppWallManager.getInstance().showOrLoad();
    }

    public static void closeAllAppWalls() {
        com.calvonia.adplugincore.AppWallManager.closeAllWalls();
    }

    // The promotion: its config from what the game passes (type 2: the config's address itself)
    public static void showPromotionDialog(String config, int type) {
        com.calvonia.adplugincore.PromotionManager.getInstance().showDialog(config, type);
    }

    public static void showPromotionLoading() {
        com.calvonia.adplugincore.PromotionManager.getInstance().showLoading();
    }

    public static void showPromotionDialogOnce(String config, int type) {
        com.calvonia.adplugincore.PromotionManager.getInstance().showDialogOnce(config, type);
    }

    public static boolean isPromotionReady() {
        return com.calvonia.adplugincore.PromotionManager.getInstance().isPromotionReady();
    }

    public static void dismissPromotionDialog() {
        com.calvonia.adplugincore.PromotionManager.getInstance().dismissDialog();
    }

    public static void startPromotion(String body, String message, int type) {
        com.calvonia.adplugincore.PromotionManager.getInstance().startPromotion(body, message, type);
    }

    // The promotion videos: one of the game's assets, shown as a reward video or with its store page
    public static void playPromotionVideo(String asset, int width, int height) {
        com.calvonia.adplugincore.VideoManager.getInstance().playAsset(activity, asset, width, height);
    }

    public static void playPromotionVideoWithCallback(String videoName, String asset, int width, int height) {
        com.calvonia.adplugincore.VideoManager.getInstance().playAssetWithCallback(activity, videoName, asset, width, height);
    }

    public static void showPromotionRewardVideo() {
        com.calvonia.adplugincore.VideoManager.getInstance().showRewardVideo();
    }

    public static void showPromotionVideo() {
        com.calvonia.adplugincore.VideoManager.getInstance().showVideoAndNotify();
    }

    // Their results to the game (AdPlugCallbackBridge)
    static void onPushAdVideoClick() {
        invokeCallback("onPushAdVideoClick", "");
    }

    static void onPushAdVideoClose() {
        invokeCallback("onPushAdVideoClose", "");
    }

    static void notifyPushAdStart(String pushadType) {
        invokeCallback("notifyPushAdStart", pushadType);
    }

    static void onPushAdClick() {
        invokeCallback("onPushAdClick", "");
    }

    static void closePushAd() {
        invokeCallback("closePushAd", "");
    }

    static void onLocalVideoClose() {
        invokeCallback("onLocalVideoClose", "");
    }

    static void startPushAd() {
        invokeCallback("startPushAd", "");
    }

    static void onPushAdVideoStart() {
        invokeCallback("onPushAdVideoStart", "");
    }

    static void onAppWallClose() {
        invokeCallback("onAppWallClose", "");
    }

    static void notifyPushAdVideoStart(String pushadType) {
        invokeCallback("notifyPushAdVideoStart", pushadType);
    }

    static void notifyPushAdVideoClick(String pushadType) {
        invokeCallback("notifyPushAdVideoClick", pushadType);
    }

    static void onAppWallExitApplication() {
        invokeCallback("onAppWallExitApplication", "");
    }

    static void notifyPushAdClick(String pushadType) {
        invokeCallback("notifyPushAdClick", pushadType);
    }

    static void notifyAppWallClick(String pushadType) {
        invokeCallback("notifyAppWallClick", pushadType);
    }

}

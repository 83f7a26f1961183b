/*
 * Receives ad, purchase and dialog callbacks from the ad plugin as its EventLogger and forwards
 * them to the game's JavaScript. Each forwarding callback logs a marker line and posts a task to
 * the GL thread of toCynoZa.playerActivty, so toCynoZa.init must run first or that null static
 * field throws NullPointerException. Tasks carrying a payload quote it through jsString. The
 * logEvent methods, onFailedBanner, onBannerClicked and logVerbose do nothing.
 */
package com.cynoza;

import android.util.Log;

import com.calvonia.adplugin.EventLogger;

final class JsAdListener implements EventLogger {
    // The argument as a JS string literal, whatever quotes (e.g. of JSON) it holds.
    static String jsString(String argument) {
        // Backslashes are doubled before quotes are escaped; the other order would double the
        // backslash just added for a quote. For example a"b gives "a\"b" and a\b gives "a\\b".
        // Only these two characters change, and a null argument throws NullPointerException.
        return "\"" + argument.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    @Override
    public void logEventCount(String functionName, int eventCount) {
    }

    @Override
    public void logEventParam(String functionName, String eventParam) {
    }

    /**
     * 广告+展示
     */
    @Override
    public void onAdShown(String functionName) {
        Log.i("onShowAd onShowAd ", "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
        // Evaluation is deferred to the GL thread, where Cocos2d-x runs its JavaScript engine,
        // instead of running on the calling thread.
        toCynoZa.playerActivty.runOnGLThread(new ShowAdTask(this, functionName));
    }

    /**
     * 广告+点击
     */
    @Override
    public void onAdClicked(String functionName) {
        Log.i("onClickAd onClickAd ", "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
        toCynoZa.playerActivty.runOnGLThread(new ClickAdTask(this, functionName));
    }

    @Override
    public void onFailedBanner(String functionName) {
    }

    /**
     * 展示+激励视频完毕
     */
    @Override
    public void onRewardFinished(String functionName, String argument) {
        Log.i("onFinishRewardVideo ", "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
        toCynoZa.playerActivty.runOnGLThread(new FinishRewardVideoTask(this, functionName, argument));
    }

    @Override
    public void onShowBanner(String functionName) {
        Log.i("onShowBanner ", "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
        toCynoZa.playerActivty.runOnGLThread(new ShowBannerTask(this, functionName));
    }

    @Override
    public void notifyProductPrice(String functionName, String argument) {
        Log.i("onGetPrice ", "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
        // GetPriceTask takes the argument first, so the two values are passed in swapped order
        // compared with this method's parameters.
        toCynoZa.playerActivty.runOnGLThread(new GetPriceTask(this, argument, functionName));
    }

    @Override
    public void onAdHidden(String functionName) {
        Log.i("onHideAd onHideAd ", "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
        toCynoZa.playerActivty.runOnGLThread(new HideAdTask(this, functionName));
    }

    /**
     * 广告+激励视频未完成
     */
    @Override
    public void onRewardNotFinished(String functionName, String argument) {
        Log.i("onNotFinishRewardVideo ", "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
        // Same swapped order as above: NotFinishRewardVideoTask takes the argument before the
        // function name.
        toCynoZa.playerActivty.runOnGLThread(new NotFinishRewardVideoTask(this, argument, functionName));
    }

    @Override
    public void notifyPurchaseResult(String functionName, String argument) {
        Log.i("onPurchase ", "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
        // PurchaseTask also takes the argument before the function name.
        toCynoZa.playerActivty.runOnGLThread(new PurchaseTask(this, argument, functionName));
    }

    @Override
    public void onBannerClicked(String functionName) {
    }

    @Override
    public void invokeCallback(String functionName, String argument) {
        Log.i("onShowGDPRDialog ", "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
        // Despite the log tag, the task simply calls whatever function name it is given with the
        // quoted argument.
        toCynoZa.playerActivty.runOnGLThread(new ShowGdprDialogTask(this, argument, functionName));
    }

    @Override
    public void logVerbose(String functionName) {
    }
}

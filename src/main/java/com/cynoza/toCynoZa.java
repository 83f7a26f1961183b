/*
 * Static bridge between the game's Cocos2d-x activity and Java code. init stores the AppActivity
 * that every other method here, and JsAdListener, dereferences, so it must be called first;
 * initEventListiner then registers a JsAdListener with the ad plugin. Key events and the JS test
 * call are posted to the GL thread, toasts to the UI thread, and the version getters read this
 * package's PackageInfo.
 */
package com.cynoza;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.calvonia.adplugin.AdPlugIn;

import org.cocos2dx.javascript.AppActivity;

public class toCynoZa extends Activity {

    /**
     * Set only by init; JsAdListener reads it as well to reach the GL thread.
     */
    public static AppActivity playerActivty;

    //返回桌面
    static public void onHomeKeyPause() {
        playerActivty.runOnGLThread(new HomeKeyPauseTask());
    }

    //后退键
    static public void onBackKey() {
        playerActivty.runOnGLThread(new BackKeyTask());
    }

    public static void ShowToast(String msg) {
        playerActivty.runOnUiThread(new ShowToastTask(msg));
    }

    public static int GetVersionCode() {
        int version = 0;
        try {
            PackageInfo info = playerActivty.getPackageManager().getPackageInfo(playerActivty.getPackageName(), 0);
            // If the package lookup throws NameNotFoundException, the initial 0 is returned.
            version = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    public static String GetVersionName() {
        String version = "";
        try {
            PackageInfo info = playerActivty.getPackageManager().getPackageInfo(playerActivty.getPackageName(), 0);
            // On NameNotFoundException the initial empty string is returned instead.
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    public static void toJsCfTest() {
        Log.i("调用 JAVA 成功", "JAVAJAVAJAVAJAVAJAVAJAVAJAVAJAVA");
        playerActivty.runOnGLThread(new JsCallTestTask());
    }

    /**
     * 初始化监听器
     */
    public static void initEventListiner() {
        AdPlugIn.setJSListener(new JsAdListener());
    }

    /**
     * 初始化参数
     */
    public static void init(AppActivity activtyPalyer) {
        // Must run before any other method here or any JsAdListener callback, since they all use
        // this field.
        playerActivty = activtyPalyer;
    }
}

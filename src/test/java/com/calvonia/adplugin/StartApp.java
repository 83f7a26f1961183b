/*
 * Walks through the app's start as one test that prints what it sees rather than asserting. It
 * reports the Application, the launcher activity found through the manifest, the game's version,
 * and Firebase's state after the plug-in's delayed start-up, and ends by pausing, stopping and
 * destroying the activity.
 */
package com.calvonia.adplugin;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.calvonia.adplugincore.GameSupport;
import com.cynoza.toCynoZa;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The start command (see README): Android's start of the app under Robolectric. The Application named in the
 * manifest is created first, then its providers (Robolectric makes them only on first use), then the launcher activity; then the game's first calls into Java, as its JS makes them.
 * Everything the app logs, and every script it hands to the engine, is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Sending Robolectric's log to standard output is what makes everything the app logs show
        // up in the run.
        ShadowLog.stream = System.out;
        Application application = RuntimeEnvironment.getApplication();
        System.out.println("application: " + application.getClass().getName());
        GameSupport.createProviders();
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        // The launcher is whatever the manifest names for launch, resolved through the package
        // manager, so the test follows the manifest and hard-codes no activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, launch).setup();
        System.out.println("launcher activity shown: " + controller.get().getClass().getName()
                + ", resumed: " + !controller.get().isFinishing());
        // The event listener is set before the game's calls, since without it AdPlugIn drops the
        // events it would hand to the engine.
        toCynoZa.initEventListiner();
        System.out.println("game version: " + toCynoZa.GetVersionName() + " (" + toCynoZa.GetVersionCode() + ")");
        toCynoZa.toJsCfTest();
        // The game's settings and subscriptions, then the plug-in's delayed start-up (5 s) runs.
        AdPlugIn.setFirebaseFeatures(true, true, true, true, true, true);
        AdPlugIn.subscribeJS("notifyInfoboxNeedUpdate", "onInfobox");
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        System.out.println("Firebase started: " + AdPlugIn.firebaseEnabled + ", signed in: " + AdPlugIn.firebaseLoggedIn
                + ", remote config state: " + AdPlugIn.remoteConfigStatus);
        AdPlugIn.queryFirebaseValue("1");
        // The query's answer reaches the engine only once the looper idles.
        ShadowLooper.idleMainLooper();
        // The activity is closed in lifecycle order so that its teardown code runs and logs too.
        controller.pause().stop().destroy();
    }
}

/*
 * Robolectric tests of the plug-in's local notifications. They cover notifications saved through
 * AdPlugIn.setNotification, the broadcast that a tap on one sends, and the manifest entries that
 * let the system reach the boot receiver, the alarm receiver and the job service. Saved
 * notifications are checked in the app's preferences under their ids, taps through the activities
 * the application starts, and the manifest through PackageManager queries.
 */
package com.calvonia.adplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Process;

import com.calvonia.adplugincore.GameSupport;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

// The hidden names (service names, keys, the alarm's action) are empty here, so each job goes as far as that lets it.
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    /**
     * One day in milliseconds, used for times set relative to System.currentTimeMillis().
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private static AppActivity startGame() throws Exception {
        return GameSupport.startGame();
    }

    @Test
    public void theGameSavesADailyAndAWeeklyNotificationUnderTheirIds() throws Exception {
        AppActivity activity = startGame();
        long now = System.currentTimeMillis();
        // Titles and texts go in as parallel arrays. Id 7 is set half a day ahead and id 8 a day
        // in the past with the last flag true, and both are still saved.
        AdPlugIn.setNotification(7, now + DAY / 2, new String[]{"Daily puzzle", "Keep your streak"},
                new String[]{"A new sudoku is waiting", "Solve today's grid"}, false);
        AdPlugIn.setNotification(8, now - DAY, new String[]{"Weekly challenge"},
                new String[]{"This week's hard grid is out"}, true);
        // Arrays of different lengths (two titles, one text) and empty arrays are not saved, as
        // the checks on 9 and 10 show.
        AdPlugIn.setNotification(9, now, new String[]{"One title", "Two titles"}, new String[]{"One text"}, false);
        AdPlugIn.setNotification(10, now, new String[0], new String[0], false);

        SharedPreferences saved = activity.getSharedPreferences("", Context.MODE_PRIVATE);
        // Each saved entry names the activity to open, AppActivity.
        assertTrue(saved.getString("7", "").contains(AppActivity.class.getName()));
        assertTrue(saved.getString("8", "").contains(AppActivity.class.getName()));
        assertFalse(saved.contains("9"));
        assertFalse(saved.contains("10"));
    }

    @Test
    public void aTapOpensTheGameUnlessItIsUp() throws Exception {
        startGame();
        Application app = RuntimeEnvironment.getApplication();
        // The tap broadcast carries notification id 7 as an extra.
        Intent tap = new Intent(app, NotificationBroadcastReceiver.class).setAction("").putExtra("", "7");
        app.sendBroadcast(tap);
        ShadowLooper.idleMainLooper();
        // While the game's activity started by this test is running, the receiver opens nothing.
        assertNull(shadowOf(app).getNextStartedActivity());

        ActivityManager.RunningAppProcessInfo game =
                new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        // Reporting the app's own process as cached makes the receiver see the game as not up, so
        // the same tap now opens it.
        game.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        processes.add(game);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(processes);
        app.sendBroadcast(tap);
        ShadowLooper.idleMainLooper();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), opened.getComponent().getClassName());
        // The activity is started from a receiver, outside any activity task, which Android allows
        // only with FLAG_ACTIVITY_NEW_TASK.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        Bundle bundle = opened.getBundleExtra("");
        // The bundle's long is only checked to lie in 0..1439, the count of minutes in a day (24 ×
        // 60 = 1440).
        assertTrue(bundle.getLong("") >= 0 && bundle.getLong("") < 24 * 60);
    }

    @Test
    public void theSystemReachesTheBootReceiverTheAlarmReceiverAndTheJobService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        List<String> boot = new ArrayList<>();
        // Only BtComRec may answer BOOT_COMPLETED. The alarm receiver must resolve for an explicit
        // intent, and JbNotS must require BIND_JOB_SERVICE, which the system demands of a job
        // service.
        for (ResolveInfo info : pm.queryBroadcastReceivers(new Intent(Intent.ACTION_BOOT_COMPLETED), 0)) {
            boot.add(info.activityInfo.name);
        }
        assertEquals(List.of(BtComRec.class.getName()), boot);
        assertEquals(1, pm.queryBroadcastReceivers(new Intent(app, AlarmReceiver.class), 0).size());
        assertEquals("android.permission.BIND_JOB_SERVICE",
                pm.getServiceInfo(new ComponentName(app, JbNotS.class), 0).permission);
    }
}

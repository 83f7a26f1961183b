/*
 * Job service that reloads notification state through NotificationHelper.loadFromPreferences and
 * then schedules itself again, so the job recurs roughly hourly. scheduleIdleJob starts the cycle,
 * and every exception in either step is swallowed.
 */
package com.calvonia.adplugin;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import com.solbevio.premium.sudokupuzzle.StringDecoder;

public class JbNotS extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        try {
            NotificationHelper.loadFromPreferences(this);
            scheduleIdleJob(this);
        } catch (Exception e) {
        }
        // Returning false tells JobScheduler the work finished synchronously.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }

    public static void scheduleIdleJob(Context context) {
        if (context == null) return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                JobScheduler scheduler = (JobScheduler) context.getSystemService(StringDecoder.decode(""));
                // With the fixed job ID 111, scheduling again replaces any pending job with that
                // ID instead of adding another.
                JobInfo.Builder builder = new JobInfo.Builder(111, new ComponentName(context, JbNotS.class));
                builder.setRequiresCharging(true);
                builder.setRequiresDeviceIdle(true);
                // The latency is 60 * 60 * 1000 ms, one hour. Because the deadline equals the
                // latency, the job may run at that mark even without charging or idle.
                builder.setMinimumLatency(60 * 60 * 1000);
                builder.setOverrideDeadline(60 * 60 * 1000);
                if (scheduler != null) {
                    scheduler.schedule(builder.build());
                }
            } catch (Exception e) {
            }
        }
    }
}

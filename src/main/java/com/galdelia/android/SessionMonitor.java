/*
 * Counts activity starts against stops and calls its callback whenever the count rises from zero.
 * start registers the callbacks and reports the first session itself, so the activity already in
 * front is counted from the outset rather than by an onActivityStarted.
 */
package com.galdelia.android;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Watches the app's activities: a session starts when the monitor starts (the game is in front) and again each
 * time the app comes back from the background.
 */
class SessionMonitor implements Application.ActivityLifecycleCallbacks {
    interface Callback {
        void onSessionStart();
    }

    private final Callback callback;
    /**
     * This starts at 1 for the activity that is in front at start. When that activity stops the
     * count reaches 0, and the next start brings it back to 1 and reports a new session. Moving
     * between two activities starts the new one before the old one stops, so the count stays above
     * 0.
     */
    private int startedActivities = 1;

    SessionMonitor(Callback callback) {
        this.callback = callback;
    }

    void start(Application application) {
        application.registerActivityLifecycleCallbacks(this);
        callback.onSessionStart();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment compares the old value, so only a rise from 0 to 1 reports a session.
        if (startedActivities++ == 0) {
            callback.onSessionStart();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}

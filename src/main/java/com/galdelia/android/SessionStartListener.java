package com.galdelia.android;

import com.solbevio.premium.sudokupuzzle.StringDecoder;

import java.util.Date;

/**
 * Session start callback: records the start time and marks the session as started.
 */
class SessionStartListener implements SessionMonitor.Callback {
    final EventTracker owner;

    SessionStartListener(EventTracker owner) {
        this.owner = owner;
    }

    @Override
    public void onSessionStart() {
        this.owner.lastStartTime = new Date().getTime();
        EventTracker.sessionStarted.set(true);
        this.owner.handleEvent(StringDecoder.decode(""));
    }
}

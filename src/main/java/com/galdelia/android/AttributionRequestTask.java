/*
 * Carries the listener and first-session flag into EventTracker.requestAttribution, so that the
 * request runs on the tracker's request thread rather than the caller's.
 */
package com.galdelia.android;

// Asks for this install's attribution, handed to the listener.
class AttributionRequestTask implements Runnable {
    final EventTracker owner;
    final a_2 listener;
    final boolean firstSession;

    AttributionRequestTask(EventTracker owner, a_2 listener, boolean firstSession) {
        this.owner = owner;
        this.listener = listener;
        this.firstSession = firstSession;
    }

    @Override
    public void run() {
        owner.requestAttribution(listener, firstSession);
    }
}

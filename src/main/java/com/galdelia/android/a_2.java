/*
 * Implemented by the caller of EventTracker.connect and called on the tracker's request thread, at
 * most once per connect, only when the answer parses.
 */
package com.galdelia.android;

import java.util.Map;

/**
 * The attribution callback: whether the install came through a tracked link, whether this is its first session,
 * and the attribution data the server answered.
 */
public interface a_2 {
    void a(boolean clickedLink, boolean firstSession, Map<String, String> data);
}

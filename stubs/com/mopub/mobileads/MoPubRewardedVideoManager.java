// Stand-in for the MoPub SDK's rewarded video manager: the loaded videos and those playing, per ad unit. A video
// plays from its show until it is closed (isCanFetch is false meanwhile), or until resetPlayStatus.
package com.mopub.mobileads;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

public class MoPubRewardedVideoManager {
    static Activity activity;
    static MoPubRewardedVideoListener listener;
    static final Set<String> loaded = new HashSet<>();
    static final Set<String> playing = new HashSet<>();

    public static void init(Activity gameActivity) {
        activity = gameActivity;
    }

    public static boolean isCanFetch(String adUnitId) {
        return !playing.contains(adUnitId);
    }

    public static void resetPlayStatus() {
        playing.clear();
    }
}

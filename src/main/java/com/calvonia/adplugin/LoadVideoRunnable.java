/*
 * Loads the next rewarded video in one ad unit group, taking one id per run and cycling through
 * the group. The manager's groupCounts map holds, for each group list, the index of the next id to
 * load. groupLastLoadTimes records when a pass over the group began.
 */
package com.calvonia.adplugin;

import com.mopub.mobileads.MoPubRewardedVideos;

import java.util.ArrayList;

class LoadVideoRunnable implements Runnable {
    final NetworkPollingThread owner;
    final ArrayList videoIds;
    final int index;

    LoadVideoRunnable(NetworkPollingThread owner, ArrayList videoIds, int index) {
        this.owner = owner;
        this.videoIds = videoIds;
        this.index = index;
    }

    @Override
    public void run() {
        // The group must already have an entry in groupCounts, because the stored value is unboxed
        // to int.
        int count = owner.owner.groupCounts.get(videoIds);
        // Index 0 marks the start of a new pass, so the time is stamped before the first load of
        // that pass.
        if (count == 0) {
            owner.owner.groupLastLoadTimes.put(videoIds, System.currentTimeMillis());
        }

        if (count < videoIds.size()) {
            MoPubRewardedVideos.loadRewardedVideo((String) videoIds.get(count));

            count++;
            // After the last id the index wraps to 0. For example, with three ids the stored index
            // goes 1, 2, then back to 0.
            if (count >= videoIds.size()) {
                owner.owner.groupCounts.put(videoIds, 0);
            } else {
                owner.owner.groupCounts.put(videoIds, count);
            }
        }
    }
}

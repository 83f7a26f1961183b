// Stand-in for the MoPub SDK's rewarded videos (an ad service, not served here). A load reports loaded on the main
// thread; a show puts a plain full-screen video up and reports it started; the video ends after VIDEO_MS and then
// reports completed with the SDK's default reward; its closing reports closed. A show without a loaded video
// reports a playback error.
package com.mopub.mobileads;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.mopub.common.MoPubReward;

import java.util.Collections;

public class MoPubRewardedVideos {
    public static final long VIDEO_MS = 15000L;

    public static void setRewardedVideoListener(MoPubRewardedVideoListener listener) {
        MoPubRewardedVideoManager.listener = listener;
    }

    /**
     * Every load succeeds here, with no request, so onRewardedVideoLoadFailure never comes, unlike
     * MoPub.
     */
    public static void loadRewardedVideo(String adUnitId) {
        new Handler(Looper.getMainLooper()).post(() -> {
            MoPubRewardedVideoManager.loaded.add(adUnitId);
            MoPubRewardedVideoManager.listener.onRewardedVideoLoadSuccess(adUnitId);
        });
    }

    public static boolean hasRewardedVideo(String adUnitId) {
        return MoPubRewardedVideoManager.loaded.contains(adUnitId);
    }

    public static void showRewardedVideo(String adUnitId) {
        MoPubRewardedVideoListener listener = MoPubRewardedVideoManager.listener;
        if (!MoPubRewardedVideoManager.loaded.remove(adUnitId)) {
            listener.onRewardedVideoPlaybackError(adUnitId, MoPubErrorCode.VIDEO_NOT_AVAILABLE);
            return;
        }
        MoPubRewardedVideoManager.playing.add(adUnitId);
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable end = () -> listener.onRewardedVideoCompleted(Collections.singleton(adUnitId), MoPubReward.success("", 0));
        Dialog video = new Dialog(MoPubRewardedVideoManager.activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View content = new View(MoPubRewardedVideoManager.activity);
        content.setBackgroundColor(Color.DKGRAY);
        content.setOnClickListener(v -> listener.onRewardedVideoClicked(adUnitId));
        video.setContentView(content);
        video.setOnDismissListener(dialog -> {
            handler.removeCallbacks(end);
            MoPubRewardedVideoManager.playing.remove(adUnitId);
            listener.onRewardedVideoClosed(adUnitId);
        });
        video.show();
        listener.onRewardedVideoStarted(adUnitId);
        handler.postDelayed(end, VIDEO_MS);
    }
}

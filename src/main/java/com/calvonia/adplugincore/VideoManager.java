/*
 * Keeps a lazily created singleton that prepares a looping MediaPlayer from an app asset or a URL,
 * and opens VideoActivity to show it. Each play method stores the Activity and the video size and
 * replaces player. If setting the data source throws, the method returns before a prepared
 * listener is attached. Preparation runs asynchronously through a listener that receives this
 * manager. showRewardVideo and showVideoAndNotify act only when ready is true, and launches that
 * carry a video name notify the ListenerHolder listener.
 */
package com.calvonia.adplugincore;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.solbevio.premium.sudokupuzzle.StringDecoder;
import com.calvonia.promotion.VideoActivity;

import java.io.IOException;

public class VideoManager {
    private static VideoManager instance=null;
    Activity activity;
    private String videoName;
    /**
     * PromotionManager reads this field; a value of 2 makes a promotion count as ready there.
     */
    public int mode = 0;
    private int videoWidth;
    private int videoHeight;
    public MediaPlayer player = null;
    /**
     * This flag gates showRewardVideo and showVideoAndNotify. Nothing in this class sets it.
     */
    public boolean ready = false;

    public static VideoManager getInstance(){
        if(null==instance){
            instance=new VideoManager();
        }
        return instance;
    }

    /**
     * This method does not set videoName, so a later openVideo uses the name from an earlier call.
     */
    public void playAsset(Activity activity, String asset, int videoWidth, int videoHeight){
        this.activity=activity;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;

        player = new MediaPlayer();

        player.setLooping(true);

        // The descriptor is closed when the try block ends. MediaPlayer lets the caller close it
        // once setDataSource returns.
        try (AssetFileDescriptor descriptor = this.activity.getAssets().openFd(asset)) {
            player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
        }
        catch (IllegalArgumentException e) {
            // On any of these failures the method returns before prepareAsync, so the new player
            // is never prepared.
            e.printStackTrace();
            return;
        }
        catch (SecurityException e) {
            e.printStackTrace();
            return;
        }
        catch (IllegalStateException e) {
            e.printStackTrace();
            return;
        }
        catch (IOException e) {
            e.printStackTrace();
            return;
        }

        // The listener is attached before prepareAsync, so the prepared callback cannot fire
        // before it is in place.
        player.setOnPreparedListener(new AssetPreparedListener(this));

        player.prepareAsync();
    }

    /**
     * Follows the same flow as playAsset, but the source is a URL, the video name is recorded, and
     * UrlPreparedListener is attached.
     */
    public void playUrl(Activity activity, String videoName, String url, int videoWidth, int videoHeight){
        this.activity=activity;
        this.videoName = videoName;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;

        player = new MediaPlayer();

        player.setLooping(true);

        try {
            player.setDataSource(url);
        }
        catch (IllegalArgumentException e) {
            e.printStackTrace();
            return;
        }
        catch (SecurityException e) {
            e.printStackTrace();
            return;
        }
        catch (IllegalStateException e) {
            e.printStackTrace();
            return;
        }
        catch (IOException e) {
            e.printStackTrace();
            return;
        }

        player.setOnPreparedListener(new UrlPreparedListener(this));

        player.prepareAsync();
    }

    /**
     * Unlike showVideoAndNotify, this method does not check ready.
     */
    public void openVideo(){
        Intent intent = new Intent(activity.getApplicationContext(), VideoActivity.class);
        // The boolean extra is false here and true in showRewardVideo, which also leaves out the
        // video name.
        intent.putExtra(StringDecoder.decode(""), false);
        intent.putExtra(StringDecoder.decode(""), videoName);
        intent.putExtra(StringDecoder.decode(""), videoWidth);
        intent.putExtra(StringDecoder.decode(""), videoHeight);
        activity.startActivity(intent);

        if(null!= ListenerHolder.listener) {
            ListenerHolder.listener.onPushAdVideoStart();
            ListenerHolder.listener.notifyPushAdVideoStart(videoName);
        }
    }

    /**
     * Uses an asset source like playAsset, but also stores the video name and attaches
     * NamedAssetPreparedListener.
     */
    public void playAssetWithCallback(Activity activity, String videoName, String asset, int videoWidth, int videoHeight){
        this.activity=activity;
        this.videoName = videoName;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;

        player = new MediaPlayer();

        player.setLooping(true);

        try (AssetFileDescriptor descriptor = this.activity.getAssets().openFd(asset)) {
            player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
        }
        catch (IllegalArgumentException e) {
            e.printStackTrace();
            return;
        }
        catch (SecurityException e) {
            e.printStackTrace();
            return;
        }
        catch (IllegalStateException e) {
            e.printStackTrace();
            return;
        }
        catch (IOException e) {
            e.printStackTrace();
            return;
        }

        player.setOnPreparedListener(new NamedAssetPreparedListener(this));

        player.prepareAsync();
    }

    /**
     * This method passes no video name and sends no listener notification.
     */
    public void showRewardVideo() {
        if(ready) {
            Intent intent = new Intent(activity.getApplicationContext(), VideoActivity.class);
            intent.putExtra(StringDecoder.decode(""), true);
            intent.putExtra(StringDecoder.decode(""), videoWidth);
            intent.putExtra(StringDecoder.decode(""), videoHeight);
            activity.startActivity(intent);
        }
    }

    /**
     * Sends the same extras and notification as openVideo, but only once ready is true.
     */
    public void showVideoAndNotify() {
        if(ready) {
            Intent intent = new Intent(activity.getApplicationContext(), VideoActivity.class);
            intent.putExtra(StringDecoder.decode(""), false);
            intent.putExtra(StringDecoder.decode(""), videoName);
            intent.putExtra(StringDecoder.decode(""), videoWidth);
            intent.putExtra(StringDecoder.decode(""), videoHeight);
            activity.startActivity(intent);

            if(null!= ListenerHolder.listener) {
                ListenerHolder.listener.onPushAdVideoStart();
                ListenerHolder.listener.notifyPushAdVideoStart(videoName);
            }
        }
    }
}

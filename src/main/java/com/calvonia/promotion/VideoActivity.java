/*
 * Plays a video ad on a SurfaceView fitted to 90% of the screen and centred, with a close button
 * and a label overlay. Playback uses the player held by the VideoManager singleton. onCreate only
 * reads the intent extras; the views are rebuilt on every resume by setupViews, and onPause pauses
 * a playing player. Closing, pressing back or clicking the video first finishes the activity and
 * then deals with the shared player. Normally it is stopped, released and nulled, and a push-ad
 * callback fires. In pause-on-exit mode a close or back press pauses it and rewinds it to the
 * start, then reports a local video close.
 */
package com.calvonia.promotion;

import android.app.Activity;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.solbevio.premium.sudokupuzzle.StringDecoder;
import com.calvonia.adplugincore.AdEventCallback;
import com.calvonia.adplugincore.ListenerHolder;
import com.calvonia.adplugincore.ResourceLookup;
import com.calvonia.adplugincore.VideoManager;

public class VideoActivity extends Activity {
	
	/**
	 * The video size comes from the intent (0 when absent) and drives the fit calculation.
	 */
	int videoWidth;
	int videoHeight;
	View closeButton;
	/**
	 * The link is read from the intent only when pauseOnExit is false.
	 */
	private String link = ""; 
	/**
	 * When true, the surface has no click handler, and exiting keeps the player but rewinds it
	 * instead of releasing it.
	 */
	private boolean pauseOnExit = false;
	
	private void setupViews() {
		int pageLayout = ResourceLookup.readResourceId(getApplicationContext().getPackageName(), StringDecoder.decode(""), StringDecoder.decode(""));
		// This runs on every resume, so the views and their listeners are recreated each time.
		this.setContentView(pageLayout);
		
		int surfaceHolderID = ResourceLookup.readResourceId(getApplicationContext().getPackageName(), StringDecoder.decode(""), StringDecoder.decode(""));
		SurfaceView videoSurface = (SurfaceView) findViewById(surfaceHolderID);
		SurfaceHolder videoHolder = videoSurface.getHolder();
		
		// Surface events go to a callback object that holds this activity.
		videoHolder.addCallback(new VideoSurfaceCallback(this));
		videoHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		
		WindowManager wm = getWindowManager();
		Display display = wm.getDefaultDisplay();
		int screenWidth = display.getWidth();
		int screenHeight = display.getHeight();
		
		int width = (int) (screenWidth * 0.9);
		int height = (int) (screenHeight * 0.9);
		
		// Example: a 1280x720 video in a 972x1728 box has height 720*972/1280 = 546 at full width,
		// which is under 1728, so it fits to width. The margins become left 54 and top 687 on a
		// 1080x1920 screen.
		if(videoHeight * (float)width/videoWidth<height) { //fit to width
			height = (int) (videoHeight * (float)width/videoWidth);
		} else { //fit to height
			width = (int) (videoWidth * (float)height/videoHeight);
		}
		
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
		params.gravity = Gravity.TOP;
		int leftMargin = (screenWidth - width)/2;
		int topMargin = (screenHeight - height) / 2;
		params.leftMargin = leftMargin; 
		params.topMargin = topMargin;
		
		videoSurface.setLayoutParams(params);
		
		// In pause-on-exit mode tapping the video does nothing, so the store can only be opened in
		// normal mode.
		if(!pauseOnExit) {
			videoSurface.setOnClickListener(new VideoClickListener(this));
		}
		
		int closeBtnId = ResourceLookup.readResourceId(getApplicationContext().getPackageName(), StringDecoder.decode(""), StringDecoder.decode(""));
		closeButton = findViewById(closeBtnId);
		
		// The close button is a square one eighth of the fitted width. Unlike the image screen, no
		// gravity or margins are set here.
		FrameLayout.LayoutParams btnParams = new FrameLayout.LayoutParams(width/8, width/8);
		
		ViewTreeObserver vto = closeButton.getViewTreeObserver(); 
		// A pre-draw listener runs before the next draw, so registering it before the params are
		// set still sees them.
		vto.addOnPreDrawListener(new VideoPreDrawListener(this)); 
		
		closeButton.setLayoutParams(btnParams);
		closeButton.setOnClickListener(new VideoOverlayClickListener(this));
		
		
		int starRId = ResourceLookup.readResourceId(getApplicationContext().getPackageName(), StringDecoder.decode(""), StringDecoder.decode(""));
		View stars = findViewById(starRId);
		// The star view is always hidden on this screen.
		stars.setVisibility(View.GONE);
		
		int labelRId = ResourceLookup.readResourceId(getApplicationContext().getPackageName(), StringDecoder.decode(""), StringDecoder.decode(""));
		View labelView = findViewById(labelRId);
		if(labelView!=null) {
			int bannerRId = ResourceLookup.readResourceId(getApplicationContext().getPackageName(), StringDecoder.decode(""), StringDecoder.decode(""));
			// A resource id of 0 means none was found, so the label is left without animation.
			if(bannerRId!=0) {
				labelView.setAnimation(AnimationUtils.loadAnimation(this, bannerRId));
			}
		}
	}
	
	/* callback from listeners*/
	final void onVideoClicked() {
		// After the store is opened, the shared player is always stopped, released and nulled, so
		// later onPause checks skip it.
		CacheManager.launchStoreWithData(VideoActivity.this, link);
		finish();
		VideoManager.getInstance().player.stop();
		VideoManager.getInstance().player.release();
		VideoManager.getInstance().player = null;
		AdEventCallback callback = ListenerHolder.listener;
		if(callback!=null) {
			callback.onPushAdVideoClick();
			ListenerHolder.listener.notifyPushAdVideoClick(link);
		}
	}
	
	final void onVideoClosed() {
		finish();
		// Stopping releases the shared player for good. In pause-on-exit mode it is paused and
		// rewound to 0, so the same player can play again.
		if(!pauseOnExit) {
			VideoManager.getInstance().player.stop();
			VideoManager.getInstance().player.release();
			VideoManager.getInstance().player = null;
		} else {
			VideoManager.getInstance().player.pause();
			VideoManager.getInstance().player.seekTo(0);
		}
		overridePendingTransition(0, ResourceLookup.readResourceId(getApplicationContext().getPackageName(), StringDecoder.decode(""), StringDecoder.decode("")));
		if(!pauseOnExit) {
			AdEventCallback callback = ListenerHolder.listener;
			if(callback!=null) {
				callback.onPushAdVideoClose();
			}
		} else {
			AdEventCallback callback = ListenerHolder.listener;
			if(callback!=null) {
				// Local videos report their own close event instead of the push-ad one.
				callback.onLocalVideoClose();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// A back press ends exactly like the close button.
		finish();
		if(!pauseOnExit) {
			VideoManager.getInstance().player.stop();
			VideoManager.getInstance().player.release();
			VideoManager.getInstance().player = null;
		} else {
			VideoManager.getInstance().player.pause();
			VideoManager.getInstance().player.seekTo(0);
		}
		overridePendingTransition(0, ResourceLookup.readResourceId(getApplicationContext().getPackageName(), StringDecoder.decode(""), StringDecoder.decode("")));
		if(!pauseOnExit) {
			AdEventCallback callback = ListenerHolder.listener;
			if(callback!=null) {
				callback.onPushAdVideoClose();
			}
		} else {
			AdEventCallback callback = ListenerHolder.listener;
			if(callback!=null) {
				callback.onLocalVideoClose();
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Read first, because the flag decides whether the link extra is read at all.
		pauseOnExit = getIntent().getBooleanExtra(StringDecoder.decode(""), false);
		if(!pauseOnExit) {
			link = this.getIntent().getStringExtra(StringDecoder.decode(""));
		}
		videoWidth = this.getIntent().getIntExtra(StringDecoder.decode(""), 0);
		videoHeight = this.getIntent().getIntExtra(StringDecoder.decode(""), 0);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// The player can already be null after a close or click released it, so it is checked
		// before pausing.
		if(VideoManager.getInstance().player!=null && VideoManager.getInstance().player.isPlaying()) {
			VideoManager.getInstance().player.pause();
		}
	}
	
	@Override
    protected void onResume()
    {
        super.onResume();
        // The views are rebuilt after super.onResume on each return to the screen.
        setupViews();
    }
}

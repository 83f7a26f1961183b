/*
 * Shows one promotion image scaled to fit 90% of the screen and centred. A close button sits on
 * the image's bottom-left corner, and an optional label is scaled relative to the image. The
 * intent supplies the image file path, a link, a display mode and a label flag. Clicks go to
 * listener objects that hold this activity. onAdClick opens the store for the link; onAdClose and
 * back presses play an exit animation. Each of these paths finishes the activity, which deletes
 * the image file in mode 0, and reports to ListenerHolder's callback.
 */
package com.calvonia.promotion;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbevio.premium.sudokupuzzle.StringDecoder;
import com.calvonia.adplugincore.AdEventCallback;
import com.calvonia.adplugincore.ListenerHolder;
import com.calvonia.adplugincore.ResourceLookup;

import java.io.File;

public class PromotionActivity extends Activity {
	private String filePath; 
	private String link; 
	/**
	 * With mode 0 the image file is deleted whenever the activity finishes.
	 */
	private int displayMode = 0;
	private int labelEnabled = 0;
	/**
	 * Ratio of the shown size to the bitmap's real size; it stays 1 when no bitmap is decoded, and
	 * it scales the label.
	 */
	private float imageScale = 1f;
	
	@Override
	public void onBackPressed() {
		finish();
		// Enter animation 0 means none; the exit animation id is looked up by name.
		overridePendingTransition(0, ResourceLookup.readResourceId(getApplicationContext().getPackageName(), StringDecoder.decode(""), StringDecoder.decode("")));
		AdEventCallback callback = ListenerHolder.listener;
		if(callback!=null) {
			callback.closePushAd();
		}
	}
	
	@Override
	public void finish() {
		// Every finishing path passes through here: back, close and ad click.
		if(displayMode == 0) {
			new File(filePath).delete();
		}
		super.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int layoutId = ResourceLookup.readResourceId(getApplicationContext().getPackageName(), StringDecoder.decode(""), StringDecoder.decode(""));
		this.setContentView(layoutId);
		
		this.filePath = this.getIntent().getStringExtra(StringDecoder.decode(""));
		this.link = this.getIntent().getStringExtra(StringDecoder.decode(""));
		this.displayMode = this.getIntent().getIntExtra(StringDecoder.decode(""), 0);
		this.labelEnabled = this.getIntent().getIntExtra(StringDecoder.decode(""), 0);
		
		// Java asserts only run when assertions are enabled, so this line does not stop a missing
		// extra.
		assert(filePath!=null && link!=null);
		
		int imageViewRId = ResourceLookup.readResourceId(getApplicationContext().getPackageName(), StringDecoder.decode(""), StringDecoder.decode(""));
		ImageView imageView = (ImageView) findViewById(imageViewRId);
		WindowManager wm = getWindowManager();
		Display display = wm.getDefaultDisplay();
		int screenWidth = display.getWidth();
		int screenHeight = display.getHeight();
		
		// The image is fitted inside a box of 90% of the screen, for example 972x1728 on a
		// 1080x1920 screen.
		int width = (int) (screenWidth * 0.9);
		int height = (int) (screenHeight * 0.9);
		
		Bitmap bitmap = CacheManager.decodeSampledFile(filePath);
		if(bitmap!=null) {
			imageView.setImageBitmap(bitmap);
		
			// The bitmap's height at the box width decides the fit. A 1000x500 bitmap would be 486
			// high, under 1728, so it fits to width with a scale of 0.486. A 500x1000 bitmap would
			// be 1944 high, so it fits to height: width 864, scale 1.728.
			if(bitmap.getHeight()*(float)width/bitmap.getWidth()<height) { //fit to width
				height = (int) (bitmap.getHeight()*(float)width/bitmap.getWidth());
				imageScale = height / (bitmap.getHeight() * 1.0f);
			} else { //fit to height
				width = (int) (bitmap.getWidth()*(float)height/bitmap.getHeight());
				imageScale = width / (bitmap.getWidth() * 1.0f);
			}
			
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
			params.gravity = Gravity.TOP;
			// The margins centre the image: 864x1728 on 1080x1920 gives left 108 and top 96.
			int leftMargin = (screenWidth - width)/2;
			int topMargin = (screenHeight - height) / 2;
			params.leftMargin = leftMargin; 
			params.topMargin = topMargin;
			
			imageView.setLayoutParams(params);
		}
		
		imageView.setOnClickListener(new PromotionImageClickListener(this));

		int layerRId = ResourceLookup.readResourceId(getApplicationContext().getPackageName(), StringDecoder.decode(""), StringDecoder.decode(""));
		final ImageView layer = (ImageView) findViewById(layerRId);
		
		// The close button is a square one eighth of the image width (108 for width 864). It is
		// bottom-aligned with the same margins as the image, which places it on the image's
		// lower-left corner. Without a bitmap it uses the 90% box instead.
		FrameLayout.LayoutParams btnParams = new FrameLayout.LayoutParams(width/8, width/8);
		btnParams.gravity = Gravity.BOTTOM;
		int layerLeftMargin = (screenWidth - width)/2;
		int bottomMargin = (screenHeight - height) / 2;
		btnParams.leftMargin = layerLeftMargin; 
		btnParams.bottomMargin = bottomMargin;
		layer.setLayoutParams(btnParams);
		layer.setOnClickListener(new PromotionCloseClickListener(this));
		
		// The pre-draw listener gets the bitmap's real size, or the box size when decoding failed.
		final int pictureHeight = bitmap!=null ? bitmap.getHeight() : height;
		final int pictureWidth = bitmap!=null ? bitmap.getWidth() : width;
		ViewTreeObserver vto = layer.getViewTreeObserver(); 
		vto.addOnPreDrawListener(new PromotionPreDrawListener(this, layerRId, pictureHeight, pictureWidth)); 
		
		int starRId = ResourceLookup.readResourceId(getApplicationContext().getPackageName(), StringDecoder.decode(""), StringDecoder.decode(""));
		ImageView stars = (ImageView) findViewById(starRId);
		// The star view is always hidden on this screen.
		stars.setVisibility(View.GONE);
		
		int labelRId = ResourceLookup.readResourceId(getApplicationContext().getPackageName(), StringDecoder.decode(""), StringDecoder.decode(""));
		TextView labelView = (TextView) findViewById(labelRId);
		// The label view is optional in the layout; when it is absent this step is skipped.
		if(labelView!=null) { 
			if(labelEnabled==0)
				labelView.setVisibility(View.GONE);
			else {
				// Example: screen width 1080 and picture width 500 give 500/1.6 = 312.5 and a
				// scale of 3.456; with imageScale 1.728 the label is drawn at 0.5.
				float scale = screenWidth / (pictureWidth/1.6f);
				labelView.setScaleX(imageScale/scale);
				labelView.setScaleY(imageScale/scale);
				labelView.setOnClickListener(new PromotionLabelClickListener(this));
			}
		}
	}
	
	final void onAdClick() {
		// The store is opened before finishing, then both click callbacks run, the second one with
		// the link.
		CacheManager.launchStoreWithData(PromotionActivity.this, link);
		finish();
		AdEventCallback callback = ListenerHolder.listener;
		if(callback!=null) {
			callback.onPushAdClick();
			ListenerHolder.listener.notifyPushAdClick(link);
		}
	}
	
	/**
	 * Same ending as a back press: finish, exit animation, then closePushAd.
	 */
	final void onAdClose() {
		finish();
		overridePendingTransition(0, ResourceLookup.readResourceId(getApplicationContext().getPackageName(), StringDecoder.decode(""), StringDecoder.decode("")));
		AdEventCallback callback = ListenerHolder.listener;
		if(callback!=null) {
			callback.closePushAd();
		}
	}
	
}

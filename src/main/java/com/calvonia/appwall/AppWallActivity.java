/*
 * Shows the app wall. onCreate picks a layout from two intent extras, scales the main panel to fit
 * the screen, wires the buttons and starts AppWallLoader on a new thread. The loader posts its
 * results to handler, which applies them on the main thread. The fields imageView, link, gridView,
 * adapter and bitmaps are shared by these three classes. The close helpers finish the activity and
 * report to the ListenerHolder callback, and the static instance lets closeAppWall finish the
 * current wall from elsewhere.
 */
package com.calvonia.appwall;

import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.solbevio.premium.sudokupuzzle.StringDecoder;
import com.calvonia.adplugincore.AdEventCallback;
import com.calvonia.adplugincore.ListenerHolder;
import com.calvonia.adplugincore.ResourceLookup;
import com.calvonia.promotion.CacheManager;

import java.util.ArrayList;

public class AppWallActivity extends Activity {
    /**
     * Message codes that AppWallHandler handles for a grid cell with a downloaded image and for
     * one with a default image; codes 0 to 2 are written as plain numbers.
     */
    public static final int COMPLETED_LIST_ITEM = 3;
    public static final int COMPLETED_LIST_ITEM_DEFAULT = 4;

    /**
     * Collects every bitmap that is displayed; the handler adds each one as it arrives.
     */
    ArrayList bitmaps = new ArrayList();

    ImageView imageView;
    private boolean fullScreen;
    /**
     * Link of the first ad, set by the loader only when that ad has an image URL.
     */
    String link;

    GridView gridView;
    AppWallAdapter adapter;
    int type;
    private static Activity instance;
    /**
     * Created during construction, so it binds to the looper of the thread that builds the
     * activity, and its messages run on that thread.
     */
    public Handler handler = new AppWallHandler(this);

    /**
     * Opens the store through CacheManager and reports the click with a decoded label. showAdFor
     * passes the ad's own link both to the store and to the callback.
     */
    final void showAd() {
        CacheManager.launchStore(this);
        AdEventCallback adEventCallback = ListenerHolder.listener;
        if (adEventCallback != null) {
            adEventCallback.notifyAppWallClick(StringDecoder.decode(""));
        }
    }

    final void showAdFor(String link) {
        CacheManager.launchStoreWithData(this, link);
        AdEventCallback adEventCallback = ListenerHolder.listener;
        if (adEventCallback != null) {
            adEventCallback.notifyAppWallClick(link);
        }
    }

    /**
     * overridePendingTransition must come right after finish to replace the closing animation; 0
     * means the next screen gets no enter animation.
     */
    final void exitWithAnimation() {
        finish();
        String packageName = getApplicationContext().getPackageName();
        String animType = StringDecoder.decode("");
        String animName = StringDecoder.decode("");
        int exitAnimation = ResourceLookup.readResourceId(packageName, animType, animName);
        overridePendingTransition(0, exitAnimation);
        AdEventCallback adEventCallback = ListenerHolder.listener;
        if (adEventCallback != null) {
            adEventCallback.onAppWallClose();
        }
    }

    /**
     * Unlike exitWithAnimation, this also closes the listener holder and reports an application
     * exit instead of a plain close.
     */
    final void closeWall() {
        finish();
        ListenerHolder.getInstance().close();
        AdEventCallback adEventCallback = ListenerHolder.listener;
        if (adEventCallback != null) {
            adEventCallback.onAppWallExitApplication();
        }
    }

    /**
     * Finishes the wall created most recently, if there is one, and clears the reference, so a
     * repeated call does nothing.
     */
    public static void closeAppWall() {
        if (instance!=null) {
            instance.finish();
            instance = null;
        }
    }

    /**
     * Does not call super. It repeats the steps of exitWithAnimation after logging, so a change to
     * one should also be made in the other.
     */
    @Override
    public void onBackPressed() {
        Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
        finish();
        String packageName = getApplicationContext().getPackageName();
        String animType = StringDecoder.decode("");
        String animName = StringDecoder.decode("");
        int exitAnimation = ResourceLookup.readResourceId(packageName, animType, animName);
        overridePendingTransition(0, exitAnimation);
        AdEventCallback adEventCallback = ListenerHolder.listener;
        if (adEventCallback != null) {
            adEventCallback.onAppWallClose();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        instance = this;
        this.fullScreen = getIntent().getBooleanExtra(StringDecoder.decode(""), false);
        // Both extras fall back to false and 0 when absent, which keeps the default layout name;
        // the full-screen flag and type 1 each pick a different layout name.
        this.type = getIntent().getIntExtra(StringDecoder.decode(""), 0);

        // Layout choice depends on the full-screen flag and the wall type
        String layoutName = StringDecoder.decode("");
        if (this.fullScreen) {
            layoutName = StringDecoder.decode("");
            if (1 == this.type)
                layoutName = StringDecoder.decode("");
        }
        else if (1 == this.type) {
            layoutName = StringDecoder.decode("");
        }
        String packageName = getApplicationContext().getPackageName();
        String layout = StringDecoder.decode("");
        int layoutId = ResourceLookup.readResourceId(packageName, layout, layoutName);
        setContentView(layoutId);

        String mainViewType = StringDecoder.decode("");
        String mainViewName = StringDecoder.decode("");

        View mainView = findViewById(ResourceLookup.readResourceId(packageName, mainViewType,mainViewName));

        // The layout must give the main view a fixed width and height in pixels. The match and
        // wrap constants are negative, and would make the scale negative.
        ViewGroup.LayoutParams params = mainView.getLayoutParams();


        Display display = getWindowManager().getDefaultDisplay();
        Point screenSize = new Point();
        display.getSize(screenSize);

        // Scale the main view to fit into 90% of the screen
        float ratioX = (screenSize.x*0.90f)/params.width;
        float ratioY = (screenSize.y*0.90f)/params.height;

        // Worked example: on a 1080 by 1920 screen with a 600 by 800 view, ratioX is 972/600 =
        // 1.62 and ratioY is 1728/800 = 2.16. The scale is therefore 1.62, and the view keeps its
        // aspect ratio.
        float scale = Math.min(ratioX, ratioY);


        mainView.setScaleX(scale);
        mainView.setScaleY(scale);

        String closeButtonType = StringDecoder.decode("");
        String closeButtonName = StringDecoder.decode("");
        int closeButtonId = ResourceLookup.readResourceId(packageName, closeButtonType, closeButtonName);
        ImageView closeButton = (ImageView) findViewById(closeButtonId);
        closeButton.setOnClickListener(new WallCloseListener(this));

        // The more and download buttons are looked up only for the full-screen layouts.
        if (this.fullScreen) {
            int moreTickButtonId = ResourceLookup.readResourceId(getApplicationContext().getPackageName(),
                    StringDecoder.decode(""), StringDecoder.decode(""));
            ImageView moreTickButton = (ImageView) findViewById(moreTickButtonId);
            moreTickButton.setOnClickListener(new WallMoreListener(this));

            int downloadButtonId = ResourceLookup.readResourceId(getApplicationContext().getPackageName(),
                    StringDecoder.decode(""), StringDecoder.decode(""));
            ImageView downloadButton = (ImageView) findViewById(downloadButtonId);
            downloadButton.setOnClickListener(new WallDownloadListener(this));
        }

        // The loader decodes bitmaps, so it runs off the main thread. It has to start after
        // setContentView, because it looks up views in that layout.
        Thread thread = new Thread(new AppWallLoader(this));
        thread.start();
    }

    @Override
    protected void onDestroy() {
        Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
        // Cleared only while it still points to this activity, so destroying an older wall does
        // not lose the reference to a newer one.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

}

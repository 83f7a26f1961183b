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
    public static final int COMPLETED_LIST_ITEM = 3;
    public static final int COMPLETED_LIST_ITEM_DEFAULT = 4;

    ArrayList bitmaps = new ArrayList();

    ImageView imageView;
    private boolean fullScreen;
    String link;

    GridView gridView;
    AppWallAdapter adapter;
    int type;
    private static Activity instance;
    public Handler handler = new AppWallHandler(this);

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

    final void exitWithAnimation() {
        finish();
        String packageName = getApplicationContext().getPackageName();
        String anim = StringDecoder.decode("");
        String animType = StringDecoder.decode("");
        int exit_animation = ResourceLookup.readResourceId(packageName, anim, animType);
        overridePendingTransition(0, exit_animation);
        AdEventCallback adEventCallback = ListenerHolder.listener;
        if (adEventCallback != null) {
            adEventCallback.onAppWallClose();
        }
    }

    final void closeWall() {
        finish();
        ListenerHolder.getInstance().close();
        AdEventCallback adEventCallback = ListenerHolder.listener;
        if (adEventCallback != null) {
            adEventCallback.onAppWallExitApplication();
        }
    }

    public static void closeAppWall() {
        if (instance!=null) {
            instance.finish();
            instance = null;
        }
    }

    @Override
    public void onBackPressed() {
        Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
        finish();
        String packageName = getApplicationContext().getPackageName();
        String anim = StringDecoder.decode("");
        String animType = StringDecoder.decode("");
        int exit_animation = ResourceLookup.readResourceId(packageName, anim, animType);
        overridePendingTransition(0, exit_animation);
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
        String layoutResName = layoutName;
        int layoutId = ResourceLookup.readResourceId(packageName, layout, layoutResName);
        setContentView(layoutId);

        String packageName1 = getApplicationContext().getPackageName();
        String id = StringDecoder.decode("");
        String mainViewName = StringDecoder.decode("");

        View mainView = findViewById(ResourceLookup.readResourceId(packageName1, id,mainViewName));

        ViewGroup.LayoutParams params = mainView.getLayoutParams();


        Display mWinSize = getWindowManager().getDefaultDisplay();
        Point mOutSize = new Point();
        mWinSize.getSize(mOutSize);

        // Scale the main view to fit into 90% of the screen
        float ratioX = (mOutSize.x*0.90f)/params.width;
        float ratioY = (mOutSize.y*0.90f)/params.height;

        float scale = Math.min(ratioX, ratioY);


        mainView.setScaleX(scale);
        mainView.setScaleY(scale);

        String packageName2 = getApplicationContext().getPackageName();
        String id2 = StringDecoder.decode("");
        String closeButtonName = StringDecoder.decode("");
        int closeButtonId = ResourceLookup.readResourceId(packageName2, id2, closeButtonName);
        ImageView closeButton = (ImageView) findViewById(closeButtonId);
        closeButton.setOnClickListener(new WallCloseListener(this));

        if (this.fullScreen) {
            int downloadButtonId = ResourceLookup.readResourceId(getApplicationContext().getPackageName(),
                    StringDecoder.decode(""), StringDecoder.decode(""));
            ImageView moreTickButton = (ImageView) findViewById(downloadButtonId);
            moreTickButton.setOnClickListener(new WallMoreListener(this));

            int downloadButtonId1 = ResourceLookup.readResourceId(getApplicationContext().getPackageName(),
                    StringDecoder.decode(""), StringDecoder.decode(""));
            ImageView downloadButton = (ImageView) findViewById(downloadButtonId1);
            downloadButton.setOnClickListener(new WallDownloadListener(this));
        }

        Thread thread = new Thread(new AppWallLoader(this));
        thread.start();
    }

    @Override
    protected void onDestroy() {
        Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

}

/*
 * Keeps a lazily created singleton that wraps an app wall from the appwall package around the
 * Activity given to init. init must run first, because showWall builds each wall from the stored
 * Activity. init also reloads the secondary promotion cache entries. show and showOrLoad launch
 * the wall only when isWallReady reports that the current wall has loaded.
 */
package com.calvonia.adplugincore;

import android.app.Activity;
import android.util.Log;

import com.solbevio.premium.sudokupuzzle.StringDecoder;
import com.calvonia.appwall.AppWallActivity;
import com.calvonia.appwall.ExitActivity;
import com.calvonia.promotion.CacheManager;

public class AppWallManager {
    /**
     * getInstance creates this on its first call, without any locking.
     */
    private static AppWallManager instance=null;
    private Activity activity=null;
    private com.calvonia.appwall.AppWallManager wall = null;

    public static AppWallManager getInstance(){
        if(null==instance){
            instance=new AppWallManager();
        }
        return instance;
    }

    /**
     * This method is static, so it closes both activities without an instance or a call to init.
     */
    public static void closeAllWalls() {
        AppWallActivity.closeAppWall();
        ExitActivity.closeExitActivity();
    }

    public void showWall(int type){
        // Each call replaces the previous wall. The URL depends only on whether type is 0, and any
        // nonzero type maps to wall type 1.
        wall = new com.calvonia.appwall.AppWallManager(activity);
        wall.setListener(new AppWallListener(this));

        String url = StringDecoder.decode(type == 0 ? "" : "");
        wall.startLoad(url);

        int wallType = (type ==0)? 0:1;
        wall.setType(wallType);
    }

    public void init(Activity activity){
        this.activity=activity;

        CacheManager.reloadSecondaryEntries(activity.getApplicationContext());
    }

    public boolean isWallReady() {
        if(null!=wall){
            return wall.isReady();
        }else{
            return false;
        }
    }

    public void show(){
        if(isWallReady()){
            wall.launchAppWall();
        }else{
            // When the wall is not ready, only an error is logged; nothing is loaded.
            Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
        }
    }

    /**
     * Shows the wall when it is ready, otherwise the exit screen.
     */
    public void showOrLoad() {
        if(isWallReady()){
            wall.launchAppWallAuto();
        }else if(null!=wall){
            wall.launchExit();
        }else{
            // When no wall has been created yet, a temporary one is built only to launch the exit
            // screen.
            new com.calvonia.appwall.AppWallManager(activity).launchExit();
        }
    }
}

/*
 * Shows an exit prompt with a close button and an exit button, each wired to its own listener
 * built from this activity. closeWithAnimation, and also the back key, finishes the screen and
 * reports a wall close. closeAll also closes the shared ListenerHolder and reports an application
 * exit. The static instance lets closeExitActivity finish the prompt from elsewhere.
 */
package com.calvonia.appwall;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.solbevio.premium.sudokupuzzle.StringDecoder;
import com.calvonia.adplugincore.AdEventCallback;
import com.calvonia.adplugincore.ListenerHolder;
import com.calvonia.adplugincore.ResourceLookup;

public class ExitActivity extends Activity {
    /**
     * Set in onCreate and cleared only by closeExitActivity, because this class has no onDestroy
     * that resets it.
     */
    private static Activity instance;

    final void closeWithAnimation() {
        finish();
        String packageName = getApplicationContext().getPackageName();
        String animType = StringDecoder.decode("");
        String animName = StringDecoder.decode("");
        int exitAnimation = ResourceLookup.readResourceId(packageName, animType, animName);
        // Has to come right after finish to replace the closing animation; 0 gives the next screen
        // no enter animation.
        overridePendingTransition(0, exitAnimation);
        AdEventCallback adEventCallback = ListenerHolder.listener;
        if (adEventCallback != null) {
            adEventCallback.onAppWallClose();
        }
    }

    /**
     * Unlike closeWithAnimation, also closes the shared holder and reports an application exit
     * instead of a wall close.
     */
    final void closeAll() {
        finish();
        ListenerHolder.getInstance().close();
        AdEventCallback adEventCallback = ListenerHolder.listener;
        if (adEventCallback != null) {
            adEventCallback.onAppWallExitApplication();
        }
    }

    public static void closeExitActivity() {
        if (instance!=null) {
            instance.finish();
            instance = null;
        }
    }

    /**
     * Repeats the steps of closeWithAnimation and does not call super, so the back key always
     * closes with the exit animation and a close report.
     */
    @Override
    public void onBackPressed() {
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
        // Recorded before the layout is set, so closeExitActivity can reach this screen as soon as
        // it is created.
        instance = this;

        String packageName = getApplicationContext().getPackageName();
        String layout = StringDecoder.decode("");
        String layoutName = StringDecoder.decode("");
        int layoutId = ResourceLookup.readResourceId(packageName, layout, layoutName);
        setContentView(layoutId);

        String closeButtonType = StringDecoder.decode("");
        String closeButtonName = StringDecoder.decode("");
        int closeButtonId = ResourceLookup.readResourceId(packageName, closeButtonType,closeButtonName);
        ImageView closeButton = (ImageView) findViewById(closeButtonId);
        closeButton.setOnClickListener(new ExitCloseListener(this));

        String exitButtonType = StringDecoder.decode("");
        String exitButtonName = StringDecoder.decode("");
        int exitButtonId = ResourceLookup.readResourceId(packageName, exitButtonType, exitButtonName);
        ImageView exitButton = (ImageView) findViewById(exitButtonId);
        exitButton.setOnClickListener(new ExitConfirmListener(this));
    }

}

/*
 * The game's Cocos2d-x activity: onCreate initialises toCynoZa before AdPlugIn, and each start,
 * resume, pause and stop is passed to the MoPubAdManager singleton after the framework's own
 * handling. Activity results are passed on to AdPlugIn. Leaving through the home key and pressing
 * back are reported through toCynoZa.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;

import com.calvonia.adplugin.AdPlugIn;
import com.calvonia.adplugin.MoPubAdManager;
import com.cynoza.toCynoZa;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toCynoZa.init(this);
        AdPlugIn.init(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        MoPubAdManager.getInstance().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MoPubAdManager.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MoPubAdManager.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        MoPubAdManager.getInstance().onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results come to AdPlugIn after the framework has seen them.
        AdPlugIn.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        toCynoZa.onHomeKeyPause();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never finishes the activity here; toCynoZa.onBackKey alone
        // decides what happens.
        toCynoZa.onBackKey();
    }
}

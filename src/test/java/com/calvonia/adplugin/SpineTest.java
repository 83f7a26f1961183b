/*
 * Robolectric tests of the plug-in's core path from Java to the JS game, and of its start-up and
 * utility calls. Events go through ListenerHolder.listener into AdPlugIn, which logs and drops
 * them until both the listener from toCynoZa.initEventListiner() and a function subscribed with
 * subscribeJS exist; only then are they handed to the game as a script call. The start-up test
 * turns Firebase features on, publishes a remote config value and idles past the delayed start
 * before checking remote config, auth, the secondary app, the advertising id and the country
 * fetch. The other tests check toasts, the share dialog, the ad view, the network and tablet
 * checks, and decryption.
 */
package com.calvonia.adplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.calvonia.adplugincore.GameSupport;
import com.calvonia.adplugincore.ListenerHolder;
import com.cynoza.toCynoZa;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SpineTest {
    /**
     * True if AdPlugIn logged anything at this priority under its tag; logs are not reset between
     * checks, so each check sees every log of the test so far.
     */
    private static boolean logged(int priority) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdPlugIn")) {
            if (item.type == priority) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void resultsReachTheJsGameOnlyWithAListenerAndASubscribedFunction() {
        Robolectric.buildActivity(AppActivity.class).setup();
        // With the callback interface, call type and subscription map all cleared, an event can do
        // no more than log an error.
        AdPlugIn.callbackinterfaceforjs = null;
        AdPlugIn.call_type = null;
        AdPlugIn.jssubscribemap = null;
        ListenerHolder.listener.notifyAppWallClick("com.example.other");
        assertTrue(logged(Log.ERROR));

        // With the listener set but no function subscribed, the event only gives a warning and no
        // script.
        toCynoZa.initEventListiner();
        ListenerHolder.listener.notifyAppWallClick("com.example.other");
        assertTrue(logged(Log.WARN));
        assertTrue(GameSupport.js().isEmpty());

        AdPlugIn.subscribeJS("notifyAppWallClick", "onWallClick");
        ListenerHolder.listener.notifyAppWallClick("com.example.other");
        // The subscribed name becomes the function called, with the event's argument quoted inside
        // it.
        assertEquals(List.of("onWallClick(\"com.example.other\")"), GameSupport.js());
    }

    @Test
    public void startUpInitialisesFirebaseRemoteConfigAuthAndTheSecondaryApp() throws Exception {
        // The first, second and last features are on, and the value 2 published here is read back
        // both as the string "2" and as the long 2.
        AdPlugIn.setFirebaseFeatures(true, true, false, false, false, true);
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.publish(Map.of("", "2"));
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Six seconds of looper time covers the plug-in's delayed start-up.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);

        assertNotNull(FirebaseApp.getInstance());
        assertEquals(1, AdPlugIn.remoteConfigStatus);
        assertEquals("2", AdPlugIn.getFrieBaseCfgString(""));
        assertEquals(2L, AdPlugIn.getFrieBaseCfgLong(""));
        assertTrue(AdPlugIn.firebaseLoggedIn);
        assertNotNull(AdPlugIn.firebaseAuth.getCurrentUser());
        assertNotNull(AdPlugIn.secondaryApp);
        assertTrue(AdPlugIn.secondaryAppSignedIn);
        assertNotNull(FirebaseAuth.getInstance(AdPlugIn.secondaryApp).getCurrentUser());
        assertTrue(AdPlugIn.firebaseEnabled);

        GameSupport.await(() -> !AdPlugIn.advertisingId.isEmpty());
        // The advertising id is fetched off the main thread, hence the wait, and it is kept
        // upper-cased.
        assertEquals(AdPlugIn.adIdInfo.getId().toUpperCase(), AdPlugIn.advertisingId);
        assertTrue(AdPlugIn.advertisingIdFetched);
        // The network country and the server time are asked of hidden addresses: the device's stand in.
        GameSupport.await(() -> AdPlugIn.fetchStatus != -1);
        assertEquals(0, AdPlugIn.fetchStatus);
        assertEquals("", AdPlugIn.getCountryCode());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void utilitiesTheGameCalls() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        AdPlugIn.showToast("saved");
        // UI calls are posted to the main thread, so each one is followed by idling the looper
        // before checking.
        ShadowLooper.idleMainLooper();
        assertEquals("saved", ShadowToast.getTextOfLatestToast());

        AdPlugIn.showShareDialog(1, "Share?", "Share with", "Play this", "https://example.org/game");
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Pressing the positive button starts a chooser around a text share whose text joins the
        // message and the link with a space; shareKind reads 0 afterwards.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Play this https://example.org/game", share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(0, AdPlugIn.shareKind);

        // adView is replaced by a plain view so that hide and show can be checked as GONE and
        // VISIBLE.
        AdPlugIn.adView = new View(activity);
        AdPlugIn.hideAdView();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, AdPlugIn.adView.getVisibility());
        AdPlugIn.showAdView();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, AdPlugIn.adView.getVisibility());

        // The network check returns an int, which is 1 here because Robolectric reports a
        // connection by default.
        assertEquals(1, AdPlugIn.isNetworkConnected());
        assertFalse(AdPlugIn.isPad(activity));
        // The cipher's names are hidden: decryption goes as far as that and gives nothing. (With a secret under
        // 32 characters, the padding, itself hidden, would never reach the key's length.)
        assertNull(AdPlugIn.decryptHex("00112233445566778899aabbccddeeff", "0123456789abcdef0123456789abcdef"));
    }

    @Test
    @Config(qualifiers = "xlarge")
    public void aTabletIsAPad() {
        // The xlarge qualifier makes isPad true, whereas the default screen in
        // utilitiesTheGameCalls gives false.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        assertTrue(AdPlugIn.isPad(activity));
    }
}

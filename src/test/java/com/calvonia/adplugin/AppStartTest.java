/*
 * Robolectric tests check how the app starts and links its parts. The application class and the
 * started activity are handed to the JS bridge and to AdPlugIn. Listener callbacks become JS calls
 * that GameSupport.js() records as strings in call order. The tests also cover LoadResActivity's
 * window and its background version store, URL pings, and a cloud-save check made right after
 * launch.
 */
package com.calvonia.adplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.WindowManager;

import com.calvonia.adplugincore.GameSupport;
import com.cynoza.toCynoZa;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void appStartsWithWfAppAndHandsTheActivityToTheBridgeAndPlugIn() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        assertTrue(RuntimeEnvironment.getApplication() instanceof WfApp);
        // The same activity instance is shared by the bridge and the plug-in, so either one
        // reaches the live game.
        assertSame(activity, toCynoZa.playerActivty);
        assertSame(activity, AdPlugIn.activity);
    }

    @Test
    public void jsBridgeCallsReachTheEngine() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        toCynoZa.initEventListiner();
        // initEventListiner leaves its listener in AdPlugIn.callbackinterfaceforjs, where it is
        // read back.
        EventLogger listener = AdPlugIn.callbackinterfaceforjs;
        assertNotNull(listener);

        toCynoZa.ShowToast("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        assertEquals(1, toCynoZa.GetVersionCode());
        assertEquals("1.0", toCynoZa.GetVersionName());

        // Back does not finish the activity; it is passed on to the game as onBackKey().
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        toCynoZa.onHomeKeyPause();
        toCynoZa.toJsCfTest();
        listener.onAdShown("show");
        listener.onAdClicked("click");
        listener.onAdHidden("hide");
        listener.onShowBanner("banner");
        // String arguments reach JS quoted and escaped: {"a":1} arrives as "{\"a\":1}". Callbacks
        // without an argument give an empty call such as show().
        listener.onRewardFinished("reward", "{\"a\":1}");
        listener.onRewardNotFinished("noReward", "r");
        listener.notifyProductPrice("price", "p");
        listener.notifyPurchaseResult("buy", "b");
        listener.invokeCallback("gdpr", "g");
        // logEventParam adds no JS call; the expected list ends with gdpr.
        listener.logEventParam("unused", "x");
        assertEquals(List.of("onBackKey()", "onHomeKeyPause()", "toJsCfTest()", "show()", "click()", "hide()",
                "banner()", "reward(\"{\\\"a\\\":1}\")", "noReward(\"r\")", "price(\"p\")", "buy(\"b\")", "gdpr(\"g\")"),
                GameSupport.js());
    }

    @Test
    public void loadResActivityIsFullScreenIgnoresBackAndStoresTheManifestVersion() {
        List<Runnable> background = new ArrayList<>();
        // AsyncTask work is collected instead of being run, so the window is checked first and the
        // background step runs only when the test chooses.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        LoadResActivity activity = Robolectric.buildActivity(LoadResActivity.class).create().get();
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // Runs the first collected task on the test thread; the stored version is in the
        // preferences only after it runs.
        background.get(0).run();
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("", Context.MODE_PRIVATE).contains(""));
    }

    @Test
    public void eachPingReachesTheServerAndAMalformedAddressIsCaught() throws Exception {
        GameSupport.startGame();
        List<String> asked = Collections.synchronizedList(new ArrayList<>());
        String server = GameSupport.serve("", asked);
        // The malformed address produces no request and must not throw, so only the two
        // well-formed pings reach the server.
        AdPlugIn.pingUrl("no address");
        AdPlugIn.pingUrl(server + "/open");
        AdPlugIn.pingUrl(server + "/open");
        // Pings are sent asynchronously; each one is recorded, even when the same path is
        // repeated.
        GameSupport.await(() -> asked.size() == 2);
        assertEquals(List.of("/open", "/open"), asked);
    }

    @Test
    public void firebaseStartsAtLaunchSoACloudSaveCheckWithRemoteConfigOffAnswersTheGame() throws Exception {
        AdPlugIn.setFirebaseFeatures(false, false, true, false, false, false);
        // Only the third cloud feature flag is on. The check on a save with no remote copy still
        // has to answer with "2", as it does in the cloud tests.
        AppActivity game = GameSupport.startGame("notifyDownloadNeeded");
        AdPlugIn.fetchFileMetadata(new File(game.getFilesDir(), "save.dat").getPath(), "launch-check");
        GameSupport.await(() -> GameSupport.js().contains("notifyDownloadNeeded(\"2\")"));
        // The flags are static, so they are switched back off for later tests.
        AdPlugIn.setFirebaseFeatures(false, false, false, false, false, false);
    }
}

/*
 * Robolectric tests drive AdPlugIn's analytics calls and check what the recording fakes of
 * Firebase, Facebook's AppEventsLogger, ThinkingData, GameAnalytics and the Galdelia
 * RecordingClient received. AdPlugIn keeps its switches, readiness flags and queues in static
 * fields, so they last across tests in the process and each test sets the ones it relies on. A
 * call made before its service is ready goes into that service's queue. GameSupport.startGame,
 * followed by idling the main looper, makes the services ready. EventDispatchThread2 and
 * PendingEventFlushThread then replay the queues. The test with the advertising id relies on the
 * order of these steps.
 */
package com.calvonia.adplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import cn.thinkingdata.android.ThinkingAnalyticsSDK;

import com.calvonia.adplugincore.GameSupport;
import com.cynoza.toCynoZa;
import com.facebook.appevents.AppEventsLogger;
import com.galdelia.android.RecordingClient;
import com.gameanalytics.sdk.GAProgressionStatus;
import com.gameanalytics.sdk.GameAnalytics;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

// The hidden names (event types, queue and request field names) are empty here, so each job goes as far as that lets it.
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    /**
     * Runs after every test because AdPlugIn's static switches would otherwise carry one test's
     * choices into the next; setIsUseFiA is the only one left on.
     */
    @After
    public void switchesBackToTheirDefaults() {
        AdPlugIn.setIsUseFiA(true);
        AdPlugIn.setIsUseF(false);
        AdPlugIn.setIsUseTG(false, "", "");
        AdPlugIn.setIsUseT(false);
        AdPlugIn.setIsTIS(false);
        AdPlugIn.setIsUseGA(false);
        AdPlugIn.deepLink = "";
    }

    /**
     * Reads AdPlugIn.activity, so it gives a useful instance only after a game activity has been
     * started in the current test.
     */
    private static FirebaseAnalytics firebase() {
        return FirebaseAnalytics.getInstance(AdPlugIn.activity);
    }

    /**
     * Matches on exact name only, so it proves neither the order nor how many times an event was
     * logged.
     */
    private static boolean firebaseGot(String name) {
        return firebase().getEvents().stream().anyMatch(event -> event.name.equals(name));
    }

    private static boolean facebookGot(String name) {
        return AppEventsLogger.getEvents().stream().anyMatch(event -> event.name.equals(name));
    }

    /**
     * ThinkingData events are kept per app id, so an event sent to one app id is not found when
     * asking under another.
     */
    private static boolean thinkingDataGot(String appId, String name) {
        return ThinkingAnalyticsSDK.sharedInstance(AdPlugIn.activity, appId).getEvents().stream()
                .anyMatch(event -> event.name.equals(name));
    }

    @Test
    public void callsBeforeTheirServiceIsReadyWaitForItLaterOnesGoAtOnceAndASwitchedOffServiceGetsNothing() throws Exception {
        // As in a new process: no service is ready yet. Galdelia is switched off.
        AdPlugIn.firebaseEnabled = false;
        // The flags are cleared by hand because an earlier test in the same process may already
        // have made these services ready.
        AdPlugIn.facebookReady = false;
        AdPlugIn.galdeliaReady = false;
        // tgaQueueing forces ThinkingData calls into tgaQueue in the same way the cleared flags
        // force the other calls into their queues.
        AdPlugIn.tgaQueueing = true;
        // A null answer body is enough here, since the only check on this client is that it sent
        // nothing.
        RecordingClient galdelia = RecordingClient.install(null);
        AdPlugIn.firebaseEvent("tutorial_begin");
        AdPlugIn.facebookLogEvent("tutorial_begin");
        AdPlugIn.TGAAdEvent("tutorial_begin");
        AdPlugIn.galdeliaEvent("tutorial_begin");
        // Each of the four calls was held in its service's queue rather than sent or dropped.
        assertFalse(AdPlugIn.firebaseQueue.isEmpty());
        assertFalse(AdPlugIn.facebookQueue.isEmpty());
        assertFalse(AdPlugIn.tgaQueue.isEmpty());
        assertFalse(AdPlugIn.galdeliaQueue.isEmpty());

        GameSupport.startGame();
        // Idling the main looper lets the initialisation callbacks that startGame posted run;
        // those callbacks set the readiness flags asserted next.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(AdPlugIn.facebookReady && AdPlugIn.firebaseEnabled && AdPlugIn.galdeliaReady);
        AdPlugIn.serverTimeSeconds = 1;
        // run() is called instead of start(), so both replays finish on the test thread before the
        // assertions below read the queues.
        new EventDispatchThread2(0).run();
        new PendingEventFlushThread().run();
        // The replay reads each call back under its hidden key; with them all empty it can't tell one from another.
        assertTrue(AdPlugIn.firebaseQueue.isEmpty() && AdPlugIn.facebookQueue.isEmpty());
        assertTrue(AdPlugIn.tgaQueue.isEmpty() && AdPlugIn.galdeliaQueue.isEmpty());
        // The launch is counted and the count set on Firebase.
        int launches = AdPlugIn.activity.getSharedPreferences("AdPlugIn", 0).getInt("launches", 0);
        assertTrue(launches > 0);
        // The count is stored as an int and compared in string form, for example 1 becomes "1". If
        // nothing was stored, the default of 0 fails the check above.
        assertEquals(String.valueOf(launches), firebase().getUserProperties().get(""));

        // Now that every service is ready, these calls skip the queues and reach the fakes at
        // once.
        AdPlugIn.firebaseEvent("tutorial_complete");
        AdPlugIn.facebookLogEvent("tutorial_complete");
        AdPlugIn.TGAAdEvent("tutorial_complete");
        AdPlugIn.galdeliaEvent("tutorial_complete");
        assertTrue(firebaseGot("tutorial_complete"));
        assertTrue(facebookGot("tutorial_complete"));
        assertTrue(thinkingDataGot("", "tutorial_complete"));
        // With the switch left at its default, neither the queued call nor the later one reaches
        // the client.
        assertEquals(List.of(), galdelia.sent());
    }

    @Test
    public void aWaitingCallThatCannotBeReadBackIsDroppedAndTheGamesLaterCallsStillGo() throws Exception {
        AdPlugIn.firebaseEnabled = false;
        AdPlugIn.galdeliaReady = false;
        RecordingClient galdelia = RecordingClient.install(null);
        // Turned on here so that the Galdelia calls are sent at all; in the first test it stays
        // off and nothing is sent.
        AdPlugIn.setIsUseT(true);
        // With the hidden names empty, a last field that is empty reads back as a call of the first kind whose
        // other fields are not there: a purchase with no quantity, an event whose parameters are not a Bundle.
        AdPlugIn.galdeliaPurchaseEvent("gems_100", "USD", 1, 1.99, "receipt", "");
        AdPlugIn.firebaseSetUserProperty("best_time", "");
        // Both calls above were queued, because firebaseEnabled and galdeliaReady were cleared
        // before them.
        GameSupport.startGame();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // The replay runs on its own thread and is joined before the game's calls, so it has
        // dropped the unreadable entries by the time they are made.
        Thread replay = new EventDispatchThread2(0);
        replay.start();
        replay.join();

        // A single other thread plays the game's calls. The timed get fails the test if they block
        // or throw, for example on a queue left stuck by the dropped entries.
        ExecutorService game = Executors.newSingleThreadExecutor();
        game.submit(() -> {
            AdPlugIn.galdeliaEvent("level_2");
            AdPlugIn.firebaseEvent("level_2");
        }).get(5, TimeUnit.SECONDS);
        game.shutdown();
        // Both queues end up empty, so the entries that could not be read were removed rather than
        // left ahead of later calls.
        assertTrue(AdPlugIn.galdeliaQueue.isEmpty() && AdPlugIn.firebaseQueue.isEmpty());
        assertTrue(firebaseGot("level_2"));
        // Sending to the client is asynchronous, hence the wait instead of a direct check.
        GameSupport.await(() -> galdelia.sent().contains("level_2"));
    }

    @Test
    public void userPropertiesAndPurchasesReachTheirServices() throws Exception {
        RecordingClient galdelia = RecordingClient.install(null);
        AdPlugIn.setIsUseT(true);
        AdPlugIn.setIsTIS(true);
        // Two ThinkingData app ids are given; the setTGARoi calls below are expected only under
        // the second one.
        AdPlugIn.setIsUseTG(true, "main-app", "roi-app");
        GameSupport.startGame();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        AdPlugIn.firebaseSetUserProperty("best_time", "95");
        Bundle coins = new Bundle();
        coins.putInt("coins", 30);
        AdPlugIn.setFacebookUserProperties(coins);
        AdPlugIn.setTGARoiUserProperties(new JSONObject().put("coins", 30));
        AdPlugIn.setTGARoiUserPropertiesOnce(new JSONObject().put("first_day", "2024-05-01"));
        // An add on a property the app does not have yet is expected to leave just the added
        // amount, 0.25.
        AdPlugIn.addTGARoiUserProperties(new JSONObject().put("ad_revenue", 0.25));
        AdPlugIn.FacebookLogPurchase(1.99, "USD");
        AdPlugIn.galdeliaPurchaseEvent("gems_100", "USD", 1, 1.99, "receipt", "signature");

        assertEquals("95", firebase().getUserProperties().get("best_time"));
        assertEquals(30, AppEventsLogger.getUserProperties().getInt("coins"));
        JSONObject roi = ThinkingAnalyticsSDK.sharedInstance(AdPlugIn.activity, "roi-app").getUserProperties();
        assertEquals(30, roi.getInt("coins"));
        assertEquals("2024-05-01", roi.getString("first_day"));
        assertEquals(0.25, roi.getDouble("ad_revenue"), 1e-9);
        // The main app id must not receive the roi properties.
        assertFalse(ThinkingAnalyticsSDK.sharedInstance(AdPlugIn.activity, "main-app").getUserProperties().has("coins"));
        // Only the latest recorded purchase is read, so purchases logged earlier in the process do
        // not affect the check.
        AppEventsLogger.Purchase purchase = AppEventsLogger.getPurchases().get(AppEventsLogger.getPurchases().size() - 1);
        assertEquals(1.99, purchase.amount, 1e-9);
        assertEquals("USD", purchase.currency);
        GameSupport.await(() -> galdelia.sent().contains("signature"));
    }

    @Test
    public void withThinkingDataSwitchedOnByTheGameItsMainAppGetsTheAdvertisingIdSetOnce() throws Exception {
        AppActivity game = GameSupport.startGame();
        // The switch is turned on after launch, so the advertising id must be set by this call and
        // not only at start.
        AdPlugIn.setIsUseTG(true, "sudoku-main", "sudoku-roi");
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        ThinkingAnalyticsSDK main = ThinkingAnalyticsSDK.sharedInstance(game, "sudoku-main");
        // The id is fetched and set asynchronously; the wait ends once the empty-named property
        // exists.
        GameSupport.await(() -> main.getUserProperties().has(""));
        // The stored value is the upper-cased id, for example "ab-12" is stored as "AB-12".
        String id = AdvertisingIdClient.getAdvertisingIdInfo(game).getId().toUpperCase();
        assertEquals(id, main.getUserProperties().getString(""));
    }

    @Test
    public void gameAnalyticsKeepsProgressionAndDesignEventsAndItsSessionWhileAnAdCoversTheGame() {
        ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).setup();
        // While the switch is still off, neither this initialisation nor the design event below
        // may record anything, as checked further down.
        AdPlugIn.initGameAnalytics("game-key", "secret-key", "1.0");
        AdPlugIn.GADesignEvent("before_the_switch");
        AdPlugIn.setIsUseGA(true);
        AdPlugIn.initGameAnalytics("game-key", "secret-key", "1.0");
        AdPlugIn.GAStartProgression("world_1");
        AdPlugIn.GACompleteProgression("world_1");
        AdPlugIn.GAFailProgression("world_2", "120");
        AdPlugIn.GADesignEvent("hint_used");
        // Only the last four entries are compared because GameAnalytics' record outlasts earlier
        // tests. A fail progression records just its status and name, so "120" does not appear,
        // and a design event carries the value 1.0.
        List<List<Object>> events = GameAnalytics.getEvents();
        assertEquals(Arrays.asList(
                Arrays.asList("progression", GAProgressionStatus.Start, "world_1"),
                Arrays.asList("progression", GAProgressionStatus.Complete, "world_1"),
                Arrays.asList("progression", GAProgressionStatus.Fail, "world_2"),
                Arrays.asList("design", "hint_used", 1.0)), events.subList(events.size() - 4, events.size()));
        assertFalse(events.contains(Arrays.asList("design", "before_the_switch", 1.0)));

        int session = GameAnalytics.getSessionCount();
        // With setIsGASNoEnd on, a pause, such as an ad covering the game, leaves the session open
        // and resuming starts no new one.
        AdPlugIn.setIsGASNoEnd(true);
        game.pause();
        assertTrue(GameAnalytics.isSessionOpen());
        game.resume();
        AdPlugIn.setIsGASNoEnd(false);
        assertEquals(session, GameAnalytics.getSessionCount());
        // With it off, pausing closes the session and resuming opens a new one, which raises the
        // count by exactly one.
        game.pause();
        assertFalse(GameAnalytics.isSessionOpen());
        game.resume();
        assertEquals(session + 1, GameAnalytics.getSessionCount());
    }

    @Test
    public void galdeliaStartsItsSessionSendsEventsAndPurchasesAndItsAttributionReachesTheServicesAndTheGame()
            throws Exception {
        // The client holds this body and returns it only when answer() is called, so the test
        // decides when the attribution arrives.
        RecordingClient server = RecordingClient.install("{\"\": \"true\"}");
        AdPlugIn.setIsUseT(true);
        AdPlugIn.setIsUseTG(true, "main-app", "");
        ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).setup();
        // initEventListiner sets up the JS callback listener; subscribeJS then routes the deeplink
        // notification to the game's onDeeplink function.
        toCynoZa.initEventListiner();
        AdPlugIn.subscribeJS("notifyGaldeliaDeeplink", "onDeeplink");
        AdPlugIn.serverTimeSeconds = 1;
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // This wait and the next make sure ThinkingData has stopped queueing and the session start
        // has been sent before the attribution is released.
        GameSupport.await(() -> !AdPlugIn.tgaQueueing);
        GameSupport.await(() -> server.sent().size() == 1);
        // Once answered, the attribution sets deepLink, calls onDeeplink with it and logs an event
        // with an empty name on Firebase and the ThinkingData main app.
        server.answer();
        GameSupport.await(() -> GameSupport.js().contains("onDeeplink(\"true\")"));
        assertEquals("true", AdPlugIn.deepLink);
        assertTrue(firebaseGot(""));
        assertTrue(thinkingDataGot("main-app", ""));

        AdPlugIn.galdeliaEvent("level_5");
        AdPlugIn.galdeliaEventWithValue("coins", 30);
        AdPlugIn.galdeliaPurchaseEvent("gems_100", "USD", 1, 1.99, "receipt", "signature");
        // The game goes to the background and comes back: a new session.
        game.pause().stop();
        game.restart();
        GameSupport.await(() -> server.sent().size() == 5);
        // The sends come in call order: the session start, the event name, the value as a string
        // (30 becomes "30"), the purchase's signature, and then the new session after stop and
        // restart.
        assertEquals(List.of("", "level_5", "30", "signature", ""), server.sent());

        // At the next start the attribution is not the first session's: it is not handed on again.
        AdPlugIn.initGaldelia();
        AdPlugIn.galdeliaEvent("level_6");
        GameSupport.await(() -> server.sent().contains("level_6"));
        // Idling lets any posted JS call land before the count, which stays at one.
        ShadowLooper.idleMainLooper();
        assertEquals(1, GameSupport.js().stream().filter("onDeeplink(\"true\")"::equals).count());
    }
}

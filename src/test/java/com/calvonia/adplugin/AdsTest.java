/*
 * Robolectric tests that drive the ad plug-in the way the game does, through AdPlugIn's static
 * calls, and check what comes back: the result names read from the log by heard and the script
 * calls recorded by GameSupport.js. Each test starts a fresh game and manager with startGame, lets
 * the SDK come up with sdkReady, wakes the relevant loader thread with poll, and waits with await
 * for the unit to be ready before showing it. Static switches outlive a test, so the After method
 * resets them.
 */
package com.calvonia.adplugin;

import static com.calvonia.adplugincore.GameSupport.await;
import static com.calvonia.adplugincore.GameSupport.js;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.calvonia.adplugincore.GameSupport;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mopub.common.MoPub;
import com.mopub.common.privacy.ConsentData;
import com.mopub.mobileads.MoPubRewardedVideos;
import com.mopub.mobileads.MoPubView;
import com.mopub.nativeads.InMobiGDPR;
import com.mopub.network.ImpressionData;
import com.mopub.network.ImpressionsEmitter;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * This runs after every test, pass or fail. Without it, a switch such as PPS or Unity call
     * mode set by one test would change the results of the next.
     */
    @After
    public void switchesBackToTheirDefaults() {
        AdPlugIn.setIsUsePPS(false);
        AdPlugIn.setIsUseIn(false);
        AdPlugIn.setIsUseOwnGDPRDialog(false);
        AdPlugIn.setIsUseLoadingView(false);
        AdPlugIn.adView = null;
        AdPlugIn.call_type = CallType.JS;
        AdPlugIn.callbackinterfaceforunity = null;
    }

    // The game started afresh; the ad results are all subscribed under their (hidden, so empty) event name.
    private static MoPubAdManager startGame() throws Exception {
        // The cached singleton is dropped so that getInstance below builds a manager for the new
        // game, not the previous test's.
        GameSupport.forgetInstances(MoPubAdManager.class);
        GameSupport.startGame();
        // The second argument names the script function that is called back, which is why every
        // recorded call reads ad(...).
        AdPlugIn.subscribeJS("", "ad");
        return MoPubAdManager.getInstance();
    }

    // The SDK's start is reported, and two seconds on the manager takes ads.
    private static void sdkReady() {
        // The first idle runs what is already queued, including the start report. The timed idle
        // then moves the clock on by two seconds.
        ShadowLooper.idleMainLooper();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    // The loading threads sleep between rounds; an interrupt of their sleep starts their next round now. Once they
    // sleep again, what that round handed to the main thread runs, so that no load of it comes after the test's show.
    private static void poll(Class<? extends Thread> type) throws InterruptedException {
        List<Thread> polled = new ArrayList<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (type.isInstance(thread)) {
                // Each thread is waited into its timed sleep first, so that the interrupt wakes a
                // sleep rather than landing on work in progress.
                asleep(thread);
                thread.interrupt();
                polled.add(thread);
            }
        }
        for (Thread thread : polled) {
            // This allows up to 500 × 10 ms = 5 s for the woken thread to clear its interrupt
            // flag, which happens when its sleep throws.
            for (int i = 0; i < 500 && thread.isInterrupted(); i++) {
                Thread.sleep(10);
            }
            // It then allows up to another 5 s for the thread to sleep again, which marks the end
            // of its round.
            asleep(thread);
        }
        ShadowLooper.idleMainLooper();
    }

    private static void asleep(Thread thread) throws InterruptedException {
        // The wait gives up after 5 s, so a thread that never sleeps slows the test down instead
        // of hanging it.
        for (int i = 0; i < 500 && thread.getState() != Thread.State.TIMED_WAITING; i++) {
            Thread.sleep(10);
        }
    }

    // What the game heard, by the JS listener's log: onShowAd, onClickAd, onHideAd, ...
    private static List<String> heard() {
        List<String> heard = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Only log lines whose tag starts with on and whose message starts with !!! count. The
            // first word of the trimmed tag is kept, so a tag of "onHideAd extra" yields onHideAd.
            if (item.tag.startsWith("on") && item.msg.startsWith("!!!")) {
                heard.add(item.tag.trim().split(" ")[0]);
            }
        }
        return heard;
    }

    private static Dialog shownAd() {
        // The latest dialog is taken as the ad, and the test fails if that dialog is no longer
        // showing.
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        return ad;
    }

    // The ad that the game's show puts up, clicked and closed; what the game heard.
    private static List<String> clickedAndClosed() {
        // Running the posted show first makes sure the dialog exists before it is fetched.
        ShadowLooper.idleMainLooper();
        Dialog ad = shownAd();
        ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0).performClick();
        close(ad);
        return heard();
    }

    // The video that the game's show puts up, watched to its end and closed; what the game heard.
    private static List<String> watchedAndClosed() {
        ShadowLooper.idleMainLooper();
        Dialog video = shownAd();
        // The clock moves on by the full video length, so the video counts as watched before it is
        // closed.
        ShadowLooper.idleMainLooper(MoPubRewardedVideos.VIDEO_MS, TimeUnit.MILLISECONDS);
        close(video);
        return heard();
    }

    private static void close(Dialog ad) {
        // The looper runs what the dismissal posted, so that heard reads the hide result.
        ad.dismiss();
        ShadowLooper.idleMainLooper();
    }

    private static boolean loaded(MoPubAdManager manager, String key) {
        // Only the value 1 counts as loaded. A missing map, a missing key, or 0 as left after a
        // show all count as not loaded.
        return manager.interstitialReadyByKey != null && Integer.valueOf(1).equals(manager.interstitialReadyByKey.get(key));
    }

    @Test
    public void interstitialLoadsShowsIsClickedAndDismissedAndTheGameHearsEachStep() throws Exception {
        MoPubAdManager manager = startGame();
        // Units are keyed by their place, so this single unit is "0".
        AdPlugIn.setBannerKeys(new String[] {"interstitial-a"});
        sdkReady();
        // Three more seconds pass before the Firebase switches are checked.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(AdPlugIn.getIsUseFiA() && AdPlugIn.firebaseEnabled);
        FirebaseAnalytics firebase = FirebaseAnalytics.getInstance(manager.activity);
        // The count is taken before the ad, so only the events that this ad logs are compared
        // below.
        int events = firebase.getEvents().size();
        poll(AdLoopThread.class);
        await(() -> loaded(manager, "0"));

        // pickNextAdUnit returns the key of the unit it shows and posts the show, which
        // clickedAndClosed then runs.
        assertEquals("0", AdPlugIn.pickNextAdUnit(0));
        assertEquals(List.of("onShowAd", "onClickAd", "onHideAd"), clickedAndClosed());
        // Each of the three results calls the script once, with no argument.
        assertEquals(List.of("ad()", "ad()", "ad()"), js());
        // The counters and their analytics (their hidden names are all empty, so they share one entry)
        int count = manager.activity.getSharedPreferences("", 0).getInt("", 0);
        assertTrue(count > 0);
        assertEquals(String.valueOf(count), firebase.getUserProperties().get(""));
        // The shown, clicked and closed ad adds exactly two analytics events.
        assertEquals(events + 2, firebase.getEvents().size());
    }

    @Test
    public void withPpsTheReadyInterstitialOfTheHighestReportedRevenueIsShown() throws Exception {
        MoPubAdManager manager = startGame();
        AdPlugIn.setIsUsePPS(true);
        AdPlugIn.setBannerKeys(new String[] {"unit-low", "unit-high", "unit-mid"});
        // The revenues are reported before the SDK is ready. unit-high, at place 1, has the
        // highest at 2.0.
        ImpressionsEmitter.send("unit-low", ImpressionData.create(new JSONObject().put("publisher_revenue", 0.5)));
        ImpressionsEmitter.send("unit-high", ImpressionData.create(new JSONObject().put("publisher_revenue", 2.0)));
        ImpressionsEmitter.send("unit-mid", ImpressionData.create(new JSONObject().put("publisher_revenue", 1.0)));
        sdkReady();
        poll(AdLoopThread.class);
        await(() -> loaded(manager, "0") && loaded(manager, "1") && loaded(manager, "2"));

        // With all three ready, key "1" is picked for the highest revenue, not "0" for the first
        // place.
        assertEquals("1", AdPlugIn.pickNextAdUnit(0));
        ShadowLooper.idleMainLooper();
        shownAd();
        // The show sets the shown unit's value to 0 while the other units stay at 1.
        assertEquals(0, (int) manager.interstitialReadyByKey.get("1"));
        assertEquals(1, (int) manager.interstitialReadyByKey.get("0"));
    }

    @Test
    public void rewardedVideoWatchedToTheEndRewardsAndOneClosedEarlyDoesNot() throws Exception {
        MoPubAdManager manager = startGame();
        AdPlugIn.initSlots(new String[] {"video-a"});
        sdkReady();
        // There are two rounds. The first plays the full VIDEO_MS and is rewarded, while the
        // second is closed after one second and is not.
        for (int watched = 0; watched < 2; watched++) {
            // Each round wakes the poller and waits for the unit to be ready again before showing
            // it.
            poll(RewardedVideoPoller.class);
            await(() -> Integer.valueOf(1).equals(manager.rewardedReadyByKey.get("0")));
            AdPlugIn.showAdxt();
            ShadowLooper.idleMainLooper();
            Dialog video = shownAd();
            ShadowLooper.idleMainLooper(watched == 0 ? MoPubRewardedVideos.VIDEO_MS : 1000L, TimeUnit.MILLISECONDS);
            close(video);
        }
        assertEquals(List.of("onShowAd", "onFinishRewardVideo", "onHideAd", "onShowAd", "onNotFinishRewardVideo",
                "onHideAd"), heard());
        // Only the reward result carries the unit's id. Show and hide call the script with no
        // argument.
        assertEquals(List.of("ad()", "ad(\"video-a\")", "ad()", "ad()", "ad(\"video-a\")", "ad()"), js());
    }

    @Test
    public void bannersLoadAtTheBottomWithTheAmazonBidsKeywordsAndAreShownHiddenAndRemoved() throws Exception {
        MoPubAdManager manager = startGame();
        // The Amazon slot set here ends up in the banner's keywords as amznslots:slot-1:320x50.
        AdPlugIn.prepareAdNow("amazon-app", "slot-1");
        AdPlugIn.loadBannerViews(new String[] {"banner-a"}, 1, 0);
        sdkReady();
        // The test waits for the MoPub view to exist, then runs what its load posted.
        await(() -> !manager.mopubViews.isEmpty());
        ShadowLooper.idleMainLooper();

        MoPubView banner = manager.bannerViews.get(0);
        assertEquals("amznslots:slot-1:320x50", banner.getKeywords());
        assertEquals(RelativeLayout.TRUE,
                ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
        // The banner starts hidden. showBanners shows it, refreshBannerOnUi hides it again, and
        // refreshBanners takes it off its parent and out of the list.
        assertEquals(View.GONE, banner.getVisibility());
        AdPlugIn.showBanners();
        assertEquals(View.VISIBLE, banner.getVisibility());
        AdPlugIn.refreshBannerOnUi();
        assertEquals(View.GONE, banner.getVisibility());
        AdPlugIn.refreshBanners();
        assertNull(banner.getParent());
        assertTrue(manager.bannerViews.isEmpty());
        // Only the banner's show reaches the game; hiding and removal are silent.
        assertEquals(List.of("onShowBanner"), heard());
        assertEquals(List.of("ad()"), js());
    }

    @Test
    public void nativeAdIsRenderedAsABannerShownHiddenHiddenOnceExpiredAndIsTheGamesAdView() throws Exception {
        MoPubAdManager manager = startGame();
        AdPlugIn.loadNativeAd("native-a", 320, 100, 1.0F);
        sdkReady();
        poll(AdPollingThread.class);
        // A child in the ad layout means the native ad has been rendered.
        await(() -> manager.adLayout.getChildCount() > 0);

        View rendered = manager.adLayout.getChildAt(0);
        assertNotNull(rendered.findViewById(R.id.native_title));
        assertNotNull(rendered.findViewById(R.id.native_main_image));
        // The layout's parent is the view whose visibility shows or hides the native ad.
        View banner = (View) manager.adLayout.getParent();
        assertEquals(View.GONE, banner.getVisibility());
        AdPlugIn.showBanner();
        assertEquals(View.VISIBLE, banner.getVisibility());
        AdPlugIn.hideBanner();
        assertEquals(View.GONE, banner.getVisibility());
        // With 60 the banner stays up; with 0 it counts as expired and hides.
        AdPlugIn.hideBannerIfExpired(60);
        assertEquals(View.VISIBLE, banner.getVisibility());
        AdPlugIn.hideBannerIfExpired(0);
        assertEquals(View.GONE, banner.getVisibility());
        AdPlugIn.showBanner();
        // Once expired, showBanner leaves it hidden and a new native request becomes due, while
        // showAdView below still shows it.
        assertEquals(View.GONE, banner.getVisibility());
        assertTrue(manager.isNativeRequestDue());
        AdPlugIn.showAdView();
        assertEquals(View.VISIBLE, banner.getVisibility());
        AdPlugIn.hideAdView();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void interstitialsOfAPlainListAreLoadedAndShownOnTheGamesCommands() throws Exception {
        startGame();
        AdPlugIn.setInterstitialIds(new String[] {"list-i"});
        // A plain list needs no sdkReady or poll: fetching plus one looper run leaves the ad ready
        // for showAd(0).
        AdPlugIn.fetchInterstitials();
        ShadowLooper.idleMainLooper();

        AdPlugIn.showAd(0);
        assertEquals(List.of("onShowAd", "onClickAd", "onHideAd"), clickedAndClosed());
    }

    // Only what an ad on the screen reports: ads that earlier tests' loader threads load may report to Unity too.
    @Test
    public void inUnityCallModeAnInterstitialShownClickedAndClosedIsReportedAsEach() throws Exception {
        startGame();
        // The list is synchronized because the proxy may be called from loader threads as well as
        // from the main thread.
        List<String> unity = Collections.synchronizedList(new ArrayList<>());
        Set<String> shownAdResults = Set.of("onAdShown", "onAdClicked", "notifyAdStateThree");
        AdPlugIn.call_type = CallType.UNITY;
        // The proxy records only the three names expected from the ad on screen and answers false
        // for every other method.
        AdPlugIn.callbackinterfaceforunity = (AdControl) Proxy.newProxyInstance(AdControl.class.getClassLoader(),
                new Class<?>[] {AdControl.class}, (proxy, method, args) -> shownAdResults.contains(method.getName())
                        && unity.add(method.getName()));
        AdPlugIn.setInterstitialIds(new String[] {"unity-i"});
        AdPlugIn.fetchInterstitials();
        ShadowLooper.idleMainLooper();

        AdPlugIn.showAd(0);
        clickedAndClosed();
        // The shown ad reports shown, clicked, and then notifyAdStateThree on close, in that
        // order.
        assertEquals(List.of("onAdShown", "onAdClicked", "notifyAdStateThree"), unity);
    }

    @Test
    public void rewardedVideosOfAPlainListAreLoadedAndShownOnTheGamesCommands() throws Exception {
        startGame();
        AdPlugIn.initRewarded(new String[] {"list-v"});
        AdPlugIn.fetchRewardedVideo();
        ShadowLooper.idleMainLooper();

        // showErewardImmediate shows the fetched video at once. Watched to its end, it rewards
        // with the unit's id as the script argument.
        AdPlugIn.showErewardImmediate();
        assertEquals(List.of("onShowAd", "onFinishRewardVideo", "onHideAd"), watchedAndClosed());
        assertEquals(List.of("ad()", "ad(\"list-v\")", "ad()"), js());
    }

    @Test
    public void keyedInterstitialsAreShownByTheirKeyOnceTheGamesIntervalHasPassed() throws Exception {
        MoPubAdManager manager = startGame();
        AdPlugIn.initInterstitials(new String[] {"level"}, new String[] {"keyed-i"});
        sdkReady();
        poll(AdLoopThread.class);
        await(() -> loaded(manager, "level"));

        // Before the interval has passed, the keyed show puts up nothing the game hears.
        AdPlugIn.showInterstitial("level");
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(), heard());
        // With the delay set to zero, the same show goes ahead.
        AdPlugIn.setInterstitialDelay(0);
        AdPlugIn.showInterstitial("level");
        assertEquals(List.of("onShowAd", "onClickAd", "onHideAd"), clickedAndClosed());
    }

    // A group's ad units are the characters of its string, as the separator is hidden (empty); its keys are the
    // group's and the unit's places.
    @Test
    public void interstitialGroupsLoadedInTurnAreShownByTheNextGroupsKey() throws Exception {
        MoPubAdManager manager = startGame();
        AdPlugIn.loadInterstitials(new String[] {"xy"});
        sdkReady();
        // This loader is NetworkSyncThread, not AdLoopThread.
        poll(NetworkSyncThread.class);
        await(() -> loaded(manager, "00"));

        // The first group's first unit is the next one to show.
        assertEquals("00", AdPlugIn.pickNextGroupKey(0));
        assertEquals(List.of("onShowAd", "onClickAd", "onHideAd"), clickedAndClosed());
    }

    @Test
    public void rewardedVideoGroupsLoadedInTurnAreShownByTheNextGroupsKey() throws Exception {
        MoPubAdManager manager = startGame();
        AdPlugIn.initAdUnits(new String[] {"vw"});
        sdkReady();
        // Rewarded groups are loaded by NetworkPollingThread and are keyed like interstitial
        // groups.
        poll(NetworkPollingThread.class);
        await(() -> Integer.valueOf(1).equals(manager.rewardedReadyByKey.get("00")));

        AdPlugIn.showAdNxtReward();
        assertEquals(List.of("onShowAd", "onFinishRewardVideo", "onHideAd"), watchedAndClosed());
    }

    @Test
    public void ownGdprDialogAsksTheGameWithTheLinksAndItsAnswerGrantsOrRevokesConsentUpToInMobi() throws Exception {
        startGame();
        AdPlugIn.setIsUseOwnGDPRDialog(true);
        AdPlugIn.setIsUseIn(true);
        // The links are published before initSlots, so they reach the game with each dialog
        // request.
        ConsentData.publish("https://privacy.example/", "https://vendors.example/");
        AdPlugIn.initSlots(new String[] {"video-g"});
        // GDPR is forced to apply, so the consent step asks the game through its own dialog.
        MoPub.getPersonalInformationManager().forceGdprApplies();
        ShadowLooper.idleMainLooper();

        // Each answer sets both MoPub's consent and the InMobi dictionary entry to the same value.
        AdPlugIn.setGdprConsent(true);
        assertTrue(MoPub.canCollectPersonalInformation());
        assertEquals(true, InMobiGDPR.getGDPRConsentDictionary().get(""));
        AdPlugIn.setGdprConsent(false);
        assertFalse(MoPub.canCollectPersonalInformation());
        assertEquals(false, InMobiGDPR.getGDPRConsentDictionary().get(""));
        // Three dialog requests reach the game during this test.
        assertEquals(List.of("onShowGDPRDialog", "onShowGDPRDialog", "onShowGDPRDialog"), heard());
        // Each argument is a single digit followed directly by the privacy and vendor links, with
        // no separator.
        assertEquals(List.of("ad(\"1https://privacy.example/https://vendors.example/\")",
                "ad(\"0https://privacy.example/https://vendors.example/\")",
                "ad(\"0https://privacy.example/https://vendors.example/\")"), js());
    }

    @Test
    public void withoutItsOwnDialogMoPubsConsentDialogIsShownAndItsAnswerReachesInMobi() throws Exception {
        startGame();
        AdPlugIn.setIsUseIn(true);
        ConsentData.publish("https://privacy.example/", "https://vendors.example/");
        AdPlugIn.initSlots(new String[] {"video-c"});
        MoPub.getPersonalInformationManager().forceGdprApplies();
        ShadowLooper.idleMainLooper();

        // With the game's own dialog off, MoPub's dialog is the one that shows.
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(consent.isShowing());
        // Accepting it grants consent, which also reaches InMobi, and the game hears nothing.
        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(MoPub.canCollectPersonalInformation());
        assertEquals(true, InMobiGDPR.getGDPRConsentDictionary().get(""));
        assertEquals(List.of(), heard());
    }

    @Test
    public void loadingOverlayShowsWhileAnAdIsAwaitedAndHidesWhenItStartsOrTimesOut() throws Exception {
        MoPubAdManager manager = startGame();
        AdPlugIn.setIsUseLoadingView(true);
        AdPlugIn.initSlots(new String[] {"video-o"});
        AdPlugIn.setBannerKeys(new String[] {"interstitial-o"});
        sdkReady();
        // Both loaders are woken, so that the video and the interstitial are ready together.
        poll(RewardedVideoPoller.class);
        poll(AdLoopThread.class);
        await(() -> loaded(manager, "0") && Integer.valueOf(1).equals(manager.rewardedReadyByKey.get("0")));

        AdPlugIn.showAdxt();
        ShadowLooper.idleMainLooper();
        // While the rewarded video is up, the loading view sits in the container but the container
        // stays hidden.
        assertTrue(manager.bannerContainer.getChildAt(0) instanceof WfLoadingView);
        assertEquals(View.GONE, manager.bannerContainer.getVisibility());
        close(shownAd());

        // For the interstitial, the container becomes visible while the ad is up.
        AdPlugIn.pickNextAdUnit(0);
        ShadowLooper.idleMainLooper();
        shownAd();
        assertEquals(View.VISIBLE, manager.bannerContainer.getVisibility());
        // Moving lastDelayTime 31000 ms into the past makes the next loop round treat the wait as
        // timed out, and the container is then hidden.
        manager.lastDelayTime -= 31000L;
        poll(AdLoopThread.class);
        await(() -> manager.bannerContainer.getVisibility() == View.GONE);
    }

    @Test
    public void admobInterstitialStandsInWhenMoPubHasNoneReady() throws Exception {
        MoPubAdManager manager = startGame();
        // setAdTag names the AdMob unit that stands in for the MoPub interstitial.
        AdPlugIn.setAdTag("admob-unit");
        AdPlugIn.setBannerKeys(new String[] {"interstitial-m"});
        sdkReady();
        poll(AdLoopThread.class);
        // The test waits until the MoPub unit is loaded and backupInterstitialAd.c() returns true.
        await(() -> loaded(manager, "0") && manager.backupInterstitialAd.c());

        AdPlugIn.pickNextAdUnit(0);
        ShadowLooper.idleMainLooper();
        Dialog mopub = shownAd();
        close(mopub);
        // With the MoPub unit shown and closed, a pick for the same key "0" puts up a different
        // dialog, the AdMob one.
        assertEquals("0", AdPlugIn.pickNextAdUnit(0));
        ShadowLooper.idleMainLooper();
        Dialog admob = shownAd();
        assertNotSame(mopub, admob);
        close(admob);
        assertNull(manager.backupInterstitialAd);
        // Both ads report a show and a hide, and neither was clicked.
        assertEquals(List.of("onShowAd", "onHideAd", "onShowAd", "onHideAd"), heard());
    }
}

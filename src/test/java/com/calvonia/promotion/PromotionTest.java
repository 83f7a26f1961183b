/*
 * Robolectric tests of promotions and promotion videos. A test starts the game and has AdPlugIn
 * fetch the configuration from a local server, which answers with an empty list. It waits until
 * configLoader is cleared, then hands PromotionManager.chooseItem a PromotionStore it built
 * itself. It then checks which item was chosen, its shown count, the cache entry, the screen
 * launched and the JS calls logged. Screens are built from the launch intent and get their fields
 * set by reflection before their listeners are called directly. Videos play through Robolectric's
 * ShadowMediaPlayer, which needs media info registered for each source first.
 */
package com.calvonia.promotion;

import static com.calvonia.adplugincore.GameSupport.await;
import static com.calvonia.adplugincore.GameSupport.js;
import static com.calvonia.adplugincore.GameSupport.picture;
import static com.calvonia.adplugincore.GameSupport.promotionWorker;
import static com.calvonia.adplugincore.GameSupport.serve;
import static com.calvonia.adplugincore.GameSupport.startGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.calvonia.adplugin.AdPlugIn;
import com.calvonia.adplugincore.VideoManager;
import com.solbevio.premium.sudokupuzzle.StringDecoder;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PromotionTest {
    /**
     * Per-test folder holding the files served as file: URLs, standing in for downloaded pictures
     * and videos.
     */
    @Rule
    public TemporaryFolder server = new TemporaryFolder();

    /**
     * Key and package name are both the package. The shown count against maxShows decides whether
     * the item may be chosen again: an item at 3 of 3 is passed over.
     */
    private PromotionStore.PromotionItem item(PromotionStore store, String packageName, int shown, int maxShows) {
        PromotionStore.PromotionItem item = store.new PromotionItem();
        item.setKey(packageName);
        item.setPackageName(packageName);
        item.setShownCount(shown);
        item.setMaxShows(maxShows);
        store.addItem(item);
        return item;
    }

    // The hidden extra keys all decode to "" here, so a launch keeps only its last extra, and PromotionActivity reads
    // its extras only after its hidden layout: a screen is given the value its launch put in.
    private static <T> T given(T screen, String field, Object value) throws Exception {
        // getDeclaredField looks only at the screen's own class, so the field must be declared
        // there and not inherited. The screen is returned so that calls can be nested.
        Field declared = screen.getClass().getDeclaredField(field);
        declared.setAccessible(true);
        declared.set(screen, value);
        return screen;
    }

    /**
     * Consumes the next started intent and gives null when nothing was started.
     */
    private static Intent started(AppActivity game) {
        return shadowOf(game).getNextStartedActivity();
    }

    /**
     * Gives false, rather than failing, when nothing or another screen was started.
     */
    private static boolean started(AppActivity game, Class<?> screen) {
        Intent intent = started(game);
        return intent != null && screen.getName().equals(intent.getComponent().getClassName());
    }

    @Test
    public void promotionFromTheGamesAddressIsChosenDownloadedShownAndReportsClickAndClose() throws Exception {
        AppActivity game = startGame("startPushAd", "notifyPushAdStart", "onPushAdClick", "notifyPushAdClick", "closePushAd");
        List<String> asked = Collections.synchronizedList(new ArrayList<>());
        AdPlugIn.showPromotionDialog(serve("<promotions/>", asked) + "/promotion.xml", 2);
        PromotionManager promotion = promotionWorker();
        // "<promotions/>" holds no items, so the fetch only proves the request was made, to
        // /promotion.xml. The test's own store is chosen from afterwards.
        await(() -> promotion.configLoader == null);
        assertEquals(List.of("/promotion.xml"), asked);

        PromotionStore store = new PromotionStore();
        item(store, game.getPackageName(), 0, 3);
        item(store, "com.example.seen", 3, 3);
        // The game's own package is also at 0 of 3, and "seen" is at 3 of 3, yet this third item
        // is the one chosen: the game's own package is skipped, and so are items shown their full
        // number of times.
        PromotionStore.PromotionItem chosen = item(store, "com.example.chosen", 0, 3);
        chosen.setDownloadUrl(picture(server.getRoot(), "promotion"));
        chosen.setType(1);
        chosen.setVersion(4);
        PromotionManager.chooseItem(promotion, store);
        // The picture download is asynchronous, and the two start calls are logged only once it is
        // done.
        await(() -> js().size() == 2);
        Intent launch = started(game);
        assertEquals(PromotionActivity.class.getName(), launch.getComponent().getClassName());
        // Choosing and showing raised the chosen item's count from 0 to 1, and its version 4 was
        // recorded in the primary cache.
        assertEquals(1, chosen.getShownCount());
        assertEquals(4, CacheManager.primaryEntries.get("com.example.chosen").version);

        // The screen gets the downloaded path and the link because it cannot read them back from
        // its launch.
        PromotionActivity shown = given(given(Robolectric.buildActivity(PromotionActivity.class, launch).get(),
                "filePath", promotion.downloadedPath), "link", "com.example.chosen");
        new PromotionImageClickListener(shown).onClick(null);
        assertEquals("market://details?id=com.example.chosen", shadowOf(shown).getNextStartedActivity().getDataString());
        // The picture click opens the market page and deletes the downloaded file.
        assertFalse(new File(promotion.downloadedPath).exists());
        // A second screen from the same launch, used to check that closing reports closePushAd.
        new PromotionCloseClickListener(given(Robolectric.buildActivity(PromotionActivity.class, launch).get(),
                "filePath", promotion.downloadedPath)).onClick(null);
        assertEquals(List.of("startPushAd(\"\")", "notifyPushAdStart(\"com.example.chosen\")", "onPushAdClick(\"\")",
                "notifyPushAdClick(\"com.example.chosen\")", "closePushAd(\"\")"), js());
    }

    @Test
    public void choiceFallsBackWhenAllAreShownAndThePictureComesFromTheCacheUntilItsVersionIsNewer() throws Exception {
        AppActivity game = startGame();
        List<String> heard = Collections.synchronizedList(new ArrayList<>());
        PromotionManager promotion = new PromotionManager(game);
        promotion.setListener(new PromotionManager.Callback() {
            public void onFinished(PromotionManager manager, int errCode) {
                heard.add(0 == errCode ? "ready " + manager.downloadedPath : "failed " + errCode);
            }

            public void onNoPromotion(PromotionManager manager) {
                heard.add("none " + manager.hasSelectedItem());
            }
        });
        PromotionStore store = new PromotionStore();
        item(store, game.getPackageName(), 0, 3);
        PromotionStore.PromotionItem first = item(store, "com.example.first", 3, 3);
        // Every item other than the game's own is at its maximum, and with the last item's flag at
        // 0, onNoPromotion is called and nothing is selected.
        item(store, "com.example.last", 3, 3).setLastFlag(0);
        PromotionManager.chooseItem(promotion, store);
        assertEquals(List.of("none false"), heard);

        // With the flag at 1, the next choice falls back instead: the first item is selected, its
        // count goes from 3 back to 0 and allShown is set.
        store.getItems().lastElement().setLastFlag(1);
        CacheManager.storePrimaryEntry(new java.lang.ref.WeakReference<>(game),
                new java.io.File(new java.net.URI(picture(server.getRoot(), "kept"))), "com.example.first", 2);
        // Clearing the in-memory entries and reloading them shows that the stored entry survives
        // on disk.
        CacheManager.primaryEntries.clear();
        CacheManager.reloadPrimaryEntries(game);
        first.setVersion(2);
        // The URL is missing, yet the result is ready with the cached file "kept" under the files
        // folder. The cached version 2 equals the item's, so no download is tried.
        first.setDownloadUrl(server.getRoot().toURI() + "missing");
        PromotionManager.chooseItem(promotion, store);
        assertSame(first, promotion.selectedItem);
        assertEquals(0, first.getShownCount());
        assertTrue(PromotionStore.allShown);
        assertEquals("ready " + game.getFilesDir().getAbsolutePath() + StringDecoder.decode("") + "kept", heard.get(1));

        // Version 3 is newer than the cached 2, so the missing URL is fetched; that fails with
        // code 2, asynchronously.
        first.setVersion(3);
        PromotionManager.chooseItem(promotion, store);
        await(() -> heard.size() == 3);
        assertEquals("failed 2", heard.get(2));
    }

    @Test
    public void promotionVideoIsPreparedFromItsUrlShownInPlaceOfThePictureAndReportsItsClick() throws Exception {
        AppActivity game = startGame("onPushAdVideoStart", "notifyPushAdVideoStart", "onPushAdVideoClick",
                "notifyPushAdVideoClick");
        // A loading screen first, then a one-time dialog; once the empty configuration arrives,
        // nothing is ready yet.
        AdPlugIn.showPromotionLoading();
        AdPlugIn.showPromotionDialogOnce(serve("<promotions/>", new ArrayList<>()) + "/promotion.xml", 2);
        PromotionManager promotion = promotionWorker();
        await(() -> promotion.configLoader == null);
        assertFalse(AdPlugIn.isPromotionReady());

        String video = picture(server.getRoot(), "video");
        // Duration 1000 ms, no preparation delay. Without this entry the shadow player has no
        // media for the source and cannot prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(1000, 0));
        PromotionStore store = new PromotionStore();
        PromotionStore.PromotionItem chosen = item(store, "com.example.video", 0, 1);
        chosen.setVideoEnabled(1);
        chosen.setVideoUrl(video);
        chosen.setDownloadUrl(picture(server.getRoot(), "poster"));
        PromotionManager.chooseItem(promotion, store);
        // Its poster may be ready first: the video is shown once it is prepared.
        await(() -> VideoManager.getInstance().mode == 2);
        assertTrue(AdPlugIn.isPromotionReady());
        AdPlugIn.dismissPromotionDialog();
        Intent launch = started(game);
        assertEquals(VideoActivity.class.getName(), launch.getComponent().getClassName());
        // Unlike the picture screens, this one is created, so its onCreate runs before the link is
        // set.
        VideoActivity shown = given(Robolectric.buildActivity(VideoActivity.class, launch).create().get(), "link",
                "com.example.video");
        new VideoClickListener(shown).onClick(null);
        assertEquals("market://details?id=com.example.video", shadowOf(shown).getNextStartedActivity().getDataString());
        // The click opens the market page and releases the player, leaving it null.
        assertNull(VideoManager.getInstance().player);
        assertEquals(List.of("onPushAdVideoStart(\"\")", "notifyPushAdVideoStart(\"com.example.video\")",
                "onPushAdVideoClick(\"\")", "notifyPushAdVideoClick(\"com.example.video\")"), js());
    }

    @Test
    public void promotionAskedForOnceBeforeItsLoadingIsStillFetched() throws Exception {
        startGame();
        List<String> asked = Collections.synchronizedList(new ArrayList<>());
        // No showPromotionLoading came first, yet the configuration is still requested.
        AdPlugIn.showPromotionDialogOnce(serve("<promotions/>", asked) + "/promotion.xml", 2);
        PromotionManager promotion = promotionWorker();
        await(() -> promotion.configLoader == null);
        assertEquals(List.of("/promotion.xml"), asked);
    }

    @Test
    public void rewardVideoPausesWhenClosedWhileThePromotionVideoIsReleased() throws Exception {
        AppActivity game = startGame("onLocalVideoClose", "onPushAdVideoClose");
        String video = picture(server.getRoot(), "reward");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Plays the reward video at 320 by 240 and waits until the player reports ready before the
        // screen is opened.
        VideoManager.getInstance().playUrl(game, "com.example.reward", video, 320, 240);
        await(() -> VideoManager.getInstance().ready);
        AdPlugIn.showPromotionRewardVideo();
        Intent launch = started(game);
        assertEquals(VideoActivity.class.getName(), launch.getComponent().getClassName());
        // With pauseOnExit set, closing this screen only pauses the player. The second screen,
        // built from the same launch without the flag, releases it.
        VideoActivity reward = given(Robolectric.buildActivity(VideoActivity.class, launch).create().get(), "pauseOnExit", true);
        VideoManager.getInstance().player.start();
        new VideoOverlayClickListener(reward).onClick(null);
        assertNotNull(VideoManager.getInstance().player);
        assertFalse(VideoManager.getInstance().player.isPlaying());
        VideoActivity promotionVideo = Robolectric.buildActivity(VideoActivity.class, launch).create().get();
        new VideoOverlayClickListener(promotionVideo).onClick(null);
        assertNull(VideoManager.getInstance().player);
        assertTrue(reward.isFinishing() && promotionVideo.isFinishing());
        // The reward screen reports onLocalVideoClose and the other reports onPushAdVideoClose,
        // and both screens finish.
        assertEquals(List.of("onLocalVideoClose(\"\")", "onPushAdVideoClose(\"\")"), js());
    }

    @Test
    public void promotionStartedByTheGameOpensItsScreenAndReportsTheStart() throws Exception {
        AppActivity game = startGame("startPushAd", "notifyPushAdStart");
        // Given a picture, a package and a value, the screen opens and both calls are reported at
        // once, with no await.
        AdPlugIn.startPromotion(picture(server.getRoot(), "direct"), "com.example.direct", 1);
        assertTrue(started(game, PromotionActivity.class));
        assertEquals(List.of("startPushAd(\"\")", "notifyPushAdStart(\"com.example.direct\")"), js());
    }
}

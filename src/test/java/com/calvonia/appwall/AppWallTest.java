/*
 * Robolectric tests of the app wall. Each test starts the game with the JS events it expects,
 * loads a wall through AdPlugIn, and then hands the worker an AdList it built itself instead of a
 * fetched one. Once the pictures are downloaded or found in the cache, the test opens the wall or
 * exit screen and presses its buttons by calling their listeners directly. It then checks the
 * activity that was started, the market intent and the JS calls logged.
 */
package com.calvonia.appwall;

import static com.calvonia.adplugincore.GameSupport.appWallWorker;
import static com.calvonia.adplugincore.GameSupport.await;
import static com.calvonia.adplugincore.GameSupport.js;
import static com.calvonia.adplugincore.GameSupport.picture;
import static com.calvonia.adplugincore.GameSupport.serve;
import static com.calvonia.adplugincore.GameSupport.startGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Process;
import android.widget.ImageView;

import com.calvonia.adplugin.AdPlugIn;
import com.calvonia.promotion.CacheManager;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppWallTest {
    /**
     * A new folder for each test, deleted afterwards; its files are the pictures the wall
     * "downloads" through file: URLs.
     */
    @Rule
    public TemporaryFolder server = new TemporaryFolder();

    /**
     * The item is added to the list here, so processItems sees it. The link is the package name
     * that later clicks report and market links use.
     */
    private AdList.AdItem item(AdList list, String link, String url, String summary) {
        AdList.AdItem item = list.new AdItem();
        item.setLink(link);
        item.setUrl(url);
        item.setSummary(summary);
        list.addItem(item);
        return item;
    }

    /**
     * Synchronized because the listener can be called from download threads; one test sorts the
     * list for that reason, since the order of its callbacks is not fixed.
     */
    private static List<String> heard(AppWallManager wall) {
        List<String> heard = Collections.synchronizedList(new ArrayList<>());
        wall.setListener(new AppWallManager.AppWallListener() {
            public void onReady(AppWallManager manager) {
                heard.add("ready");
            }

            public void onFailed(AppWallManager manager, int code) {
                heard.add("failed " + code);
            }
        });
        return heard;
    }

    /**
     * getNextStartedActivity removes the intent from Robolectric's queue, so each call consumes
     * one start. The assertion fails if the next start was a different screen.
     */
    private static Intent started(AppActivity game, Class<?> screen) {
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void wallIsLoadedShownAndReportsItsClickAndClose() throws Exception {
        AppActivity game = startGame("notifyAppWallClick", "onAppWallClose");
        AdPlugIn.loadAppWall(0);
        AppWallManager wall = appWallWorker();
        AdList list = new AdList();
        AdList.AdItem featured = item(list, "com.example.featured", picture(server.getRoot(), "unused"),
                picture(server.getRoot(), "banner"));
        AdList.AdItem cell = item(list, "com.example.cell", picture(server.getRoot(), "icon"), null);
        // The assertions below show that the first item's picture is taken from its summary
        // ("banner" rather than "unused"), while later items take theirs from url. After download,
        // getImageUrl holds a local path.
        wall.processItems(list);
        // The pictures are fetched off the main thread, so readiness has to be waited for.
        await(wall::isReady);
        assertEquals("picture banner", new String(Files.readAllBytes(Paths.get(featured.getImageUrl()))));
        assertEquals("picture icon", new String(Files.readAllBytes(Paths.get(cell.getImageUrl()))));

        AdPlugIn.showAppWall();
        // The screen is only constructed, not created; its listeners are then driven by hand with
        // the handler it holds.
        AppWallActivity screen = Robolectric.buildActivity(AppWallActivity.class, started(game, AppWallActivity.class)).get();
        ImageView cellView = new ImageView(screen);
        // The click reads the package from the view's tag, and that tag becomes both the market id
        // and the argument of notifyAppWallClick.
        cellView.setTag("com.example.cell");
        new ListItemListener((AppWallHandler) screen.handler).onClick(cellView);
        assertEquals("market://details?id=com.example.cell", shadowOf(screen).getNextStartedActivity().getDataString());
        // The close listener is given a null view and still works, so it ignores its view. It
        // finishes the screen and reports onAppWallClose with an empty argument.
        new WallCloseListener(screen).onClick(null);
        assertTrue(screen.isFinishing());
        assertEquals(List.of("notifyAppWallClick(\"com.example.cell\")", "onAppWallClose(\"\")"), js());
    }

    @Test
    public void exitScreenOpensWhenTheWallIsNotReadyAndItsConfirmEndsTheApp() throws Exception {
        AppActivity game = startGame("onAppWallClose", "onAppWallExitApplication");
        // No list is ever processed, so the wall is not ready and showAppWallOrExit starts
        // ExitActivity instead.
        AdPlugIn.loadAppWall(1);
        AdPlugIn.showAppWallOrExit();
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class, started(game, ExitActivity.class)).get();
        new ExitCloseListener(exit).onClick(null);
        assertTrue(exit.isFinishing());
        // The confirm listener reports onAppWallExitApplication at once, but the process kill is
        // posted to the main looper. That is why wasKilled is still false until the looper is
        // idled.
        new ExitConfirmListener(exit).onClick(null);
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertEquals(List.of("onAppWallClose(\"\")", "onAppWallExitApplication(\"\")"), js());
    }

    @Test
    public void exitScreenOpensWhenTheGameAsksBeforeLoadingAnyWall() throws Exception {
        AppActivity game = startGame();
        // Even with no loadAppWall call at all, the exit screen is the one that opens.
        AdPlugIn.showAppWallOrExit();
        started(game, ExitActivity.class);
    }

    @Test
    public void wallWhosePicturesAreAllCachedIsReportedReadyOnce() throws Exception {
        AppActivity game = startGame();
        AdPlugIn.loadAppWall(0);
        AppWallManager wall = appWallWorker();
        List<String> heard = heard(wall);
        AdList list = new AdList();
        for (String link : List.of("com.example.featured", "com.example.cell")) {
            // The file: URL is turned back into a File and stored in the secondary cache under the
            // item's link, with version 0. The items below then have neither url nor summary.
            CacheManager.storeSecondaryEntry(new WeakReference<>(game), new File(new URI(picture(server.getRoot(), link))), link, 0);
            item(list, link, null, null);
        }
        wall.processItems(list);
        // Every picture came from the cache, so the wall is ready as soon as processItems returns,
        // with no await. The listener heard ready exactly once.
        assertTrue(wall.isReady());
        assertEquals(List.of("ready"), heard);
    }

    @Test
    public void aFailedPictureLeavesItsItemWithoutOneAndTheReadyWallOpensAtExitWithTickAndDownload() throws Exception {
        AppActivity game = startGame("notifyAppWallClick", "onAppWallExitApplication");
        AdPlugIn.loadAppWall(1);
        AppWallManager wall = appWallWorker();
        List<String> heard = heard(wall);
        AdList list = new AdList();
        item(list, "com.example.featured", null, picture(server.getRoot(), "banner"));
        // This URL points at a file that is never written, so its download fails.
        AdList.AdItem missing = item(list, "com.example.cell", server.getRoot().toURI() + "missing", null);
        wall.processItems(list);
        await(wall::isReady);
        assertNull(missing.getImageUrl());
        // The missing picture is reported as failed 2, yet the wall still becomes ready, and that
        // item is left with a null image path.
        assertEquals(List.of("failed 2", "ready"), heard.stream().sorted().toList());

        // The same call that opened the exit screen above opens the wall here, because the wall is
        // ready.
        AdPlugIn.showAppWallOrExit();
        AppWallActivity screen = Robolectric.buildActivity(AppWallActivity.class, started(game, AppWallActivity.class)).get();
        // The download button starts an intent whose selector carries the app-market category.
        new WallDownloadListener(screen).onClick(null);
        assertEquals(Intent.CATEGORY_APP_MARKET,
                shadowOf(screen).getNextStartedActivity().getSelector().getCategories().iterator().next());
        // "More" reports notifyAppWallClick with an empty argument, then exits like the exit
        // screen's confirm: onAppWallExitApplication is reported and the kill runs after the
        // looper is idled.
        new WallMoreListener(screen).onClick(null);
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertEquals(List.of("notifyAppWallClick(\"\")", "onAppWallExitApplication(\"\")"), js());
    }

    @Test
    public void wallListIsAskedForAtItsAddressAndAnUnreadableAnswerLeavesTheWallNotReady() throws Exception {
        AppActivity game = startGame();
        List<String> asked = Collections.synchronizedList(new ArrayList<>());
        // A worker made directly rather than through the facade, so that its own fetch runs
        // against the local server.
        AppWallManager wall = new AppWallManager(game);
        wall.startLoad(serve("<wall/>", asked) + "/wall.xml");
        // The worker clears loader when the fetch ends. A <wall/> with no items leaves it not
        // ready, and exactly one request was made, for /wall.xml.
        await(() -> wall.loader == null);
        assertEquals(List.of("/wall.xml"), asked);
        assertFalse(wall.isReady());
    }
}

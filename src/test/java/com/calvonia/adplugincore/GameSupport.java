/*
 * Test helpers that start the game in Robolectric and read back what reached its JS side.
 * startGame clears the singletons, creates the manifest's providers and only then builds the
 * activity, so every test begins as a fresh launch would. Each later AdPlugIn call the tests make
 * goes through that activity, and js() returns the bridge messages those calls produced, in order.
 * await drives the main looper until a condition holds, so results posted from download threads
 * reach their listeners. picture and serve supply local file and HTTP sources, and the two worker
 * getters reach past the facades so a test can feed them lists directly.
 */
package com.calvonia.adplugincore;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.calvonia.adplugin.AdPlugIn;
import com.cynoza.toCynoZa;
import com.sun.net.httpserver.HttpServer;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

// The game as the tests play it: the app started, the JS listener installed, the results subscribed.
public class GameSupport {
    /**
     * The order matters: singletons are cleared before setup so the activity builds new ones, and
     * providers exist before it starts. The JS listener is installed after setup. Each event name
     * is passed as both arguments of subscribeJS, and js() then shows its calls under that same
     * name, such as notifyAppWallClick("com.example.cell").
     */
    public static AppActivity startGame(String... events) throws Exception {
        forgetInstances(AppWallManager.class, PromotionManager.class, VideoManager.class);
        createProviders();
        AppActivity game = Robolectric.buildActivity(AppActivity.class).setup().get();
        toCynoZa.initEventListiner();
        for (String event : events) {
            AdPlugIn.subscribeJS(event, event);
        }
        return game;
    }

    // Each singleton made afresh on its next use, as in a new process.
    public static void forgetInstances(Class<?>... singletons) throws Exception {
        for (Class<?> singleton : singletons) {
            // Each class must declare a static field named instance; otherwise getDeclaredField
            // throws NoSuchFieldException and the start fails.
            Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    // Android creates the providers the manifest names as the app starts; Robolectric only on their first use.
    public static void createProviders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PROVIDERS).providers) {
            // Acquiring a client is what makes Robolectric create the provider. The client is
            // closed at once because only the creation is needed; the provider itself stays.
            app.getContentResolver().acquireContentProviderClient(provider.authority).close();
        }
    }

    /**
     * Every message logged under the bridge's tag, oldest first. Robolectric resets its captured
     * log between tests, so the list holds only the current test's calls.
     */
    public static List<String> js() {
        List<String> js = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
            js.add(item.msg);
        }
        return js;
    }

    /**
     * Checks once before looping, so a condition that already holds costs nothing. Otherwise it
     * runs at most 3000 rounds of idling the main looper and sleeping 10 ms, about 30 seconds, and
     * then fails the test. Idling runs whatever background work has posted to the main thread,
     * which is how ready or failed callbacks arrive.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        boolean met = condition.getAsBoolean();
        for (int i = 0; i < 3000 && !met; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
            met = condition.getAsBoolean();
        }
        assertTrue(met);
    }

    // A picture on this machine, as a file: URL.
    public static String picture(File folder, String name) throws IOException {
        File file = new File(folder, name);
        Files.write(file.toPath(), ("picture " + name).getBytes());
        return file.toURI().toString();
    }

    // A local server that answers every GET with the body and keeps the paths asked for.
    public static String serve(String body, List<String> asked) throws IOException {
        // Port 0 lets the system pick a free port, which is read back from getAddress() for the
        // URL. Binding to loopback keeps the server on this machine.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // The handler runs on the server's own thread, so callers pass a synchronized list for
            // asked.
            asked.add(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(200, body.length());
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body.getBytes());
            }
        });
        server.start();
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    // The worker behind the facade: the hidden addresses and tags stop its own fetch, so a test hands it the list.
    public static com.calvonia.appwall.AppWallManager appWallWorker() throws Exception {
        // getInstance creates the facade if the test has not done so yet. The worker is held in
        // its private wall field, so reflection is needed to reach it.
        Field wall = AppWallManager.class.getDeclaredField("wall");
        wall.setAccessible(true);
        return (com.calvonia.appwall.AppWallManager) wall.get(AppWallManager.getInstance());
    }

    public static com.calvonia.promotion.PromotionManager promotionWorker() {
        // Unlike wall, this field is visible to this package, so no reflection is needed; it gives
        // whatever worker the facade holds at the moment of the call.
        return PromotionManager.getInstance().promotion;
    }
}

/*
 * Robolectric tests of in-app purchases through AdPlugIn and the BillingHelper test store. They
 * cover product prices, purchases, restoring items an account owns, consuming and reporting owned
 * consumables, and server verification of purchases across restarts. Each test adds products and
 * owned purchases to the store, then startStore starts a fresh game and purchase reporter and
 * subscribes the function that receives results. Results are gathered as the scripts the game
 * receives, analytics business events, and error logs of unaccepted reports. The @After method
 * empties the store, pending purchases and remote config and turns Firebase features and analytics
 * off, because this state is static and would outlive a test.
 */
package com.calvonia.adplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Log;

import com.calvonia.adplugincore.GameSupport;
import com.gameanalytics.sdk.GameAnalytics;
import com.utils.BillingHelper;
import com.utils.ChargeDetails;
import com.utils.ChargeInfo;

import org.cocos2dx.javascript.AppActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

// The store's results reach the game's function subscribed to their event, whose hidden name is "" here; the
// separators inside a result are hidden too, so its fields come joined.
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    @After
    public void noPendingPurchasesNorServerVerification() {
        AdPurchaseReporter.pendingPurchases.clear();
        BillingHelper.clear();
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.publish(Map.of());
        AdPlugIn.setFirebaseFeatures(false, false, false, false, false, false);
        AdPlugIn.setIsUseGA(false);
    }

    // The game as it starts: its activity, its JS function for the store's results, its key, the store started
    // with the activity, and its products bought once. Each start is a new process for the purchase reporter.
    static AppActivity startStore(String function, String... boughtOnce) throws Exception {
        GameSupport.forgetInstances(AdPurchaseReporter.class);
        AppActivity game = GameSupport.startGame();
        AdPlugIn.subscribeJS("", function);
        AdPlugIn.setPurchaseKey("the game's key");
        AdPlugIn.initPurchase();
        // Products listed here count as bought once: an owned one is restored, with a result
        // ending 11, rather than consumed, with a result ending 10.
        AdPlugIn.setReportedKeys(boughtOnce, boughtOnce.length);
        return game;
    }

    /**
     * Makes the store report sku as owned. The order id also forms the purchase token
     * (token-<orderId>), and it is the key under which pending purchases and the kept preferences
     * are stored.
     */
    static void owned(String sku, String orderId) throws Exception {
        BillingHelper.setOwned(new ChargeInfo("inapp", "{\"orderId\":\"" + orderId + "\",\"productId\":\"" + sku
                + "\",\"purchaseTime\":1700000000000,\"purchaseToken\":\"token-" + orderId + "\"}", "signature"));
    }

    static Set<String> js() {
        // Idles first so posted results are delivered; the results go into a set because their
        // arrival order is not checked.
        ShadowLooper.idleMainLooper();
        return new HashSet<>(GameSupport.js());
    }

    static long businessEvents(String sku) {
        // Counts analytics events whose text contains the sku.
        return GameAnalytics.getEvents().stream().filter(event -> event.contains(sku)).count();
    }

    // ResponseCallback logs each report that no server took.
    static long failedReports() {
        return ShadowLog.getLogs().stream()
                .filter(item -> item.type == Log.ERROR && item.msg.contains("java.io.IOException")).count();
    }

    @Test
    public void thePricesOfTheProductsTheStoreKnowsReachTheGameAndAnUnknownOneFails() throws Exception {
        BillingHelper.addProduct(new ChargeDetails("coins", "inapp", "$0.99", "USD", 990));
        startStore("onGetPrice");
        AdPlugIn.refreshProductList(new String[] {"coins", "gems"}, 2);
        // Of the two products asked for, the store knows only coins: its result joins the id, the
        // price and 1, while gems fails with 0.
        assertEquals(Set.of("onGetPrice(\"coins$0.991\")", "onGetPrice(\"0\")"), js());
    }

    @Test
    public void aPurchaseEndsUnpaidAndGrantsNothing() throws Exception {
        BillingHelper.addProduct(new ChargeDetails("stars", "inapp", "$0.99", "USD", 990));
        startStore("onPurchase");
        AdPlugIn.refreshProductList(new String[] {"stars"}, 1);
        js();
        ShadowLog.reset();
        AdPlugIn.startPurchase("stars", 1);
        // The test store leaves the purchase unpaid, so the result ends 00 and the reporter holds
        // no purchase items.
        assertEquals(Set.of("onPurchase(\"stars00\")"), js());
        assertTrue(AdPurchaseReporter.getInstance().purchaseItems.isEmpty());
    }

    @Test
    public void aPurchaseOfAnItemTheAccountOwnsRestoresIt() throws Exception {
        owned("crown", "GPA.4");
        startStore("onPurchase", "crown");
        // Buying an owned item listed as bought once restores it (crown11), even with 0 as the
        // second argument.
        AdPlugIn.startPurchase("crown", 0);
        assertEquals(Set.of("onPurchase(\"crown11\")"), js());
    }

    @Test
    public void anOwnedConsumableIsConsumedAndReportedOnceAndAnItemBoughtOnceIsRestored() throws Exception {
        BillingHelper.addProduct(new ChargeDetails("gold", "inapp", "$1.99", "USD", 1990));
        BillingHelper.addProduct(new ChargeDetails("noads", "inapp", "$2.99", "USD", 2990));
        owned("gold", "GPA.1");
        owned("noads", "GPA.2");
        startStore("onPurchase", "noads");
        // Analytics is turned on after the store starts, so gold's business event comes from the
        // refresh below.
        AdPlugIn.setIsUseGA(true);
        AdPlugIn.initGameAnalytics("game-key", "secret-key", "1.0");
        AdPlugIn.refreshProductList(new String[] {"gold", "noads"}, 2);
        // The analytics' event name is cut at the hidden separator (""): the fan-out stops there.
        assertThrows(StringIndexOutOfBoundsException.class, ShadowLooper::idleMainLooper);
        // gold is owned but not bought once, so it is consumed (gold10) and sent as one business
        // event; noads is restored (noads11).
        assertEquals(Set.of("onPurchase(\"gold$1.991\")", "onPurchase(\"gold10\")", "onPurchase(\"noads$2.991\")",
                "onPurchase(\"noads11\")"), js());
        assertEquals(1, businessEvents("gold"));

        ShadowLog.reset();
        AdPlugIn.refreshProductList(new String[] {"gold", "noads"}, 2);
        // The second refresh finds gold already consumed, so there is no new consume result or
        // event; noads is still owned and restored again, and it never makes a business event.
        assertEquals(Set.of("onPurchase(\"gold$1.991\")", "onPurchase(\"noads$2.991\")", "onPurchase(\"noads11\")"),
                js());
        assertEquals(1, businessEvents("gold"));
        assertEquals(0, businessEvents("noads"));
    }

    @Test
    public void aPurchaseToVerifyIsStoredReportedAndPickedUpAgainAfterARestart() throws Exception {
        // The config turns server verification on (its key is hidden: "").
        AdPlugIn.setFirebaseFeatures(true, false, false, false, false, false);
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.publish(Map.of("", "1"));
        BillingHelper.addProduct(new ChargeDetails("vip", "inapp", "$4.99", "USD", 4990));
        owned("vip", "GPA.3");
        // vip is owned and bought once, so with verification on, its restore waits for a server's
        // answer.
        AppActivity game = startStore("onPurchase", "vip");
        // Idles past the plug-in's delayed start-up so remote config is fetched, then waits for
        // the advertising id info, which is set off the main looper.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        GameSupport.await(() -> AdPlugIn.adIdInfo != null);
        ShadowLog.reset();
        AdPlugIn.refreshProductList(new String[] {"vip"}, 1);
        // No result before the server's answer; the report's address is hidden, so both servers fail.
        assertEquals(Set.of("onPurchase(\"vip$4.991\")"), js());
        // The pending entry for GPA.3 holds 1, the order is also kept in the app's preferences,
        // and each of the two servers logs one failed report.
        assertEquals(1, AdPurchaseReporter.pendingPurchases.get("GPA.3").getInt(""));
        assertTrue(game.getSharedPreferences("", Context.MODE_PRIVATE).contains("GPA.3"));
        assertEquals(2, failedReports());

        AdPurchaseReporter.pendingPurchases.clear();
        ShadowLog.reset();
        // With the in-memory map cleared, only the preferences remain, so the entry found after
        // this restart was read back from them and reported again (two more failures), still with
        // nothing for the game.
        startStore("onPurchase", "vip");
        GameSupport.await(() -> failedReports() == 2);
        assertEquals(1, AdPurchaseReporter.pendingPurchases.get("GPA.3").getInt(""));
        assertEquals(List.of(), GameSupport.js());
    }
}

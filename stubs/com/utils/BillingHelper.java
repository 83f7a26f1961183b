// Stand-in for the app's billing helper over Google Play billing (a billing service, not rebuilt). It answers
// unpaid: setup succeeds; product details come from the store's catalogue, empty until a test or a run gives it
// products with addProduct; a purchase flow ends unpaid; nothing is owned unless a test's own call to setOwned
// sets it, and a consumed purchase is owned no more. As with the store, the answers to a query and a consume
// come later, on the main thread. The listener interfaces stand under each name the code uses.
package com.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingHelper {
    static final int RESPONSE_OK = 0;
    private static final int RESPONSE_NOT_PAID = 1;
    private static final int RESPONSE_ALREADY_OWNED = 7;
    private static final int RESPONSE_NOT_OWNED = 8;

    private static final Map<String, ChargeDetails> catalogue = new HashMap<>();
    private static final Map<String, ChargeInfo> owned = new HashMap<>();

    private final Handler mainThread = new Handler(Looper.getMainLooper());

    public interface OnReadyListener {
        void onReady(BillingResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryFinished(BillingResult result, Inventory inventory);
    }

    public interface QueryInventoryListener extends QueryInventoryFinishedListener {
    }

    public interface PurchaseListener {
        void onResult(ChargeInfo purchase, BillingResult result);
    }

    public interface ResultListener extends PurchaseListener {
    }

    public interface PurchaseFinishedListener {
        void onPurchaseFinished(BillingResult result, ChargeInfo purchase);
    }

    public interface OnPurchaseFinishedListener extends PurchaseFinishedListener {
    }

    public static class BillingException extends Exception {
        public BillingException(String message) {
            super(message);
        }
    }

    /** The store's side: a product it sells. */
    public static synchronized void addProduct(ChargeDetails product) {
        catalogue.put(product.getSku(), product);
    }

    /** The account's side: a purchase it owns, set only by a test's own call. */
    public static synchronized void setOwned(ChargeInfo purchase) {
        owned.put(purchase.getSku(), purchase);
    }

    /** A test's own call: the catalogue and the owned items are forgotten. */
    public static synchronized void clear() {
        catalogue.clear();
        owned.clear();
    }

    public BillingHelper(Context context, String base64PublicKey) {
    }

    public void startSetup(OnReadyListener listener) {
        listener.onReady(new BillingResult(RESPONSE_OK, "ready"));
    }

    public void queryInventory(QueryInventoryFinishedListener listener) throws BillingException {
        queryProductDetails(false, null, null, listener);
    }

    public void queryProductDetails(boolean withDetails, List<String> items, List<String> subscriptions,
                                    QueryInventoryFinishedListener listener) throws BillingException {
        final Inventory inventory;
        synchronized (BillingHelper.class) {
            inventory = new Inventory(owned);
            if (withDetails) {
                addDetails(inventory, items);
                addDetails(inventory, subscriptions);
            }
        }
        mainThread.post(() -> listener.onQueryFinished(new BillingResult(RESPONSE_OK, "queried"),
                inventory));
    }

    private static void addDetails(Inventory inventory, List<String> skus) {
        if (skus != null) {
            for (String sku : skus) {
                if (catalogue.containsKey(sku)) {
                    inventory.addDetails(catalogue.get(sku));
                }
            }
        }
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, PurchaseFinishedListener listener,
                                   String payload) throws BillingException {
        boolean isOwned;
        synchronized (BillingHelper.class) {
            isOwned = owned.containsKey(sku);
        }
        listener.onPurchaseFinished(isOwned ? new BillingResult(RESPONSE_ALREADY_OWNED, "owned")
                : new BillingResult(RESPONSE_NOT_PAID, "not paid"), null);
    }

    public void launchSubscriptionFlow(Activity activity, String sku, int requestCode,
                                       PurchaseFinishedListener listener, String payload) throws BillingException {
        launchPurchaseFlow(activity, sku, requestCode, listener, payload);
    }

    /** No store screen is opened, so no activity result belongs to a purchase flow. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void consumeAsync(ChargeInfo purchase, PurchaseListener listener) throws BillingException {
        final boolean consumed;
        synchronized (BillingHelper.class) {
            ChargeInfo held = owned.get(purchase.getSku());
            consumed = held != null && held.getToken().equals(purchase.getToken());
            if (consumed) {
                owned.remove(purchase.getSku());
            }
        }
        mainThread.post(() -> listener.onResult(purchase, consumed
                ? new BillingResult(RESPONSE_OK, "consumed")
                : new BillingResult(RESPONSE_NOT_OWNED, "not owned")));
    }

    public void consumePurchase(ChargeInfo purchase, PurchaseListener listener) throws BillingException {
        consumeAsync(purchase, listener);
    }
}

/*
 * Reports in-app purchases and pushes product and purchase results back to the host app through
 * native, Unity or JS callbacks, and sends analytics events as well. A single shared instance is
 * configured with setSdkKey before init, because init builds the BillingHelper from that key,
 * starts its setup and then reloads saved purchases into the static pendingPurchases map before
 * starting the dispatch thread. Product queries and purchases share one guard: a helper must
 * exist, initialized must be true and no request may be pending. Recorded purchases are written to
 * shared preferences under prefsLock and then posted to a report server. Event helpers use
 * preference flags so each key reports only once.
 */
package com.calvonia.adplugin;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import cn.thinkingdata.android.ThinkingAnalyticsSDK;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.solbevio.premium.sudokupuzzle.StringDecoder;
import com.utils.BillingHelper;
import com.utils.ChargeInfo;
import com.utils.PurchaseReceiver;
import com.utils.StoreUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives purchase-change notifications through onPurchasesUpdated, which starts a fresh
 * inventory query.
 */
public class AdPurchaseReporter implements PurchaseReceiver.Listener  {

    private static AdPurchaseReporter instance;

    /**
     * Separate from sdkManager, which is the billing helper used by every method shown here.
     */
    protected StoreUtils sdkHelper;

    public PurchaseReceiver adListener;
    /**
     * Copies of purchases made by cachePurchase, keyed by sku; a later purchase of the same sku
     * replaces the earlier one.
     */
    public Map<String,ChargeInfo> purchaseItems;
    /**
     * Products named by the latest refresh, rebuilt under listLock and read by
     * reportPurchaseToServer to add per-product details.
     */
    public Map<String,AdPayload> productMap;

    /**
     * Skus whose ad event must fire only once; setReportedKeys fills it and startPurchase adds
     * purchase types 0 and 2.
     */
    Map<String,String> reportedKeys;
    /**
     * Sent as the developer payload on every purchase flow, and matched again by
     * verifyDeveloperPayload.
     */
    private String sharedPrefKey;

    BillingHelper sdkManager ;
    BillingHelper.QueryInventoryFinishedListener loadListener;
    BillingHelper.PurchaseListener purchaseListener;
    BillingHelper.PurchaseFinishedListener requestListener;
    Activity activity;
    String pendingSku;
    private String sdkKey;
    boolean initialized;
    boolean enabled;
    private int requestCode;
    /**
     * Set by refreshes and startPurchase; while true, further refreshes are dropped and purchases
     * fail at once.
     */
    boolean requestPending;

    private final long timeoutMillis = 120 * 1000L;
    private final long retryDelayMillis = 10000L;

    /**
     * prefsLock guards pendingPurchases, which is static and so shared by every instance and by
     * the dispatch thread; listLock guards productMap.
     */
    static Lock prefsLock = new ReentrantLock();
    static Lock listLock = new ReentrantLock();

    // Purchases stored locally, keyed by order id
    static Map<String,JSONObject> pendingPurchases = new HashMap<String,JSONObject>();

    /**
     * Each callback object gets this reporter so billing results come back to its methods.
     */
    public AdPurchaseReporter(){
        sharedPrefKey = StringDecoder.decode("");
        purchaseItems = new HashMap<String,ChargeInfo>();
        initialized = false;
        requestPending = false;
        adListener = null;
        reportedKeys = new HashMap<String,String>();
        pendingSku = "";
        activity = null;
        sdkManager = null;
        enabled = true;
        // Passed to both purchase flows as the activity request code.
        requestCode = 10001;
        productMap = new HashMap<String,AdPayload>();
        loadListener = new ProductQueryCallback(this);
        purchaseListener = new PurchaseCallback(this);
        requestListener = new AdResultCallback(this);
    }

    /**
     * Requires init to have set activity. Every saved entry is expected to be a JSON string keyed
     * by order id; a bad entry raises JSONException and stops the loop, so entries after it are
     * not loaded.
     */
    private void loadStoredPurchases()
    {
        // Load existing purchases
        SharedPreferences sharedPreferences = activity.getSharedPreferences(StringDecoder.decode(""), 0);
        Map<String, ?> allEntries = sharedPreferences.getAll();

        prefsLock.lock();
        try {
            for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
                String orderId = entry.getKey();
                String orderJson = (String) entry.getValue();
                JSONObject orderObj = new JSONObject(orderJson);
                pendingPurchases.put(orderId, orderObj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The dispatch thread starts only after the map has been filled.
        prefsLock.unlock();

        // Start the background thread
        new EventDispatchThread(this).start();
    }

    /**
     * Rewrites the whole preference file from the in-memory map: clear() followed by one put per
     * entry means removed orders vanish from storage too. commit() writes synchronously and its
     * result is returned.
     */
    boolean savePurchases() {
        if (prefsLock == null)
            return false;
        SharedPreferences sharedPreferences = activity.getSharedPreferences(StringDecoder.decode(""), 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        prefsLock.lock();
        for (Map.Entry<String, JSONObject> entry : pendingPurchases.entrySet()) {
            String orderId = entry.getKey();
            JSONObject orderObj = entry.getValue();
            editor.putString(orderId, orderObj.toString());
        }
        prefsLock.unlock();
        return editor.commit();
    }

    final boolean isServerVerifyEnabled() {
        // Server verification is on when the remote config value is positive or the debug-server
        // flag is set.
        return (AdPlugIn.getFrieBaseCfgLong(StringDecoder.decode("")) > 0L || AdPlugIn.getIsDebugPurchaseWithServer());
    }

    /*
     * Report first launch event once
     */
    final void reportFirstLaunch() {
        // The int flag is set to 1 before any event is sent, so later calls find it above zero and
        // send nothing; the events fire once per install.
        SharedPreferences sp = activity.getSharedPreferences(StringDecoder.decode(""), 0);
        if (sp.getInt(StringDecoder.decode(""), 0) <= 0) {
            SharedPreferences.Editor e = sp.edit();
            e.putInt(StringDecoder.decode(""), 1);
            e.apply();
            if (AdPlugIn.getIsUseF()){
                Bundle bundle = new Bundle();
                bundle.putString(StringDecoder.decode(""), StringDecoder.decode(""));
                AdPlugIn.FacebookEventWithBundle(StringDecoder.decode(""), bundle);
            }
            if (AdPlugIn.getIsUseFiA())
                AdPlugIn.firebaseEvent(StringDecoder.decode(""));
        }
    }

    /**
     * Lazily creates the single instance on first call; later calls return the same object.
     */
    public static AdPurchaseReporter getInstance ()
    {
        if (instance == null)
        {
            instance = new AdPurchaseReporter();
        }
        return instance;
    }

    /**
     * productCount sets how many leading entries of productList are used, so it must not exceed
     * the array length. The map is rebuilt here at once, while the billing query runs later on the
     * UI thread through SingleListCallback.
     */
    public void refreshProductList(final String[] productList, final int productCount) {
        if (sdkManager != null && initialized && !requestPending) {
            requestPending = true;
            listLock.lock();
            productMap.clear();
            for (int i = 0; i < productCount; ++i) {
                AdPayload token = new AdPayload();
                token.name = productList[i];
                productMap.put(token.name, token);
            }
            listLock.unlock();
            activity.runOnUiThread(new SingleListCallback(productList, productCount));
        }
    }

    // Checks that the purchase carries this reporter's developer payload
    boolean verifyDeveloperPayload(ChargeInfo purchase) {
        String payload = purchase.getDeveloperPayload();
        // A null payload or any value other than sharedPrefKey fails, which rejects purchases not
        // started by startPurchase.
        return payload != null && payload.equals(sharedPrefKey);
    }

    /**
     * Replaces the whole set; only the first keyCount entries are read.
     */
    public void setReportedKeys(String[] keyList, int keyCount) {
        reportedKeys.clear();
        for (int i = 0; i < keyCount; ++i) {
            reportedKeys.put(keyList[i], keyList[i]);
        }
    }

    public void setSdkKey(String key) {
        sdkKey = key;
    }

    /**
     * setSdkKey must come first, since the key is read here. Setup runs asynchronously with
     * ReceiverRegisterCallback, while saved purchases are loaded right away.
     */
    public void init(Activity activity) {
        this.activity = activity;

        sdkManager = new BillingHelper(this.activity, sdkKey);

        sdkManager.startSetup(new ReceiverRegisterCallback(this));

        loadStoredPurchases();

    }

    /**
     * Rebuilds a ChargeInfo from item type, data and signature; if that parsing throws, the map is
     * left unchanged.
     */
    void cachePurchase(ChargeInfo purchase) {
        try {
            ChargeInfo newProduct = new ChargeInfo(purchase.getItemType(), purchase.getPurchaseData(), purchase.getSignature());
            purchaseItems.put(purchase.getSku(), newProduct);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPurchasesUpdated() {
        try {
            sdkManager.queryInventory(loadListener);
        }catch (BillingHelper.BillingException e){

        }
    }

    /**
     * Products and subscriptions go into one productMap, so a name in both lists keeps the
     * subscription entry; the query itself is posted to the UI thread through DualListCallback.
     */
    public void refreshProductLists(String[] productList, int productCount, String[] subList, int subCount) {
        if(sdkManager != null && initialized && !requestPending) {
            requestPending = true;
            listLock.lock();
            productMap.clear();
            for(int i = 0; i < productCount; ++i) {
                AdPayload token = new AdPayload();
                token.name = productList[i];
                productMap.put(token.name,token);
            }
            for(int i = 0; i < subCount; ++i) {
                AdPayload token = new AdPayload();
                token.name = subList[i];
                productMap.put(token.name,token);
            }
            listLock.unlock();
            activity.runOnUiThread(new DualListCallback(productList,productCount,subList,subCount));
        }
    }

    public void startPurchase(String sku, int purchaseType) {
        // If the guard fails the caller still gets a failed result at once, so it never waits for
        // a purchase that was not started.
        if (!(sdkManager != null && initialized && !requestPending)) {
            dispatchPurchaseResult(sku, false, StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), false);
            return;
        }

        // Types 0 and 2 make trackAdEvent report this sku once only.
        if ((purchaseType == 0) || (2 == purchaseType))
            reportedKeys.put(sku, sku);

        pendingSku = sku;
        requestPending = true;
        try {
            // Type 2 opens the subscription flow; every other type opens the one-time purchase
            // flow. Both carry sharedPrefKey as payload.
            if (2 == purchaseType)
                sdkManager.launchSubscriptionFlow(activity, sku, requestCode, requestListener, sharedPrefKey);
            else
                sdkManager.launchPurchaseFlow(activity, sku, requestCode, requestListener, sharedPrefKey);
        } catch (BillingHelper.BillingException e) {
            // A flow that cannot start is reported as a failure, but requestPending stays true.
            dispatchPurchaseResult(sku, false, StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), false);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded only after init has created the helper; before that they are
        // ignored.
        if(sdkManager != null)
            sdkManager.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * Routes one purchase result to whichever bridge AdPlugIn.call_type selects; a missing Unity
     * or JS callback, or an unknown type, is only logged.
     */
    final void dispatchPurchaseResult(String sku, Boolean purchase_sucess, String orderId, String err_msg, String custom_data, Boolean isService) {
        Log.d(StringDecoder.decode(""), StringDecoder.decode("") + sku + StringDecoder.decode("") + purchase_sucess + StringDecoder.decode("") + orderId + StringDecoder.decode("") + isService);

        if (AdPlugIn.call_type == CallType.NATIVE) {
            AdPlugIn.nativePurchaseID(sku, purchase_sucess, isService);
        } else if (AdPlugIn.call_type == CallType.UNITY) {
            if (AdPlugIn.callbackinterfaceforunity != null) {
                AdPlugIn.callbackinterfaceforunity.configureAdUnitFull(sku, purchase_sucess, orderId, err_msg, custom_data, isService);
            } else {
                Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
            }
        } else if (AdPlugIn.call_type == CallType.JS) {
            if ((AdPlugIn.callbackinterfaceforjs != null) && (AdPlugIn.jssubscribemap != null)) {
                String functionname = AdPlugIn.jssubscribemap.get(StringDecoder.decode(""));
                if (functionname != null) {
                    // Booleans become 1 or 0, so sku "gold", success true and isService false give
                    // "gold", separator, 1, separator, 0.
                    String call_messages = sku + StringDecoder.decode("") + (purchase_sucess ? 1 : 0) + StringDecoder.decode("") + (isService ? 1 : 0);
                    AdPlugIn.callbackinterfaceforjs.notifyPurchaseResult(functionname, call_messages);
                } else {
                    Log.w(StringDecoder.decode(""), StringDecoder.decode(""));
                }
            } else {
                Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
            }
        } else {
            Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
        }
    }

    /**
     * Sends one product price through the same three-way bridge choice as dispatchPurchaseResult;
     * the JS path looks up its own function name.
     */
    void dispatchProductPrice(String sku, String skuName, String notes, boolean isService) {
        if (AdPlugIn.call_type == CallType.NATIVE) {
            AdPlugIn.nativeGetProductPrice(sku, skuName, notes, isService);
        } else if (AdPlugIn.call_type == CallType.UNITY) {
            if (AdPlugIn.callbackinterfaceforunity != null) {
                AdPlugIn.callbackinterfaceforunity.configureAdUnit(sku, skuName, notes, isService);
            } else {
                Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
            }
        } else if (AdPlugIn.call_type == CallType.JS) {
                if ((AdPlugIn.callbackinterfaceforjs != null) && (AdPlugIn.jssubscribemap != null)) {
                    String functionname = AdPlugIn.jssubscribemap.get(StringDecoder.decode(""));
                    if (functionname != null) {
                        String call_messages = sku + StringDecoder.decode("") + skuName + StringDecoder.decode("") + notes + StringDecoder.decode("") + (isService ? 1 : 0);
                        AdPlugIn.callbackinterfaceforjs.notifyProductPrice(functionname, call_messages);
                    } else {
                        Log.w(StringDecoder.decode(""), StringDecoder.decode(""));
                    }
                } else {
                    Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
                }
            } else {
            Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
        }
    }

    /*
     * Report a purchase event to the report server
     */
    void reportPurchaseToServer(String sku, String purchaseToken, int purchaseType, int reportServerIndex) {
        JSONObject goods = new JSONObject();
        AdvertisingIdClient.Info advertisingIdInfo = AdPlugIn.getAdvertisInfo();
        if ((advertisingIdInfo == null) || (activity == null)) {
            Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }
        try {
            goods.put(StringDecoder.decode(""), advertisingIdInfo.getId());
            goods.put(StringDecoder.decode(""), activity.getApplicationContext().getPackageName());
            String is_limit_ad_tracking_enabled = StringDecoder.decode("");

            if (advertisingIdInfo.isLimitAdTrackingEnabled())
            {
                is_limit_ad_tracking_enabled = StringDecoder.decode("");
            }
            goods.put(StringDecoder.decode(""), is_limit_ad_tracking_enabled);
            goods.put(StringDecoder.decode(""), String.valueOf(Build.VERSION.SDK_INT));
            // Version name and version code are joined by a separator, so versionName "1.4" and
            // versionCode 12 give "1.4", separator, "12".
            String version = activity.getApplicationContext().getPackageManager().getPackageInfo(activity.getApplicationContext().getPackageName(), 0).versionName + StringDecoder.decode("") + activity.getApplicationContext().getPackageManager().getPackageInfo(activity.getApplicationContext().getPackageName(), 0).versionCode;
            goods.put(StringDecoder.decode(""), version);
            goods.put(StringDecoder.decode(""), activity.getResources().getConfiguration().locale.getCountry());
            goods.put(StringDecoder.decode(""), String.valueOf(Build.VERSION.RELEASE));
            goods.put(StringDecoder.decode(""), String.valueOf(Build.ID));
            goods.put(StringDecoder.decode(""), Locale.getDefault().toString());
            goods.put(StringDecoder.decode(""), Build.MODEL);

            if (AdPlugIn.getIsUseTG()) {
                // The ROI app ID is used when set and the main ID otherwise; the main ID is also
                // always sent in its own field.
                if (!AdPlugIn.getTGARoiAppID().isEmpty()) {
                    goods.put(StringDecoder.decode(""), AdPlugIn.getTGARoiAppID());
                } else {
                    goods.put(StringDecoder.decode(""), AdPlugIn.getTGAMainAppID());
                }
                goods.put(StringDecoder.decode(""), AdPlugIn.getTGAMainAppID());

                String distinct_id = ThinkingAnalyticsSDK.sharedInstance(activity, AdPlugIn.getTGAMainAppID()).getDistinctId();
                // The distinct ID follows the same rule, taken from the ROI instance when that ID
                // is non-empty; a null ID is swapped for a default so the field is never missing.
                if (!AdPlugIn.getTGARoiAppID().isEmpty()) {
                    distinct_id = ThinkingAnalyticsSDK.sharedInstance(activity, AdPlugIn.getTGARoiAppID()).getDistinctId();
                }
                if (distinct_id == null) {
                    distinct_id = StringDecoder.decode("");
                }
                goods.put(StringDecoder.decode(""), distinct_id);
            }

            JSONArray productDetails = new JSONArray();

            listLock.lock();
            for (Map.Entry<String, AdPayload> it : productMap.entrySet())
            {
                String key = it.getKey();
                AdPayload token = it.getValue();
                JSONObject details = new JSONObject();
                details.put(StringDecoder.decode(""), key);
                // The stored count is divided by 1000, so a count of 4990 is sent as "4.99".
                details.put(StringDecoder.decode(""), String.valueOf(Double.valueOf(token.count)/1000.0));
                details.put(StringDecoder.decode(""), token.extra);
                productDetails.put(details);
            }
            listLock.unlock();
            goods.put(StringDecoder.decode(""), productDetails);

            goods.put(StringDecoder.decode(""), purchaseToken);

            String[] reportServers = new String[] {StringDecoder.decode(""), StringDecoder.decode("")};

            String api = "";

            // An index past the end of the two-entry list falls back to entry 0, so index 2 uses
            // the first server.
            if (reportServerIndex < reportServers.length)
                api = reportServers[reportServerIndex];
            else
                api = reportServers[0];

            // The debug flag overrides whichever server was picked.
            if (AdPlugIn.getIsDebugPurchaseWithServer())
            {
                api = StringDecoder.decode("");
            }

            // Type 1 adds one path suffix; every other type adds the other.
            if(purchaseType == 1)
                api = api + StringDecoder.decode("");
            else
                api = api + StringDecoder.decode("");

            g.F okHttpClient = new g.F();

            g.x.a_2 formBuilder = new g.x.a_2();
            formBuilder.a(StringDecoder.decode(""), goods.toString());
            formBuilder.a(StringDecoder.decode(""), sku);
            g.x requestBody = formBuilder.a();
            g.J.a_2 requestBuilder = new g.J.a_2();
            requestBuilder.a(requestBody);
            requestBuilder.b(api);

            // The callback receives the server index, server list and purchase details.
            okHttpClient.a(requestBuilder.a()).a(new ResponseCallback(this, reportServerIndex, reportServers, sku, purchaseToken, purchaseType));

        } catch (JSONException e) {
                e.printStackTrace();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
    }

    /*
     * Record a purchase in local storage as well as to report servers
     */
    void recordPurchase(ChargeInfo purchase, int purchaseType, int isProductPriceReady) {
        // A null purchase is logged and dropped.
        if(purchase == null || prefsLock == null) {
            Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }
        JSONObject purchaseObj = new JSONObject();
        try {
            purchaseObj.put(StringDecoder.decode(""),1);
            purchaseObj.put(StringDecoder.decode(""),purchase.getPurchaseData());
            purchaseObj.put(StringDecoder.decode(""),purchase.getSignature());
            purchaseObj.put(StringDecoder.decode(""),isProductPriceReady);
            purchaseObj.put(StringDecoder.decode(""),purchaseType);

            // Use unique ID to prevent duplicate ids
            prefsLock.lock();
            // Save to persistent storage first
            String orderId = purchase.getOrderId();
            // An empty order id falls back to the purchase time in milliseconds as its key.
            if (orderId.isEmpty())
                orderId = String.valueOf(purchase.getPurchaseTime());
            // A key already in the map means the purchase was recorded before; it is neither saved
            // nor reported again.
            if (pendingPurchases.containsKey(orderId)) {
                prefsLock.unlock();
                return;
            }
            pendingPurchases.put(orderId, purchaseObj);
            prefsLock.unlock();
            // The lock is released before saving because savePurchases takes it again itself.
            this.savePurchases();

            // Always starts at server index 0, passing the purchase data in the sku slot and the
            // signature in the token slot.
            this.reportPurchaseToServer(purchase.getPurchaseData(), purchase.getSignature(), purchaseType, 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /*
     * Track a purchase event once per key
     */
    void trackPurchaseEvent(String key, String sku, double price, String currency) {

        // A null or empty key or sku does nothing, and trackAdEvent is skipped as well.
        if (key != null && sku != null && key.length() > 0 && sku.length() > 0) {
            SharedPreferences sharedPreferences = activity.getSharedPreferences(StringDecoder.decode(""), 0);
            int launchCount = sharedPreferences.getInt(key, 0);
            if (launchCount == 0) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Reset counter to 1
                editor.putInt(key, 1);
                editor.apply();

                String prefix = StringDecoder.decode("");
                String e = "";
                // The event name uses only the part of the sku after the last separator; with no
                // separator the whole sku is used.
                int pos = sku.lastIndexOf(StringDecoder.decode(""));
                if (-1 == pos)
                    e = sku;
                else
                    e = sku.substring(pos + 1);
                String eventName = prefix + e;

                if (AdPlugIn.getIsUseT())
                    if (MoPubAdManager.getInstance().isRefreshDue())
                        AdPlugIn.galdeliaEvent(eventName);

                // The counter is bumped once per new key and sent as a user property to each
                // enabled analytics service.
                int count =  MoPubAdManager.getInstance().incrementLaunchCount2();
                if (AdPlugIn.getIsUseFiA()) {
                    AdPlugIn.firebaseEvent(StringDecoder.decode("")+eventName);
                    AdPlugIn.firebaseSetUserProperty(StringDecoder.decode(""), String.valueOf(count));
                }
                if (AdPlugIn.getIsUseTG()) {
                    AdPlugIn.TGAAdEvent(StringDecoder.decode("") + eventName);
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put(StringDecoder.decode(""), count);
                        AdPlugIn.setTGARoiAdUserProperties(jsonObject);
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                }
                if (AdPlugIn.getIsUseF()) {
                    AdPlugIn.facebookLogEvent(eventName);
                    Bundle params = new Bundle();
                    params.putInt(StringDecoder.decode(""), count);
                    AdPlugIn.setFacebookUserProperties(params);
                }

                trackAdEvent(sku, price, currency);
            }
        }
    }

    /**
     * Skus in reportedKeys, or ending with one of four suffixes in any letter case, send their
     * events once, guarded by a per-sku preference int; any other sku sends them on every call.
     */
    void trackAdEvent(String sku, double price, String currency) {

        if ((reportedKeys.containsKey(sku)) ||
                (sku.toLowerCase().endsWith(StringDecoder.decode(""))) ||
                (sku.toLowerCase().endsWith(StringDecoder.decode(""))) ||
                (sku.toLowerCase().endsWith(StringDecoder.decode(""))) ||
                (sku.toLowerCase().endsWith(StringDecoder.decode("")))) {
            SharedPreferences sharedPreferences = activity.getSharedPreferences(StringDecoder.decode(""), 0);
            int logCount = sharedPreferences.getInt(sku, 0);
            // A stored count above zero means this sku was already reported, so nothing is sent.
            if (logCount > 0)
                return;

            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Reset counter to 1
            editor.putInt(sku, 1);
            editor.apply();
        }

        // These events run for both once-only skus on first sight and all other skus on each call.
        if (AdPlugIn.getIsUseT())
            if (MoPubAdManager.getInstance().isRefreshDue())
                AdPlugIn.galdeliaEvent(StringDecoder.decode(""));

        if (AdPlugIn.getIsUseTG())
            AdPlugIn.TGAAdEvent(StringDecoder.decode(""));
        if(AdPlugIn.getIsUseF())
            AdPlugIn.FacebookLogPurchase(price, currency);
        if(AdPlugIn.getIsUseFiA())
            AdPlugIn.firebaseEvent(StringDecoder.decode(""));
    }

    /*
     * Queries the product list on the UI thread
     */
    public class SingleListCallback implements Runnable
    {
        /**
         * Held for the runnable because the query must run later on the UI thread.
         */
        private String[] productList;
        private int productCount;

        public SingleListCallback(String[] productList, int productCount)
        {
            this.productList = productList;
            this.productCount = productCount;
        }

        @Override
        public void run() {
            // Copies the first productCount names and queries them with no subscription list; a
            // billing exception means no result reaches loadListener.
            ArrayList<String> items = new ArrayList<String>();
            for(int i = 0; i < productCount; ++i) {
                items.add(productList[i]);
            }
            if(AdPurchaseReporter.this.sdkManager != null) {
                try {
                    AdPurchaseReporter.this.sdkManager.queryProductDetails(true,items,null,loadListener);
                }catch(BillingHelper.BillingException e){

                }
            }
        }
    }

    /*
     * Queries the product and subscription lists on the UI thread
     */
    public class DualListCallback implements Runnable
    {
        private String[] productList;
        private int productCount;
        private String[] subscribeList;
        private int subscribeCount;

        public DualListCallback(String[] productList, int productCount, String[] subscribeList, int subscribeCount)
        {
            this.productList = productList;
            this.productCount = productCount;
            this.subscribeList = subscribeList;
            this.subscribeCount = subscribeCount;
        }

        @Override
        public void run() {
            // Builds both lists and queries them together, so loadListener gets product and
            // subscription details in one result.
            ArrayList<String> productItems = new ArrayList<String>();
            for(int i = 0; i < productCount; ++i) {
                productItems.add(productList[i]);
            }
            ArrayList<String> subscribeItems = new ArrayList<String>();
            for(int i = 0; i < subscribeCount; ++i) {
                subscribeItems.add(subscribeList[i]);
            }
            if(AdPurchaseReporter.this.sdkManager != null) {
                try {
                    AdPurchaseReporter.this.sdkManager.queryProductDetails(true,productItems,subscribeItems,loadListener);
                }catch(BillingHelper.BillingException e){

                }
            }
        }
    }
}

package com.calvonia.adplugin;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.android.gms.ads.InterstitialAd;
import com.mopub.common.privacy.PersonalInfoManager;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;
import com.mopub.nativeads.FacebookAdRenderer;
import com.mopub.nativeads.GooglePlayServicesAdRenderer;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.MoPubVideoNativeAdRenderer;
import com.mopub.nativeads.RequestParameters;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;

public class MoPubAdManager {
    private static MoPubAdManager instance;
    InterstitialAd interstitialAd;
    private String[] adUnitIdArray;
    Map<String, MoPubInterstitial> interstitialsByKey;
    Map<String, Integer> interstitialCounts;
    private String[] adPriceKeyArray;
    Map<MoPubInterstitial, Long> interstitialLoadTime;
    Map<MoPubInterstitial, Integer> interstitialAttempts;
    RelativeLayout adLayout;
    private String[] backupUnitIdArray;
    private String[] backupPriceKeyArray;
    private String configText;
    TextView statusText;
    Map<String, String> adUnitIdByKey;
    Map<String, Integer> intCounters;
    Map<String, Long> lastRequestTimes;
    Map<String, Integer> intConfig;
    PersonalInfoManager personalInfoManager;
    ArrayList<MoPubView> mopubViews;
    ArrayList<MoPubView> bannerViews;
    RequestParameters requestParameters;
    MoPubNative nativeAd;
    private ArrayList<MoPubInterstitial> pendingInterstitials;
    private MoPubStaticNativeAdRenderer staticNativeRenderer;
    ArrayList<MoPubInterstitial> readyInterstitials;
    private MoPubVideoNativeAdRenderer videoNativeRenderer;
    private GooglePlayServicesAdRenderer googlePlayRenderer;
    private FacebookAdRenderer facebookRenderer;
    RelativeLayout bannerContainer;
    private View nativeAdView;
    private ArrayList<String> adUnitIds;
    ArrayList<String> adKeys;
    private JSONObject adConfig;
    String adTag;
    InterstitialAd backupInterstitialAd;
    Activity activity = null;
    private Boolean configParsed = false;
    private boolean configParsedOk = false;
    boolean nativeAvailable = false;
    final String logTag = com.solbevio.premium.sudokupuzzle.StringDecoder.decode("");
    long lastShowTime = 0L;
    final long requestExpireMs;
    long lastRequestTime;
    final long refreshIntervalMs;
    long lastRefreshTime;
    private long intervalMs;
    long bannerStartTime;
    final long bannerRefreshMs;
    boolean enabled;
    int failCount;
    int retryCount;
    final long bannerIntervalMs;
    final long retryIntervalMs;
    final long showDelayMs;
    ArrayList<ArrayList<MoPubInterstitial>> interstitialGroups;
    Map<ArrayList<MoPubInterstitial>, Long> groupLoadTimes;
    Map<ArrayList<MoPubInterstitial>, Long> groupShowTimes;
    Map<ArrayList<MoPubInterstitial>, Boolean> groupLoading;
    private Map<ArrayList<MoPubInterstitial>, Integer> countByGroup;
    private final ArrayList<Integer> interstitialGroupValues;
    long retryDelayMs;
    long lastRetryTime;
    final long minIntervalMs;
    long lastCheckTime;
    final long pollIntervalMs;
    final long interstitialRetryMs;
    final long interstitialDelayMs;
    ArrayList<ArrayList<String>> eventGroups;
    Map<ArrayList<String>, Integer> groupCounts;
    Map<ArrayList<String>, Long> groupLastLoadTimes;
    private Map<ArrayList<String>, Integer> countByKeyGroup;
    private final ArrayList<Integer> keyGroupValues;
    boolean isInterstitialShowing;
    MoPubInterstitial currentInterstitial;
    Boolean available;
    private Boolean bannerVisible;
    final long cooldownMs;
    long lastDelayTime;
    private long bannerDelayMs;
    Boolean adEnabled;
    long bannerShownTime;
    int bannerCount;
    private final ArrayList<Integer> dailyValues;
    int groupIndex;
    final String groupIndexKey;
    int secondGroupIndex;
    final String secondGroupIndexKey;
    private ArrayList<ArrayList<String>> adUnitGroups;
    int thirdGroupIndex;
    final String thirdGroupIndexKey;
    private ArrayList<ArrayList<String>> dailyStringGroups;
    int fourthGroupIndex;
    final String fourthGroupIndexKey;
    String adPlacement;
    int dayCount;
    private int dayIndex;
    private long dayStartTime;
    private long activityStartTime;
    private Boolean dayFlag;
    private long dayLastTime;
    private int todayShowCount;
    private long lastShowTimestamp;

    public MoPubAdManager() {
        requestExpireMs = 60000L;
        lastRequestTime = 0L;
        refreshIntervalMs = 60000L;
        lastRefreshTime = 0L;
        intervalMs = 60000L;
        bannerStartTime = 0L;
        bannerRefreshMs = 60000L;
        enabled = false;
        failCount = 0;
        retryCount = 0;
        bannerIntervalMs = 2000L;
        retryIntervalMs = 5000L;
        showDelayMs = 1000L;
        interstitialGroups = new ArrayList<>();
        groupLoadTimes = new HashMap<>();
        groupShowTimes = new HashMap<>();
        groupLoading = new HashMap<>();
        countByGroup = new HashMap<>();
        interstitialGroupValues = new InterstitialGroupValueList(this);
        retryDelayMs = 3000L;
        lastRetryTime = 0L;
        minIntervalMs = 500L;
        lastCheckTime = 0L;
        pollIntervalMs = 100L;
        interstitialRetryMs = 2000L;
        interstitialDelayMs = 1000L;
        eventGroups = new ArrayList<>();
        groupCounts = new HashMap<>();
        groupLastLoadTimes = new HashMap<>();
        countByKeyGroup = new HashMap<>();
        keyGroupValues = new KeyGroupValueList(this);
        isInterstitialShowing = false;
        currentInterstitial = null;
        available = configParsed;
        bannerVisible = configParsed;
        cooldownMs = 5000L;
        lastDelayTime = 0L;
        bannerDelayMs = 60000L;
        Boolean defaultEnabled = adEnabled = true;
        bannerShownTime = 0L;
        bannerCount = 0;
        dailyValues = new DailyValueList(this);
        groupIndex = 0;
        groupIndexKey = com.solbevio.premium.sudokupuzzle.StringDecoder.decode("");
        secondGroupIndex = 0;
        secondGroupIndexKey = com.solbevio.premium.sudokupuzzle.StringDecoder.decode("");
        adUnitGroups = new ArrayList<>();
        thirdGroupIndex = 0;
        thirdGroupIndexKey = com.solbevio.premium.sudokupuzzle.StringDecoder.decode("");
        dailyStringGroups = new ArrayList<>();
        fourthGroupIndex = 0;
        fourthGroupIndexKey = com.solbevio.premium.sudokupuzzle.StringDecoder.decode("");
        adPlacement = "";
        dayCount = 0;
        dayIndex = 0;
        dayStartTime = 0L;
        activityStartTime = 0L;
        dayFlag = defaultEnabled;
        dayLastTime = 0L;
        todayShowCount = 0;
        lastShowTimestamp = 0L;
    }

    final void notifyBannerClicked() {
        if (AdPlugIn.call_type == CallType.NATIVE) {
            AdPlugIn.nativeClickBanner();
            return;
        }

        if (AdPlugIn.call_type == CallType.UNITY) {
            if (AdPlugIn.callbackinterfaceforunity != null) {
                AdPlugIn.callbackinterfaceforunity.notifyAdStateOne();
            } else {
                Log.e(com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""), com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""));
            }

        } else if (AdPlugIn.call_type == CallType.JS) {
            if (AdPlugIn.callbackinterfaceforjs != null && AdPlugIn.jssubscribemap != null) {
                String oneCallbackGameObjectName = AdPlugIn.jssubscribemap.get(com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""));
                if (oneCallbackGameObjectName!= null) {
                    AdPlugIn.callbackinterfaceforjs.logDebug(oneCallbackGameObjectName);
                } else {
                    Log.w(com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""), com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""));
                }
            } else {
                Log.e(com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""), com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""));
            }
        } else {
            Log.e(com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""), com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""));
        }
    }

    private void notifyAdClicked() {


        if (AdPlugIn.call_type == CallType.NATIVE) {
            AdPlugIn.nativeClickAd();
            return;
        }

        if (AdPlugIn.call_type == CallType.UNITY) {
            if (AdPlugIn.callbackinterfaceforunity != null) {
                AdPlugIn.callbackinterfaceforunity.onAdClosed();
            } else {
                Log.e(com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""), com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""));
            }

        } else if (AdPlugIn.call_type == CallType.JS) {
            if (AdPlugIn.callbackinterfaceforjs != null && AdPlugIn.jssubscribemap != null) {
                String oneCallbackGameObjectName = AdPlugIn.jssubscribemap.get(com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""));
                if (oneCallbackGameObjectName!= null) {
                    AdPlugIn.callbackinterfaceforjs.logScreen(oneCallbackGameObjectName);
                } else {
                    Log.w(com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""), com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""));
                }
            } else {
                Log.e(com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""), com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""));
            }
        } else {
            Log.e(com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""), com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""));
        }
    }
    final void notifyAdShown() {
        if (AdPlugIn.call_type == CallType.NATIVE) {
            AdPlugIn.nativeShowAd();
            return;
        }

        if (AdPlugIn.call_type == CallType.UNITY) {
            if (AdPlugIn.callbackinterfaceforunity != null) {
                AdPlugIn.callbackinterfaceforunity.onAdExpired();
            } else {
                Log.e(com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""), com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""));
            }

        } else if (AdPlugIn.call_type == CallType.JS) {
            if (AdPlugIn.callbackinterfaceforjs != null && AdPlugIn.jssubscribemap != null) {
                String oneCallbackGameObjectName = AdPlugIn.jssubscribemap.get(com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""));
                if (oneCallbackGameObjectName!= null) {
                    AdPlugIn.callbackinterfaceforjs.logEvent(oneCallbackGameObjectName);
                } else {
                    Log.w(com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""), com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""));
                }
            } else {
                Log.e(com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""), com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""));
            }
        } else {
            Log.e(com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""), com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""));
        }
    }
    final void notifyAdHidden() {
        if (AdPlugIn.call_type == CallType.NATIVE) {
            AdPlugIn.nativeHideAd();
            return;
        }

        if (AdPlugIn.call_type == CallType.UNITY) {
            if (AdPlugIn.callbackinterfaceforunity != null) {
                AdPlugIn.callbackinterfaceforunity.notifyAdStateThree();
            } else {
                Log.e(com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""), com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""));
            }

        } else if (AdPlugIn.call_type == CallType.JS) {
            if (AdPlugIn.callbackinterfaceforjs != null && AdPlugIn.jssubscribemap != null) {
                String oneCallbackGameObjectName = AdPlugIn.jssubscribemap.get(com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""));
                if (oneCallbackGameObjectName!= null) {
                    AdPlugIn.callbackinterfaceforjs.logInfo(oneCallbackGameObjectName);
                } else {
                    Log.w(com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""), com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""));
                }
            } else {
                Log.e(com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""), com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""));
            }
        } else {
            Log.e(com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""), com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""));
        }
    }

    final void notifyFetchFailed() {
        if (AdPlugIn.call_type == CallType.NATIVE) {
            AdPlugIn.nativeFetchFailedAd();
            return;
        }

        if (AdPlugIn.call_type == CallType.UNITY) {
            if (AdPlugIn.callbackinterfaceforunity != null) {
                AdPlugIn.callbackinterfaceforunity.notifyAdStateTwo();
            } else {
                Log.e(com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""), com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""));
            }

        }  else {
            Log.e(com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""), com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""));
        }
    }
    final void notifyFetchSuccess() {
        if (AdPlugIn.call_type == CallType.NATIVE) {
            AdPlugIn.nativeFetchSuccessdAd();
            return;
        }

        if (AdPlugIn.call_type == CallType.UNITY) {
            if (AdPlugIn.callbackinterfaceforunity != null) {
                AdPlugIn.callbackinterfaceforunity.notifyAdStateEleven();
            } else {
                Log.e(com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""), com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""));
            }

        }  else {
            Log.e(com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""), com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""));
        }
    }



    final void loadAdOnUiThread() {

        if (adPlacement.isEmpty() == true) {
            Log.e(logTag, com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""));
            return;
        }

        // 在 UI 线程上执行加载任务
        activity.runOnUiThread(new AdLoadTask(this));

    }

    // 检查当前应用包名是否属于指定的包名之一
    private Boolean isAllowedPackage() {
        if (activity == null) return false;

        String packageName = activity.getApplicationContext().getPackageName();
        return packageName.contentEquals(com.solbevio.premium.sudokupuzzle.StringDecoder.decode("")) ||
                packageName.contentEquals(com.solbevio.premium.sudokupuzzle.StringDecoder.decode("")) ||
                packageName.contentEquals(com.solbevio.premium.sudokupuzzle.StringDecoder.decode("")) ||
                packageName.contentEquals(com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""));
    }


    private int incrementDailyCount() {
        SimpleDateFormat todayFormat = new SimpleDateFormat(com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""));
        Date today = new Date();

// 获取SharedPreferences
        SharedPreferences prefs = activity.getSharedPreferences(com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""), Context.MODE_PRIVATE);
        String key = com.solbevio.premium.sudokupuzzle.StringDecoder.decode("") + todayFormat.format(today);

// 读取当前次数 + 1
        int currentCount = prefs.getInt(key, 0) + 1;

// 保存新次数
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, currentCount);
        editor.apply(); // 异步保存

        return currentCount;
    }


    private int getDailyCount() {
        SimpleDateFormat todayFormat = new SimpleDateFormat(com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""));
        Date today = new Date();

        SharedPreferences prefs = activity.getSharedPreferences(com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""), Context.MODE_PRIVATE);
        String currentDate = todayFormat.format(today);

        int todayCount = prefs.getInt(com.solbevio.premium.sudokupuzzle.StringDecoder.decode("") + currentDate, 0);

        return todayCount;
    }

    private int getTodayCount() {
        SimpleDateFormat todayFormat = new SimpleDateFormat(com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""));
        Date today = new Date();

        SharedPreferences prefs = activity.getSharedPreferences(com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""), Context.MODE_PRIVATE);
        String currentDate = todayFormat.format(today);

        int todayCount = prefs.getInt(com.solbevio.premium.sudokupuzzle.StringDecoder.decode("") + currentDate, 0);

        return todayCount;
    }


}

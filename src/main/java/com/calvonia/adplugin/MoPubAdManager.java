package com.calvonia.adplugin;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.calvonia.adplugincore.ListenerHolder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.logging.MoPubLog;
import com.mopub.common.privacy.ConsentData;
import com.mopub.common.privacy.PersonalInfoManager;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubRewardedVideoManager;
import com.mopub.mobileads.MoPubRewardedVideos;
import com.mopub.mobileads.MoPubView;
import com.mopub.nativeads.FacebookAdRenderer;
import com.mopub.nativeads.GooglePlayServicesAdRenderer;
import com.mopub.nativeads.InMobiGDPR;
import com.mopub.nativeads.MediaViewBinder;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.MoPubVideoNativeAdRenderer;
import com.mopub.nativeads.RequestParameters;
import com.mopub.nativeads.ViewBinder;
import com.mopub.network.AdLoader;
import com.mopub.network.ImpressionData;
import com.mopub.network.ImpressionsEmitter;
import com.solbevio.premium.sudokupuzzle.StringDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import org.json.JSONException;
import org.json.JSONObject;

public class MoPubAdManager {
    /**
     * Shared object returned by getInstance; init(Activity) also writes the restored rotation
     * indexes through this reference, not through this.
     */
    static private MoPubAdManager instance = null;
    InterstitialAd interstitialAd;
    private String[] adUnitIdArray;
    /**
     * Maps a generated ad key to its MoPubInterstitial. loadInterstitials and initInterstitials
     * rebuild it from scratch, and it is null until one of them runs, which makes checkReady
     * answer false.
     */
    Map<String, MoPubInterstitial> interstitialsByKey;
    /**
     * Maps an ad key to its readiness flag. checkReady treats any non-zero value as ready, and
     * loadInterstitials seeds every key with 0.
     */
    Map<String, Integer> interstitialReadyByKey;
    private String[] adPriceKeyArray;
    /**
     * Per-interstitial time of the last load attempt and failure count, both seeded with 0 by
     * initInterstitials. isInterstitialReady uses them to space retries through retryDelays.
     */
    Map<MoPubInterstitial, Long> interstitialLoadTime;
    Map<MoPubInterstitial, Integer> interstitialAttempts;
    RelativeLayout adLayout;
    private String[] backupUnitIdArray;
    private String[] backupPriceKeyArray;
    private String configText;
    TextView statusText;
    /**
     * Maps a generated key to its MoPub rewarded unit id and is filled by initRewardedVideos or
     * initRewardedGroups. Together with rewardedReadyByKey it must be non-null for isAdKeyReady
     * and runPageCacheTask to do anything.
     */
    Map<String, String> adUnitIdByKey;
    /**
     * Keyed by rewarded unit id, not by ad key: the retry count and last request time that
     * isFetchDue combines with rewardedRetryDelays.
     */
    Map<String, Integer> rewardedAttempts;
    Map<String, Long> lastRequestTimes;
    /**
     * Maps an ad key to the readiness flag for rewarded videos; non-zero means ready in
     * isAdKeyReady.
     */
    Map<String, Integer> rewardedReadyByKey;
    PersonalInfoManager personalInfoManager;
    /**
     * loadBannerViews recreates this list empty and adds its views only to bannerViews. hasBanner
     * and getBannerHeight treat entries here as loaded banners.
     */
    ArrayList<MoPubView> mopubViews;
    /**
     * Every MoPubView created by loadBannerViews, in the order of the ids given. Keyword, show and
     * clear requests apply to the whole list.
     */
    ArrayList<MoPubView> bannerViews;
    RequestParameters requestParameters;
    MoPubNative nativeAd;
    /**
     * Interstitials created by setInterstitialIds; fetchInterstitials posts a load for each of
     * them in every fetch round.
     */
    private ArrayList<MoPubInterstitial> pendingInterstitials;
    private MoPubStaticNativeAdRenderer staticNativeRenderer;
    /**
     * Interstitials the simple show path treats as candidates. hasReadyInterstitial and
     * fetchInterstitials drop entries from the front until they reach one whose isReady is true.
     */
    ArrayList<MoPubInterstitial> readyInterstitials;
    private MoPubVideoNativeAdRenderer videoNativeRenderer;
    private GooglePlayServicesAdRenderer googlePlayRenderer;
    private FacebookAdRenderer facebookRenderer;
    RelativeLayout bannerContainer;
    private View nativeAdView;
    private String[] adUnitIds;
    /**
     * Rewarded unit ids that isRewardedVideoReady treats as loaded; it discards non-ready entries
     * from the front. initRewarded starts it empty.
     */
    ArrayList<String> adKeys;
    /**
     * Per-platform copy of the last event properties built by trackRoi. logTgaEvent looks entries
     * up by ad name to enrich its event.
     */
    private JSONObject adConfig = null;
    String adTag;
    InterstitialAd backupInterstitialAd;
    Activity activity = null;
    /**
     * Boxed false at construction; available and bannerVisible copy it, so both start false.
     */
    private Boolean configParsed = false;
    private boolean configParsedOk = false;
    boolean nativeAvailable = false;
    /**
     * Tag for the interstitial and banner logs. LOG_TAG below serves the rewarded, price-selection
     * and banner-refresh paths.
     */
    final String logTag = com.solbevio.premium.sudokupuzzle.StringDecoder.decode("");
    /**
     * Time of the last fetch round in fetchInterstitials. It is reset to 0 whenever a cached
     * interstitial turns out not to be ready, which lets the next fetch run at once.
     */
    long lastShowTime = 0L;
    final long requestExpireMs;
    long lastRequestTime = 0L;
    final long refreshIntervalMs;
    long lastRefreshTime;
    private long intervalMs;
    long bannerStartTime = 0L;
    final long bannerRefreshMs;
    boolean enabled = false;
    int failCount;
    int retryCount;
    final long bannerIntervalMs;
    final long retryIntervalMs;
    final long showDelayMs;
    /**
     * Interstitial lists built by loadInterstitials, one per input entry. The maps below use these
     * list objects themselves as keys.
     */
    ArrayList<ArrayList<MoPubInterstitial>> interstitialGroups;
    /**
     * Per list: groupLoadTimes holds the last load time; groupShowTimes holds the value
     * isReadyForList compares with the list size, written by setPriorityTime; countByGroup holds
     * the failure count that selects a retryDelays entry.
     */
    Map<ArrayList<MoPubInterstitial>, Long> groupLoadTimes;
    Map<ArrayList<MoPubInterstitial>, Long> groupShowTimes;
    private Map<ArrayList<MoPubInterstitial>, Integer> countByGroup;
    long retryDelayMs;
    long lastRetryTime;
    final long minIntervalMs;
    long lastCheckTime;
    final long pollIntervalMs;
    final long interstitialRetryMs;
    final long interstitialDelayMs;
    /**
     * Lists of rewarded unit ids built by initRewardedGroups. groupCounts, groupLastLoadTimes and
     * countByKeyGroup are keyed by these list objects and read by isReadyForKeys.
     */
    ArrayList<ArrayList<String>> eventGroups;
    Map<ArrayList<String>, Integer> groupCounts;
    Map<ArrayList<String>, Long> groupLastLoadTimes;
    private Map<ArrayList<String>, Integer> countByKeyGroup;
    boolean isInterstitialShowing;
    /**
     * Interstitial whose play status reportRewardedVideoClosed resets when no rewarded play was
     * flagged.
     */
    MoPubInterstitial currentInterstitial;
    /**
     * Gate for showBanner. hideBannerIfExpired clears it when it hides a visible banner.
     */
    Boolean available;
    private Boolean bannerVisible;
    final long cooldownMs;
    long lastDelayTime;
    long bannerDelayMs;
    Boolean adEnabled;
    long bannerShownTime;
    int bannerCount;
    /**
     * Index of the adUnitGroups entry that pickNextGroupKey starts from; it is persisted under
     * groupIndexKey and restored by init(Activity).
     */
    int groupIndex;
    /**
     * One of four preference keys that hold the rotation indexes. init(Activity) reads all of them
     * back, and saveIntPref writes one whenever a rotation succeeds.
     */
    final String groupIndexKey;
    /**
     * Lists of generated interstitial keys, one per group, built by setBannerGroups or
     * loadInterstitials; hasReadyBanner and pickNextGroupKey walk them.
     */
    private ArrayList<ArrayList<String>> adUnitGroups;
    /**
     * Lists of generated rewarded keys built by setInterstitialGroups or initRewardedGroups;
     * isRewardedReady and showAdNxtReward walk them.
     */
    private ArrayList<ArrayList<String>> rewardedKeyGroups;
    /**
     * Set by init(String, String, Boolean); loadAdOnUiThread refuses to run while it is empty.
     */
    String adPlacement;
    int dayCount;
    /**
     * Twenty-level band chosen by setRetryCount; a value of 0 turns saveLevelTimestamp off.
     */
    private int levelBand;
    private long dayStartTime;
    /**
     * Time of init(Activity), used as the base for the total seconds in reportSegmentDuration.
     */
    private long activityStartTime;
    /**
     * Starts true; false turns trackEvent into a no-op.
     */
    private Boolean trackEventsEnabled;
    /**
     * Second at which trackEvent case 2 last ran; case 3 adds the gap since then to a daily total.
     */
    private long dayLastTime;
    private int todayShowCount;
    private long lastShowTimestamp;
    private Boolean initialized = false;
    /**
     * Set after the first initSdk call so that later calls skip SDK setup.
     */
    private boolean sdkInitialized = false;
    ArrayList<String> adUnitIdList;
    long creationTime;
    long initTime;
    long bannerRetryMs;
    long maxRetryMs;
    private String[] adPriceKeys;
    /**
     * Wait times in milliseconds, indexed by rewarded failure count; readers clamp the index to
     * the last entry.
     */
    private final ArrayList<Integer> rewardedRetryDelays;
    boolean rewardedPlaying;
    /**
     * Next adUnitIds index for pickNextAdUnit's rotation; getSlotOne exposes it.
     */
    int interstitialTurn;
    final String interstitialTurnKey;
    /**
     * reportRewardedVideoClosed chooses the finished or not-finished callback from this flag and
     * then clears it. initRewarded, initRewardedVideos and initRewardedGroups reset it to false.
     */
    boolean rewardCompleted;
    /**
     * Full-screen container of the native ad; showBanner, hideBanner and hideBannerIfExpired
     * toggle its visibility.
     */
    private View adView;
    private Boolean started = false;
    long baseIntervalMs;
    long interstitialStartTime;
    /**
     * Per interstitial list, a flag that makes isReadyForList return false; it is set through
     * setGroupFlag.
     */
    Map<ArrayList<MoPubInterstitial>, Boolean> blockedLists;
    /**
     * Wait times in milliseconds, indexed by interstitial failure count; isReadyForList and
     * isInterstitialReady clamp the index to the last entry.
     */
    private final ArrayList<Integer> retryDelays;
    /**
     * Next rewardedSlotKeys index for showAdxt's rotation; getPendingCount exposes it.
     */
    int rewardedTurn;
    final String rewardedTurnKey;
    /**
     * Next rewardedKeyGroups index for showAdNxtReward; it is persisted under groupPrefKey.
     */
    int groupRotationIndex;
    final String groupPrefKey;
    long lastFetchTime;
    /**
     * Wait times indexed by nativeFailCount, used by isNativeRequestDue.
     */
    private final ArrayList<Integer> nativeRequestDelays;
    long interstitialLoadDelayMs;
    int clickRewardIndex;
    long lastRewardedFetchTime;
    /**
     * Second recorded by updateDayTimeout; saveLevelTimestamp stores the time elapsed since it.
     */
    private long levelStartSec;
    private ArrayList<String> rewardedUnitIds;
    private String currentUnitId;
    /**
     * Rewarded unit ids parallel to rewardedSlotKeys. The price paths look revenue up by these
     * ids, not by the keys.
     */
    private String[] rewardedSlotUnitIds;
    int clickCount2;
    String adMobUnitId;
    ArrayList<String> adUnitKeys;
    int nativeFailCount;
    long intervalBase;
    /**
     * Minimum gap between fetch rounds in fetchInterstitials and fetchRewardedVideo: 60 000 ms,
     * one minute.
     */
    private static final long INTERSTITIAL_REFRESH_MS = 60000;
    /**
     * Generated keys from initSlots, one per rewarded unit; position i pairs with
     * rewardedSlotUnitIds[i].
     */
    private String[] rewardedSlotKeys;
    RelativeLayout bannerLayout;
    private String extraInfo;
    private boolean loading = false;
    boolean bannerShown = false;
    final String LOG_TAG = StringDecoder.decode("");
    long bannerReloadDelay;
    long lastEventTime;
    long rewardedReloadDelay;
    int showCount;
    long lastInterstitialShowTime;
    long interstitialCooldown;
    long lastRewardedShowTime;
    long rewardedCooldown;
    /**
     * In-memory count used by countAdView. It fires an event on every second call and then
     * restarts at 0; it is not persisted.
     */
    private int rewardCounter;
    /**
     * Set by markSegmentStart; reportSegmentDuration measures from it.
     */
    private long segmentStartTime;

    /**
     * Fixes every final timing value. intervalMs and bannerDelayMs can be changed later through
     * setInterstitialDelay and setBannerDelay. The maps and lists that hold ad objects stay null
     * until their load or init method runs, so most readers check for null first.
     */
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
        blockedLists = new HashMap<>();
        countByGroup = new HashMap<>();
        // The delay tables are built from this instance. isReadyForList, isReadyForKeys,
        // isFetchDue, isInterstitialReady and isNativeRequestDue index them by a failure count.
        retryDelays = new RetryDelayList(this);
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
        rewardedRetryDelays = new RetryDelayList2(this);
        isInterstitialShowing = false;
        currentInterstitial = null;
        // configParsed is still false here, so showBanner does nothing while available stays
        // false.
        available = configParsed;
        bannerVisible = configParsed;
        cooldownMs = 5000L;
        lastDelayTime = 0L;
        bannerDelayMs = 60000L;
        adEnabled = true;
        bannerShownTime = 0L;
        bannerCount = 0;
        nativeRequestDelays = new RetryIntervalList(this);
        groupIndex = 0;
        // Preference keys for the rotation indexes. init(Activity) reads them back, so changing
        // one stops the stored position under the old key from being found.
        groupIndexKey = com.solbevio.premium.sudokupuzzle.StringDecoder.decode("");
        interstitialTurn = 0;
        interstitialTurnKey = com.solbevio.premium.sudokupuzzle.StringDecoder.decode("");
        adUnitGroups = new ArrayList<>();
        rewardedTurn = 0;
        rewardedTurnKey = com.solbevio.premium.sudokupuzzle.StringDecoder.decode("");
        rewardedKeyGroups = new ArrayList<>();
        groupRotationIndex = 0;
        groupPrefKey = com.solbevio.premium.sudokupuzzle.StringDecoder.decode("");
        adPlacement = "";
        dayCount = 0;
        levelBand = 0;
        dayStartTime = 0L;
        activityStartTime = 0L;
        trackEventsEnabled = true;
        dayLastTime = 0L;
        todayShowCount = 0;
        lastShowTimestamp = 0L;
    }

    /**
     * Reports a banner click to the host. The native path returns right after its call; Unity
     * calls notifyAdStateOne on callbackinterfaceforunity; JS calls onBannerClicked with the
     * function name subscribed under a decoded key. A missing Unity or JS callback, or an unknown
     * call type, is only logged.
     */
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
                // A null lookup means there is no subscription for this event, and it is logged as
                // a warning rather than an error.
                String oneCallbackGameObjectName = AdPlugIn.jssubscribemap.get(com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""));
                if (oneCallbackGameObjectName!= null) {
                    AdPlugIn.callbackinterfaceforjs.onBannerClicked(oneCallbackGameObjectName);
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

    /**
     * Reports an ad click: nativeClickAd on the native path, onAdClicked on Unity, and onAdClicked
     * with the subscribed function on JS. reportInterstitialClick calls it as its last step.
     */
    private void notifyAdClicked() {


        if (AdPlugIn.call_type == CallType.NATIVE) {
            AdPlugIn.nativeClickAd();
            return;
        }

        if (AdPlugIn.call_type == CallType.UNITY) {
            if (AdPlugIn.callbackinterfaceforunity != null) {
                AdPlugIn.callbackinterfaceforunity.onAdClicked();
            } else {
                Log.e(com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""), com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""));
            }

        } else if (AdPlugIn.call_type == CallType.JS) {
            if (AdPlugIn.callbackinterfaceforjs != null && AdPlugIn.jssubscribemap != null) {
                String oneCallbackGameObjectName = AdPlugIn.jssubscribemap.get(com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""));
                if (oneCallbackGameObjectName!= null) {
                    AdPlugIn.callbackinterfaceforjs.onAdClicked(oneCallbackGameObjectName);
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

    /**
     * Reports that an ad went on screen. reportInterstitialShown calls it after all of its
     * counters and events are recorded.
     */
    final void notifyAdShown() {
        if (AdPlugIn.call_type == CallType.NATIVE) {
            AdPlugIn.nativeShowAd();
            return;
        }

        if (AdPlugIn.call_type == CallType.UNITY) {
            if (AdPlugIn.callbackinterfaceforunity != null) {
                AdPlugIn.callbackinterfaceforunity.onAdShown();
            } else {
                Log.e(com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""), com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""));
            }

        } else if (AdPlugIn.call_type == CallType.JS) {
            if (AdPlugIn.callbackinterfaceforjs != null && AdPlugIn.jssubscribemap != null) {
                String oneCallbackGameObjectName = AdPlugIn.jssubscribemap.get(com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""));
                if (oneCallbackGameObjectName!= null) {
                    AdPlugIn.callbackinterfaceforjs.onAdShown(oneCallbackGameObjectName);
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

    /**
     * Reports that an ad left the screen: Unity receives notifyAdStateThree and JS onAdHidden.
     * Both dismissal paths call it as their last step.
     */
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
                    AdPlugIn.callbackinterfaceforjs.onAdHidden(oneCallbackGameObjectName);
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

    /**
     * Reports a failed fetch to native or Unity hosts only; with the JS call type it falls into
     * the final else and just logs.
     */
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

    /**
     * Reports a successful fetch through nativeFetchSuccessdAd, or through notifyAdStateEleven on
     * Unity. Like the failure report, it has no JS branch.
     */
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

    /**
     * Needs adPlacement from init(String, String, Boolean) and a non-null activity; the load
     * itself runs in BannerLoadTask.
     */
    final void loadAdOnUiThread() {

        if (adPlacement.isEmpty() == true) {
            Log.e(logTag, com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""));
            return;
        }

        // 在 UI 线程上执行加载任务
        activity.runOnUiThread(new BannerLoadTask(this));

    }

    // 检查当前应用包名是否属于指定的包名之一
    private Boolean isAllowedPackage() {
        // Without an activity the check fails. Otherwise the application package name must equal
        // one of four decoded names exactly, since contentEquals compares whole strings.
        if (activity == null) return false;

        String packageName = activity.getApplicationContext().getPackageName();
        return packageName.contentEquals(com.solbevio.premium.sudokupuzzle.StringDecoder.decode("")) ||
                packageName.contentEquals(com.solbevio.premium.sudokupuzzle.StringDecoder.decode("")) ||
                packageName.contentEquals(com.solbevio.premium.sudokupuzzle.StringDecoder.decode("")) ||
                packageName.contentEquals(com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""));
    }

    /**
     * Adds one to the counter stored under a decoded prefix plus the formatted current date, and
     * returns the new value. The formatter uses the default locale and time zone, so whenever the
     * formatted date differs the key is new and the count starts again from 1.
     * reportInterstitialClick uses the returned value as dailyCount.
     */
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

    /**
     * Reads a counter keyed by a decoded prefix plus the formatted current date, without changing
     * it; 0 when nothing is stored.
     */
    private int getDailyCount() {
        SimpleDateFormat todayFormat = new SimpleDateFormat(com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""));
        Date today = new Date();

        SharedPreferences prefs = activity.getSharedPreferences(com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""), Context.MODE_PRIVATE);
        String currentDate = todayFormat.format(today);

        return prefs.getInt(com.solbevio.premium.sudokupuzzle.StringDecoder.decode("") + currentDate, 0);
    }

    /**
     * Returns the date-keyed value that reportInterstitialShown and reportInterstitialClick use as
     * the starting rewardedLevel of their milestone ladders; 0 when absent.
     */
    private int getTodayCount() {
        SimpleDateFormat todayFormat = new SimpleDateFormat(com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""));
        Date today = new Date();

        SharedPreferences prefs = activity.getSharedPreferences(com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""), Context.MODE_PRIVATE);
        String currentDate = todayFormat.format(today);

        return prefs.getInt(com.solbevio.premium.sudokupuzzle.StringDecoder.decode("") + currentDate, 0);
    }

    /**
     * Both interstitial maps must exist, which happens after loadInterstitials or
     * initInterstitials. The readiness refresh then runs on the UI thread through
     * InterstitialReadyChecker.
     */
    final void refreshOnUiThread() {
        if (interstitialsByKey == null) {
            return;
        }

        if (interstitialReadyByKey == null) {
            return;
        }
        activity.runOnUiThread(new InterstitialReadyChecker(this));
    }

    /**
     * A remote config value of exactly 2 disables; every other value enables.
     */
    private Boolean isAdEnabledByConfig() {
        long enableAd = AdPlugIn.getFrieBaseCfgLong(StringDecoder.decode(""));
        if (2 == enableAd) {
            return false;
        }
        return true;
    }

    // 四天规则
    private Boolean isAllowedByFourDayRule() {
        // Remote config must not disable, and the stored timestamp must be absent (read as 0) or
        // less than 345 600 000 ms old, which is four days of 86 400 000 ms. A timestamp stored
        // three days ago passes; one exactly four days old fails because the comparison is strict.
        // Both milestone ladders use this check to gate galdeliaEvent.
        if (!isAdEnabledByConfig()) {
            return false;
        }
        final SharedPreferences prefs = activity.getSharedPreferences(
                StringDecoder.decode(""), Context.MODE_PRIVATE);
        long enableDay = prefs.getLong(StringDecoder.decode(""), 0);
        Date rightnow = new Date();
        if (0 == enableDay) {
            return true;
        }
        if (rightnow.getTime() - enableDay < 345600000L) {  //四天之内
            return true;
        }
        return false;
    }

    // 包名或国家是否与指定值相同
    private Boolean isDomesticRegion() {
        // A decoded package name matches outright. Otherwise the network country from AdPlugIn is
        // used, falling back to the device configuration's locale country when it is empty, and
        // compared with one decoded country code.
        String packageName = activity.getApplicationContext().getPackageName();
        if (packageName.contentEquals(StringDecoder.decode(""))) {
            return true;
        }
        String country  = AdPlugIn.getNetCountry();
        if (country.isEmpty()) {
            country = activity.getResources().getConfiguration().locale.getCountry();
        }
        if (country.contentEquals(StringDecoder.decode(""))) {
            return true;
        }
        return false;
    }

    // 是否在四天之内
    private Boolean isWithinFourDays() {
        // Same four-day window as isAllowedByFourDayRule without the remote-config check; most TGA
        // events are gated by it.
        final SharedPreferences prefs = activity.getSharedPreferences(
                StringDecoder.decode(""), Context.MODE_PRIVATE);
        long enableDay = prefs.getLong(StringDecoder.decode(""), 0);
        Date rightnow = new Date();
        if (0 == enableDay) {
            return true;
        }
        if (rightnow.getTime() - enableDay < 345600000L) {  //四天之内
            return true;
        }
        return false;
    }

    // 是否在一周内
    final Boolean isWithinOneWeek() {
        // Like isWithinFourDays but with a 604 800 000 ms window, seven days;
        // reportSegmentDuration uses it.
        final SharedPreferences prefs = activity.getSharedPreferences(
                StringDecoder.decode(""), Context.MODE_PRIVATE);
        long enableDay = prefs.getLong(StringDecoder.decode(""), 0);
        Date rightnow = new Date();
        if (0 == enableDay) {
            return true;
        }
        if (rightnow.getTime() - enableDay < 604800000L) {  //一周之内
            return true;
        }
        return false;
    }

    /**
     * Lifetime counter, not date-keyed: it reads the value, adds one, saves it and returns the new
     * value.
     */
    final int incrementLaunchCount() {
        final SharedPreferences prefs = activity.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        int launchCount = prefs.getInt(StringDecoder.decode(""), 0) + 1;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(StringDecoder.decode(""), launchCount);
        editor.apply();
        return launchCount;
    }

    /**
     * Lifetime request counter. The increment is visible to later reads in this process at once,
     * even though apply() writes to disk asynchronously.
     */
    final int incrementRequestCount() {
        final SharedPreferences prefs = activity.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        int requestCount = prefs.getInt(StringDecoder.decode(""), 0) + 1;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(StringDecoder.decode(""), requestCount);
        editor.apply();
        return requestCount;
    }

    /**
     * Lifetime counter that reportInterstitialClick publishes as a Firebase, TGA and Facebook user
     * property.
     */
    private int incrementRewardCount() {
        final SharedPreferences prefs = activity.getSharedPreferences(StringDecoder.decode(""),
                Context.MODE_PRIVATE);
        int rewardCount = prefs.getInt(StringDecoder.decode(""), 0) + 1;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(StringDecoder.decode(""), rewardCount);
        editor.apply();
        return rewardCount;
    }

    /**
     * Lifetime counter that reportInterstitialDismissed publishes to Firebase and Facebook.
     */
    private int incrementVideoCount() {
        final SharedPreferences prefs = activity.getSharedPreferences(StringDecoder.decode(""),
                Context.MODE_PRIVATE);
        int videoCount = prefs.getInt(StringDecoder.decode(""), 0) + 1;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(StringDecoder.decode(""), videoCount);
        editor.apply();
        return videoCount;
    }

    // 判断是否相应轮询计时到了
    Boolean isFetchDue(String adUnit) {
        // Answers false if MoPub refuses a fetch for the unit or if the unit lacks either
        // bookkeeping entry. Otherwise the retry count selects a delay from rewardedRetryDelays,
        // clamped to the last entry, and the unit is due once that delay has passed since its last
        // request. With three delays and a count of 5, index 2 is used.
        if (!MoPubRewardedVideoManager.isCanFetch(adUnit)) {
            return false;
        }
        long rightnow = System.currentTimeMillis();
        if (!(lastRequestTimes.containsKey(adUnit) && rewardedAttempts.containsKey(adUnit))) {
            return false;
        }
        Integer counter = rewardedAttempts.get(adUnit);
        if (counter >= rewardedRetryDelays.size()) {
            counter = Math.max(0, rewardedRetryDelays.size()-1);
        }

        Integer value = rewardedRetryDelays.get(counter);
        if ((rightnow - lastRequestTimes.get(adUnit)) >= value) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Lifetime counter that reportInterstitialShown publishes as a user property on every show.
     */
    private int incrementClickCount() {
        final SharedPreferences prefs = activity.getSharedPreferences(StringDecoder.decode(""),
                Context.MODE_PRIVATE);
        int clickCount = prefs.getInt(StringDecoder.decode(""), 0) + 1;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(StringDecoder.decode(""), clickCount);
        editor.apply();
        return clickCount;
    }

    // 唤起回调
    private void notifyRewardFinished(String jsonRewards) {
        // Passes the rewards JSON on to the host; JS receives the subscribed function name plus
        // the JSON. reportInterstitialDismissed sends an empty string here when a rewarded play
        // was flagged.
        if (AdPlugIn.call_type == CallType.NATIVE) {
            AdPlugIn.nativeFinishReward(jsonRewards);
        } else if (AdPlugIn.call_type == CallType.UNITY)
        {  //unity平台回调
            AdControl  uinitycallback = AdPlugIn.callbackinterfaceforunity;
            if (uinitycallback != null) {
                uinitycallback.onRewardFinished(jsonRewards);
            } else {
                Log.e(StringDecoder.decode(""),
                        StringDecoder.decode(""));
            }
        } else if (AdPlugIn.call_type == CallType.JS)
        {  //js平台回调
            if ((AdPlugIn.callbackinterfaceforjs != null)&&(AdPlugIn.jssubscribemap != null)) {
                String jsfuntion = AdPlugIn.jssubscribemap.get(StringDecoder.decode(""));
                if (jsfuntion != null) {
                    AdPlugIn.callbackinterfaceforjs.onRewardFinished(jsfuntion,jsonRewards);
                } else {
                    Log.w(StringDecoder.decode(""),
                            StringDecoder.decode(""));
                }
            } else {
                Log.e(StringDecoder.decode(""),
                        StringDecoder.decode(""));
            }
        }  else {
            Log.e(StringDecoder.decode(""),
                    StringDecoder.decode(""));
        }
    }

    /**
     * Lifetime count returned to reportRewardedVideoClosed, which publishes it as total plays to
     * Firebase, TGA and Facebook.
     */
    private int incrementImpressionCount() {
        final SharedPreferences prefs = activity.getSharedPreferences(StringDecoder.decode(""),
                Context.MODE_PRIVATE);
        int impressionCount = prefs.getInt(StringDecoder.decode(""), 0) + 1;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(StringDecoder.decode(""), impressionCount);
        editor.apply();
        return impressionCount;
    }

    // 没唤起回调
    void notifyRewardNotFinished(String json) {
        // Mirror of notifyRewardFinished for a closed rewarded video that did not earn its reward;
        // reportRewardedVideoClosed forwards its extra string here.
        if (AdPlugIn.call_type == CallType.NATIVE) {
            AdPlugIn.nativeNotFinishReward(json);
        } else if (AdPlugIn.call_type == CallType.UNITY)
        {  //unity平台回调
            AdControl  uinitycallback = AdPlugIn.callbackinterfaceforunity;
            if (uinitycallback != null) {
                uinitycallback.onRewardNotFinished(json);
            } else {
                Log.e(StringDecoder.decode(""),
                        StringDecoder.decode(""));
            }
        } else if (AdPlugIn.call_type == CallType.JS)
        {  //js平台回调
            if ((AdPlugIn.callbackinterfaceforjs != null)&&(AdPlugIn.jssubscribemap != null)) {
                String jsfuntion = AdPlugIn.jssubscribemap.get(StringDecoder.decode(""));
                if (jsfuntion != null) {
                    AdPlugIn.callbackinterfaceforjs.onRewardNotFinished(jsfuntion,json);
                } else {
                    Log.w(StringDecoder.decode(""),
                            StringDecoder.decode(""));
                }
            } else {
                Log.e(StringDecoder.decode(""),
                        StringDecoder.decode(""));
            }
        }  else {
            Log.e(StringDecoder.decode(""),
                    StringDecoder.decode(""));
        }
    }

    // banner广告的关键词
    void setBannerKeywords(String keywords) {

        // Does nothing until loadBannerViews has created the list; after that every banner gets
        // the same keywords.
        if (bannerViews == null) {
            return;
        }

        for (MoPubView banner : bannerViews) {
            banner.setKeywords(keywords);
        }

    }

    // ROI 用户属性
    private void reportRoiUserProperty(String eventname) {
        // Counts whole UTC days between first launch and now by dividing each seconds value by 86
        // 400, falling back to device time when the network time is 0. With first launch at 1 000
        // 000 s and now at 1 200 000 s, that is 13 − 11 = 2 days. A negative span stops the call;
        // a first launch of 0 keeps the span at 0. Each id from idsAtLeast(days) becomes a
        // property named from the prefix, event name, suffix and id, set to 1.
        if (eventname == null) {
            return;
        }
        try {
            long firstTimeSec = AdPlugIn.getFirstTimeSec();    //首次登陆时间
            long currentutcsecond = AdPlugIn.getRealNetUTCTimeSec();    //当前登陆时间
            if (0 == currentutcsecond) {
                currentutcsecond = new Date().getTime() / 1000L;
            }
            long days = 0;
            String proname = StringDecoder.decode("") + eventname +
                    StringDecoder.decode("");
            if (0 != firstTimeSec) {
                days = (currentutcsecond) / (60 * 60 * 24) - (firstTimeSec) / (60 * 60 * 24);
                if (days < 0) {
                    return;
                }
            }
            JSONObject jsonObject = new JSONObject();
            Iterator<String> it = idsAtLeast(days).iterator();
            while (it.hasNext()) {
                String s = it.next();
                jsonObject.put(proname + s, 1);
            }
            AdPlugIn.addTGARoiUserProperties(jsonObject);
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads an int from the shared preference file, 0 when absent; init(Activity) uses it to
     * restore the rotation indexes.
     */
    private int getStoredInt(String key) {
        final SharedPreferences prefs = activity.getSharedPreferences(StringDecoder.decode(""),
                Context.MODE_PRIVATE);
        return prefs.getInt(key, 0);
    }

    // 实例化
    public static MoPubAdManager getInstance() {
        // Creates the object on the first call and returns the same object afterwards.
        if (instance == null) {
            instance = new MoPubAdManager();
        }
        return instance;
    }

    /**
     * 90 dp on a pad and 50 dp otherwise, converted to pixels for the current activity.
     */
    public int getDefaultBannerHeight() {
        if (AdPlugIn.isPad(activity)) {
            return DensityUtil.dpToPx(activity, 90.0F);
        }
        return DensityUtil.dpToPx(activity, 50.0F);
    }

    /**
     * Prefers the first view of mopubViews, then the first view of bannerViews, and uses its
     * reported ad height as dp when that height is positive; every other case gives 50 dp. A null
     * mopubViews returns 50 dp without looking at bannerViews. A reported height of 250 becomes
     * dpToPx(250).
     */
    public int getBannerHeight() {
        if (null == mopubViews) {
            return DensityUtil.dpToPx(activity, 50.0F);
        }
        if (mopubViews.size() > 0) {
            int height = 50;
            if (mopubViews.get(0).getAdHeight() > 0) {
                height = mopubViews.get(0).getAdHeight();
                return DensityUtil.dpToPx(activity, height);
            } else {
                return DensityUtil.dpToPx(activity, 50.0F);
            }
        }

        if (null == bannerViews) {
            return DensityUtil.dpToPx(activity, 50.0F);
        }
        if (bannerViews.size() > 0) {
            int height = 50;
            if (bannerViews.get(0).getAdHeight() > 0) {
                height = bannerViews.get(0).getAdHeight();
                return DensityUtil.dpToPx(activity, height);
            } else {
                return DensityUtil.dpToPx(activity, 50.0F);
            }
        }

        return DensityUtil.dpToPx(activity, 50.0F);

    }

    /**
     * Posts BannerClearRunnable only when at least one banner exists and an activity is attached.
     */
    public void refreshBanners() {
        if (bannerViews == null) {
            return;
        }

        if (bannerViews.size() > 0) {
            if (activity != null) {
                activity.runOnUiThread(new BannerClearRunnable(this));
            }
        }
    }

    /**
     * The cast applies to intervalMs before the division, so the default 60 000 ms becomes 60
     * seconds; here the interstitial interval is copied into the banner delay.
     */
    public void resetIntervalWindow() {
        setBannerDelay( (int) intervalMs / 1000);
    }

    /**
     * Also shows an ad, because pickNextGroupKey calls showIfReady on the key it picks.
     */
    public String getIntervalKey() {
        return pickNextGroupKey( (int) intervalMs / 1000);
    }

    /**
     * Also shows an ad through pickNextAdUnit, which calls showIfReady on the chosen unit.
     */
    public String getNextAdUnit() {
        return pickNextAdUnit( (int) intervalMs / 1000);
    }

    /**
     * hasReadyInterstitial may drop non-ready entries from readyInterstitials as a side effect.
     */
    public Boolean isIntervalExpired() {
        return hasReadyInterstitial( (int) intervalMs / 1000);
    }

    /**
     * Checks the interstitial key groups through hasReadyBanner, using the interstitial interval
     * as the window.
     */
    public Boolean hasReadyAdGroup() {
        return hasReadyBanner( (int) intervalMs / 1000);
    }

    public Boolean getAvailable() {
        return available;
    }

    /**
     * Its two strings become appKey and adPlacement of init, with coppa off; prepareAdNow passes
     * coppa on.
     */
    public void prepareAd(String agreementUrl, String uninstallUrl) {
        init(agreementUrl, uninstallUrl, false);
    }

    /**
     * Keeps every number in ResponseCodeSet that is at least minimum, as strings, and always adds
     * one decoded extra entry, so the result is never empty.
     */
    private Set<String> idsAtLeast(long minimum) {
        Set<Integer> inputSet = new ResponseCodeSet(this);
        Set<String> stringSet = new HashSet<>();

        for (Integer num : inputSet) {
            if (minimum <= num) {
                stringSet.add(String.valueOf(num));
            }
        }
        stringSet.add(StringDecoder.decode(""));
        return stringSet;
    }

    /**
     * Every unit id must pass MoPub's fetch check. A groupCounts value strictly between 0 and the
     * group size returns true at once. A value of 0, or one at or past the size, instead waits
     * until the delay selected by the group's failure count, clamped to the last
     * rewardedRetryDelays entry, has passed since the group's last load. For a 3-unit group, count
     * 1 is ready immediately and count 3 waits.
     */
    Boolean isReadyForKeys(ArrayList<String> group) {
        for (String adUnitId : group) {
            if (!MoPubRewardedVideoManager.isCanFetch(adUnitId)) {
                return false;
            }
        }

        int indexCount;
        indexCount = this.groupCounts.get(group);
        if (indexCount <= 0L || indexCount >= group.size()) {
            long currentTime = System.currentTimeMillis();
            if (this.groupLastLoadTimes.containsKey(group) && countByKeyGroup.containsKey(group)) {
                Integer count = countByKeyGroup.get(group);
                if( count >= this.rewardedRetryDelays.size() ) {
                    count = Math.max( 0,this.rewardedRetryDelays.size() - 1);
                }
                int delayTime = this.rewardedRetryDelays.get( count );
                return (currentTime - this.groupLastLoadTimes.get(group) >= delayTime);
            }
        }
        else {
            return true;
        }
        return false;
    }

    /**
     * Exposes the interstitial rotation index.
     */
    public int getSlotOne() {
        return this.interstitialTurn;
    }

    /**
     * Keeps one JSON dictionary of daily counters in preferences, tagged with the formatted
     * current date. When the stored date differs from today, the old dictionary is sent to
     * Firebase, as string values in a Bundle, and to TGA, then replaced by a new one holding only
     * today's date. A missing stored date also counts as different, so the first call goes through
     * that branch. Any exception is swallowed, leaving the dictionary as last saved.
     */
    public void trackEvent(int aceEvent) {
        try {
            if (this.activity == null) {
                return;
            }
            if(!this.trackEventsEnabled) {
                return;
            }

            long elapsedSeconds, completeCount;
            String dateString = "";
            SharedPreferences myPrefs = this.activity.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
            SharedPreferences.Editor eventEditor = myPrefs.edit();

            String dateKey = StringDecoder.decode("");
            String dataStr = myPrefs.getString(dateKey, "");
            JSONObject dateDict = new JSONObject();
            // An empty stored string starts a fresh dictionary; a stored string that is not valid
            // JSON throws and ends the call silently.
            if( !dataStr.isEmpty() )
                dateDict = new JSONObject(dataStr);
            // 0: save, 1: save after the date was set or changed, 2: skip saving
            int flag = 0;
            if(dateDict.has(StringDecoder.decode("")))
                dateString = dateDict.getString(StringDecoder.decode(""));
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecoder.decode(""), Locale.US);
            String curDateString = simpleDateFormat.format(new Date());
            if( dateString.isEmpty() ){
                dateDict.put(StringDecoder.decode(""), curDateString);
                flag = 1;
            }
            // dateString still holds the stored value here, not the date just put, so an empty
            // stored date compares unequal.
            boolean dateEqual = dateString.contentEquals(curDateString);

            if (dateEqual == false) {
                String funcName = StringDecoder.decode("");
                if(AdPlugIn.getIsUseFiA() && this.isInterstitialEnabled()) {
                    Bundle bundle = new Bundle();
                    Iterator<String> keyIter = dateDict.keys();
                    while (keyIter.hasNext()) {
                        String key = keyIter.next();
                        Object value = dateDict.get(key);

                        bundle.putString(key, String.valueOf(value));
                    }
                    AdPlugIn.firebaseEvent( StringDecoder.decode("") + funcName ,bundle);
                }

                if(AdPlugIn.getIsUseTG() && this.isEnabled() ) {
                    AdPlugIn.TGAAdEvent( StringDecoder.decode("") + funcName ,dateDict);
                }

                flag = 1;
                dateDict = new JSONObject();
                dateDict.put(StringDecoder.decode(""), curDateString);
            }

            // record event data
            String key;
            long curTime = 0;
            switch (aceEvent) {
                case 1:
                    long lastTime = myPrefs.getLong(StringDecoder.decode(""), 0);
                    // Days from the stored millisecond timestamp to now, counting both end days: a
                    // timestamp in day 1 (86 400 000 ms) and a current time in day 10 give 10 + 1
                    // − 1 = 10.
                    long campDays = (System.currentTimeMillis() / 1000) / 86400 + 1 - (lastTime / 1000) / 86400;
                    dateDict.put(StringDecoder.decode(""), campDays);
                    key = StringDecoder.decode("");
                    completeCount = 0;
                    if (dateDict.has(key))
                        completeCount = dateDict.getLong(key);
                    dateDict.put(key, completeCount + 1);
                    break;
                case 2:
                    // Only remembers the start second; unless the date changed, nothing is
                    // written.
                    this.dayLastTime = System.currentTimeMillis() / 1000;
                    if(flag == 0) flag = 2;
                    break;
                case 3:
                    key = StringDecoder.decode("");
                    completeCount = 0;
                    if (dateDict.has(key))
                        completeCount = dateDict.getLong(key);
                    dateDict.put(key, completeCount + 1);
                    curTime = System.currentTimeMillis() / 1000;
                    // Seconds since case 2 last ran; only a positive gap is added to the running
                    // total.
                    elapsedSeconds = curTime - dayLastTime;
                    if (elapsedSeconds > 0) {
                        key = StringDecoder.decode("");
                        completeCount = 0;
                        if (dateDict.has(key))
                            completeCount = dateDict.getLong(key);
                        dateDict.put(key, completeCount + elapsedSeconds);
                    }
                    break;
                case 4:
                    key = StringDecoder.decode("");
                    completeCount = 0;
                    if (dateDict.has(key))
                        completeCount = dateDict.getLong(key);
                    dateDict.put(key, completeCount + 1);
                    break;
                case 5:
                    key = StringDecoder.decode("");
                    completeCount = 0;
                    if (dateDict.has(key))
                        completeCount = dateDict.getLong(key);
                    dateDict.put(key, completeCount + 1);
                    key = StringDecoder.decode("");
                    completeCount = 0;
                    if (dateDict.has(key))
                        completeCount = dateDict.getLong(key);
                    dateDict.put(key, completeCount + 1);
                    break;
                case 6:
                    key = StringDecoder.decode("");
                    completeCount = 0;
                    if (dateDict.has(key))
                        completeCount = dateDict.getLong(key);
                    dateDict.put(key, completeCount + 1);
                    key = StringDecoder.decode("");
                    completeCount = 0;
                    if (dateDict.has(key))
                        completeCount = dateDict.getLong(key);
                    dateDict.put(key, completeCount + 1);
                    break;
                case 7:
                    key = StringDecoder.decode("");
                    completeCount = 0;
                    if (dateDict.has(key))
                        completeCount = dateDict.getLong(key);
                    dateDict.put(key, completeCount + 1);
                    key = StringDecoder.decode("");
                    completeCount = 0;
                    if (dateDict.has(key))
                        completeCount = dateDict.getLong(key);
                    dateDict.put(key, completeCount + 1);
                    break;
                case 8:
                    key = StringDecoder.decode("");
                    completeCount = 0;
                    if (dateDict.has(key))
                        completeCount = dateDict.getLong(key);
                    dateDict.put(key, completeCount + 1);
                    break;
                default:
                    // Unknown event numbers write nothing unless the date changed.
                    if(flag == 0) flag = 2;
                    break;
            }

            // flag 2 means nothing changed, so the write is skipped; flags 0 and 1 save the
            // dictionary.
            if( 2 != flag ) {
                eventEditor.putString(dateKey, dateDict.toString());
                eventEditor.apply();
            }

        } catch (Exception ex) {
        }
    }

    /**
     * Interstitial counterpart of isReadyForKeys: every member must allow a fetch and the list
     * must not be blocked. The value written by setPriorityTime then decides between ready now
     * (strictly between 0 and the list size) and waiting, since the last load, for the retryDelays
     * entry selected by the list's failure count.
     */
    Boolean isReadyForList(ArrayList<MoPubInterstitial> group) {
        for (MoPubInterstitial interstitial : group) {
            if (!interstitial.isCanFetch()) {
                return false;
            }
        }

        Boolean blocked = this.blockedLists.get(group);

        if( blocked == true ) {
            return false;
        }

        long indexCount;
        indexCount = this.groupShowTimes.get(group);
        if (indexCount <= 0 || indexCount >= group.size()) {
            long currentTime = System.currentTimeMillis();
            if (this.groupLoadTimes.containsKey(group) && countByGroup.containsKey(group)) {
                Integer count = countByGroup.get(group);
                if( count >= this.retryDelays.size() ) {
                    count = Math.max( 0,this.retryDelays.size() - 1);
                }
                int delayTime = this.retryDelays.get( count );
                return (currentTime - this.groupLoadTimes.get(group) >= delayTime);
            }
        }
        else {
            return true;
        }
        return false;
    }

    public void showAd(int seconds) {
        // Uses the readyInterstitials queue from setInterstitialIds, not the keyed maps.
        if( !this.hasReadyInterstitial(seconds) ) {
            Log.e(logTag, StringDecoder.decode(""));
            return;
        }
        Log.d(logTag, StringDecoder.decode(""));
        // The start time is set before the show is posted, so another showAd within the given
        // seconds fails the readiness check.
        this.interstitialStartTime = System.currentTimeMillis();
        ListenerHolder.handler.post(new InterstitialShowRunnable(this));
    }

    public Boolean isReady(String adUnitId) {
        return this.checkReady(adUnitId, (int) this.intervalMs / 1000);
    }

    /**
     * Ready means the key has an interstitial, the window since interstitialStartTime has passed
     * (0 means no window), and its ready flag is non-zero. With seconds 60 and a start 30 s ago,
     * it returns false without posting anything. Once the window has passed, each call posts
     * InterstitialStateRunnable, and a primary that is not ready falls back to the result of c()
     * on backupInterstitialAd.
     */
    public Boolean checkReady(String adUnitId, int seconds) {
        Boolean isReady = false;
        if(this.interstitialsByKey != null &&
                this.interstitialReadyByKey != null &&
                this.interstitialsByKey.get(adUnitId) != null) {
            long now = System.currentTimeMillis();
            if(this.interstitialStartTime == 0L || now - this.interstitialStartTime >= seconds * 1000) {
                if(this.interstitialReadyByKey.containsKey(adUnitId) && interstitialReadyByKey.get(adUnitId) != 0) {
                    isReady = true;
                }

                // Posted on every check once the window has passed, whatever the answer, so
                // callers that loop over many keys post one task per key.
                this.activity.runOnUiThread(new InterstitialStateRunnable(this, adUnitId));
                if(!isReady && this.backupInterstitialAd != null) {
                    isReady = this.backupInterstitialAd.c();
                }
            }
        }

        return isReady;
    }

    /**
     * Must run before any method that reads preferences or builds views. The four rotation indexes
     * are written to the static instance rather than to this, so getInstance must already have
     * created it, and this should be that object.
     */
    public void init(Activity activity) {
        this.activity = activity;
        instance.interstitialTurn = instance.getStoredInt(this.interstitialTurnKey);
        instance.rewardedTurn = instance.getStoredInt(this.rewardedTurnKey);
        instance.groupIndex = instance.getStoredInt(this.groupIndexKey);
        instance.groupRotationIndex = instance.getStoredInt(this.groupPrefKey);
        this.activityStartTime = System.currentTimeMillis();
    }

    public void prepareAdNow(String agreementUrl, String uninstallUrl) {
        init(agreementUrl,  uninstallUrl, true);
    }

    public void showInterstitial(String adUnitId) {
        this.showIfReady(adUnitId, (int) intervalMs / 1000);
    }

    /**
     * Uses the same window and ready checks as checkReady. On success the window restarts and
     * InterstitialLoadRunnable shows the keyed ad through ListenerHolder.handler.
     */
    public void showIfReady(String adUnitId, int seconds) {
        if(!checkReady(adUnitId, seconds)) {
            Log.e(logTag, StringDecoder.decode(""));
            return;
        }
        Log.d(logTag, StringDecoder.decode(""));
        interstitialStartTime = System.currentTimeMillis();
        ListenerHolder.handler.post(new InterstitialLoadRunnable(this, adUnitId));
    }

    /**
     * Runs once; a second call only logs. It sizes a box of baseSize by originSize so that it fits
     * the screen and places it in a full-screen container that starts hidden. It then registers
     * four renderers on a new MoPubNative and starts AdPollingThread to drive the requests.
     */
    public void loadNativeAd(final String adUnitId, int baseSize, int originSize, final float multiple) {
        if(this.nativeAd != null) {
            Log.e(this.logTag, StringDecoder.decode(""));
        } else {
            initSdk(adUnitId);
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);

            // scale needed for the ad to fit the screen on each axis
            float scaleX = size.x < baseSize ? baseSize * multiple / size.x : multiple;
            float scaleY = size.y < originSize ? originSize * multiple / size.y : multiple;
            boolean exceedsScreen = size.x < baseSize || size.y < originSize;
            float scale = Math.max(scaleX, scaleY);

            // When the box is larger than the screen on either axis, the axis needing more scale
            // is pinned to the screen size and the other is shrunk by multiple / scale. On a 1080
            // × 1920 screen with 1200 × 800 and multiple 1.0, scaleX is 1.111 and scaleY is 1.0,
            // so the box becomes 1080 × 720 and is then scaled by 1.111. A box that fits keeps its
            // size and is scaled by multiple.
            if(exceedsScreen) {
                if(scaleX > scaleY) {
                    baseSize = size.x;
                    originSize = (int) (originSize * multiple / scale);
                } else {
                    originSize = size.y;
                    baseSize = (int) (baseSize * multiple / scale);
                }
            }

            Context context = activity.getApplicationContext();
            RelativeLayout.LayoutParams adLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
            RelativeLayout baseLayout = new RelativeLayout(context);
            // The container covers the whole window on top of the activity's content. This method
            // touches views directly, so it must be called on the UI thread.
            activity.addContentView(baseLayout, adLayoutParams);

            RelativeLayout.LayoutParams param
                    = new RelativeLayout.LayoutParams(baseSize, originSize);
            param.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

            this.adLayout = new RelativeLayout(context);
            this.adLayout.setBackgroundColor(Color.WHITE);
            baseLayout.addView(this.adLayout, param);
            adLayout.setScaleX(scale);
            adLayout.setScaleY(scale);

            // adView is the view that the banner show and hide methods toggle, and AdPlugIn.adView
            // shares it.
            adView = baseLayout;
            AdPlugIn.adView = adView;
            adView.setVisibility(View.GONE);

            this.nativeAd = new MoPubNative(activity, adUnitId, new NativeAdLoadListener(this));

            // All four renderers bind to the same view ids, so ads from any of the supported
            // sources fill the same views.
            this.staticNativeRenderer = new MoPubStaticNativeAdRenderer(new ViewBinder.Builder(R.layout.native_ad_list_item)
                    .titleId(R.id.native_title)
                    .textId(R.id.native_text)
                    .mainImageId(R.id.native_main_image)
                    .iconImageId(R.id.native_icon_image)
                    .callToActionId(R.id.native_cta)
                    .privacyInformationIconImageId(R.id.native_privacy_information_icon_image)
                    .build());

            this.videoNativeRenderer = new MoPubVideoNativeAdRenderer(new MediaViewBinder.Builder(R.layout.video_ad_list_item)
                    .titleId(R.id.native_title)
                    .textId(R.id.native_text)
                    .mediaLayoutId(R.id.native_media_layout)
                    .iconImageId(R.id.native_icon_image)
                    .callToActionId(R.id.native_cta)
                    .privacyInformationIconImageId(R.id.native_privacy_information_icon_image)
                    .build());

            this.googlePlayRenderer = new GooglePlayServicesAdRenderer(new MediaViewBinder.Builder(R.layout.native_ad_list_item)
                    .titleId(R.id.native_title)
                    .textId(R.id.native_text)
                    .mediaLayoutId(R.id.native_media_layout)
                    .iconImageId(R.id.native_icon_image)
                    .callToActionId(R.id.native_cta)
                    .privacyInformationIconImageId(R.id.native_privacy_information_icon_image)
                    .build());

            this.facebookRenderer = new FacebookAdRenderer(new FacebookAdRenderer.FacebookViewBinder.Builder(R.layout.native_ad_list_item)
                    .titleId(R.id.native_title)
                    .textId(R.id.native_text)
                    .mediaViewId(R.id.native_media_layout)
                    .adIconViewId(R.id.native_icon_image)
                    .callToActionId(R.id.native_cta)
                    .adChoicesRelativeLayoutId(R.id.native_privacy_information_icon_image)
                    .build());

            this.nativeAd.registerAdRenderer(this.staticNativeRenderer);
            this.nativeAd.registerAdRenderer(this.videoNativeRenderer);
            this.nativeAd.registerAdRenderer(this.googlePlayRenderer);
            this.nativeAd.registerAdRenderer(this.facebookRenderer);

            EnumSet adAssets = EnumSet.of(RequestParameters.NativeAdAsset.TITLE,
                    RequestParameters.NativeAdAsset.TEXT,
                    RequestParameters.NativeAdAsset.ICON_IMAGE,
                    RequestParameters.NativeAdAsset.MAIN_IMAGE,
                    RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT
            );
            // Requests the title, text, icon, main image and call-to-action assets.
            this.requestParameters = (new RequestParameters.Builder()).desiredAssets(adAssets).build();
            AdPollingThread nativeAdPollingThread = new AdPollingThread(this);
            nativeAdPollingThread.start();
        }
    }

    /**
     * AdMob path: initializes Mobile Ads with the application id, then builds and immediately
     * loads one interstitial; getInterstitialState and closeInterstitial use it.
     */
    public void initInterstitialAd(String applicationId, String adUnitId){
        MobileAds.initialize(activity, applicationId);
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(adUnitId);
        interstitialAd.setAdListener(new InterstitialAdListener(this));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Registers with the Amazon ads SDK and starts the banner load. Without an activity from
     * init(Activity), the process exits with status 1. coppa is passed to a and b, true to c, and
     * MRAID handling is set to the MoPub policy before loadAdOnUiThread, which needs the
     * adPlacement stored here.
     */
    public void init(String appKey, String adPlacement, Boolean coppa) {
        if (activity==null)
        {
            Log.e(logTag, StringDecoder.decode(""));
            System.exit(1);
            return;
        }
        
        this.adPlacement = adPlacement;
        com.amazon.device.ads.AdRegistration.getInstance(appKey, activity.getApplicationContext());
        
        com.amazon.device.ads.AdRegistration.a(coppa.booleanValue());
        com.amazon.device.ads.AdRegistration.b(coppa.booleanValue());
        com.amazon.device.ads.AdRegistration.c(true);
        
        com.amazon.device.ads.AdRegistration.setMRAIDPolicy(com.amazon.device.ads.MRAIDPolicy.MOPUB);

        loadAdOnUiThread();
    }

    /**
     * Turns one impression's data into ROI user properties and analytics events. The network name
     * is classified by substrings into one of four platforms, each with its own property prefix;
     * any other network is logged and ignored. Revenue counts only when it is stored as a Double.
     * The platform ROI properties are skipped when the creative id contains a decoded marker. The
     * event properties go either to TGA directly or, for one platform, into per-day counters in
     * preferences, and are kept in adConfig for logTgaEvent.
     */
    void trackRoi(JSONObject adData){
        if (adData == null){
            return;
        }
        try {
            //track roi user property
            long firstTimeSec = AdPlugIn.getFirstTimeSec();
            long currentRealTimeS = AdPlugIn.getRealNetUTCTimeSec();
            if (0 == currentRealTimeS){
                Date dNow = new Date();
                currentRealTimeS = dNow.getTime() / 1000;
            }

            // track td roi user property
            final String rtStr = StringDecoder.decode("");
            String key = "";
            StringDecoder.decode("");
            if (!adData.has(StringDecoder.decode(""))){
                return;
            }
            String network =(String )adData.get(StringDecoder.decode(""));
            if (null == network || network.isEmpty()){
                return;
            }
            String platform;
            // Matching is case-insensitive on the network name, and the first platform whose
            // substrings match wins, so the order of the checks matters.
            if (-1 != network.toLowerCase().indexOf(StringDecoder.decode("")) || -1 != network.toLowerCase().indexOf(StringDecoder.decode(""))){
                key += rtStr + StringDecoder.decode("");
                platform = StringDecoder.decode("");
            } else if (-1 != network.toLowerCase().indexOf(StringDecoder.decode("")) || -1 != network.toLowerCase().indexOf(StringDecoder.decode(""))){
                key += rtStr + StringDecoder.decode("");
                platform = StringDecoder.decode("");
            } else if (-1 != network.toLowerCase().indexOf(StringDecoder.decode(""))){
                key += rtStr + StringDecoder.decode("");
                platform = StringDecoder.decode("");
            } else if (-1 != network.toLowerCase().indexOf(StringDecoder.decode(""))){
                key += rtStr + StringDecoder.decode("");
                platform = StringDecoder.decode("");
            } else{
                Log.e(logTag, StringDecoder.decode("")+network);
                return;
            }
            // days since the first launch
            long daysSinceFirst = 0;
            // Same whole-day arithmetic as reportRoiUserProperty; a negative span ends the call
            // before any property is set.
            if (0 != firstTimeSec){
                long sDays = currentRealTimeS / (3600 * 24) - firstTimeSec / (3600 * 24);
                if(sDays < 0){
                    return;
                }
                daysSinceFirst = sDays;
            }
            JSONObject top = new JSONObject();
            Set<String> keys = idsAtLeast(daysSinceFirst);

            double newValue = 0.0;
            if (adData.has(StringDecoder.decode(""))==true
                    && adData.get(StringDecoder.decode("")) instanceof Double
            ){
                newValue += (double) adData.get(StringDecoder.decode(""));
            }
            String adCreativeIdentifier = "";
            if (adData.has(StringDecoder.decode(""))){
                adCreativeIdentifier=(String )adData.get(StringDecoder.decode(""));
            }
            if (!adCreativeIdentifier.toLowerCase().contains(StringDecoder.decode(""))) {
                Iterator newItr = keys.iterator();
                while (newItr.hasNext()) {
                    // Every id from idsAtLeast gets the same revenue value under the platform
                    // prefix.
                    top.put(key + newItr.next(), newValue);
                }
                AdPlugIn.addTGARoiUserProperties(top);
                reportRoiUserProperty(platform);
            }
            //track td roi time property
            JSONObject prop = new JSONObject();
            Date date = new Date (currentRealTimeS * 1000);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecoder.decode(""));
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone(StringDecoder.decode("")));
            // key is reused from here on: it now holds the formatted date, which becomes both the
            // date property and the preference key for the per-day counters below.
            key = simpleDateFormat.format(date);
            prop.put(StringDecoder.decode(""), key);
            AdPlugIn.setTGARoiUserProperties(prop);
            // track analysis
            if(AdPlugIn.getIsUseTG() && (AdPlugIn.getIsSIAN() || adCreativeIdentifier.toLowerCase().contains(StringDecoder.decode("")))){
                Date adDate = new Date();
                String adTimeZoneStr = StringDecoder.decode("");
                // Server UTC time is preferred for the event date, and the label put into the
                // properties records which source was used.
                if (0 != AdPlugIn.getRealNetUTCTimeSec()) {
                    adDate = new Date(AdPlugIn.getRealNetUTCTimeSec() * 1000);
                    adTimeZoneStr = StringDecoder.decode("");
                }
                String adCountry = AdPlugIn.getNetCountry();
                String adCountryDefault = StringDecoder.decode("");
                // A null or empty network country falls back to the device locale, with a second
                // label marking the fallback.
                if (adCountry == null || adCountry.isEmpty()) {
                    adCountry = activity.getResources().getConfiguration().locale.getCountry();
                    adCountryDefault = StringDecoder.decode("");
                }
                JSONObject otherEventProperties = new JSONObject();
                JSONObject eventProperties = new JSONObject();
                if (adData.has(StringDecoder.decode("")))
                {
                    eventProperties.put(StringDecoder.decode(""),adData.get(StringDecoder.decode("")));
                    otherEventProperties.put(StringDecoder.decode(""),adData.get(StringDecoder.decode("")));
                }
                eventProperties.put(StringDecoder.decode(""),adTimeZoneStr);
                eventProperties.put(StringDecoder.decode(""),newValue);
                if (adData.has(StringDecoder.decode(""))) {
                    eventProperties.put(StringDecoder.decode(""), adData.get(StringDecoder.decode("")));
                    otherEventProperties.put(StringDecoder.decode(""), adData.get(StringDecoder.decode("")));
                }
                if (adData.has(StringDecoder.decode(""))) {
                    eventProperties.put(StringDecoder.decode(""), adData.get(StringDecoder.decode("")));
                }
                if (adData.has(StringDecoder.decode(""))) {
                    eventProperties.put(StringDecoder.decode(""), adData.get(StringDecoder.decode("")));
                    otherEventProperties.put(StringDecoder.decode(""), adData.get(StringDecoder.decode("")));
                }
                if (adData.has(StringDecoder.decode(""))) {
                    eventProperties.put(StringDecoder.decode(""), adData.get(StringDecoder.decode("")));
                    otherEventProperties.put(StringDecoder.decode(""), adData.get(StringDecoder.decode("")));
                }
                eventProperties.put(StringDecoder.decode(""), adCountry);
                eventProperties.put(StringDecoder.decode(""), adCountryDefault);
                otherEventProperties.put(StringDecoder.decode(""), adCountry);
                otherEventProperties.put(StringDecoder.decode(""), adCountryDefault);
                if (adData.has(StringDecoder.decode(""))) {
                    eventProperties.put(StringDecoder.decode(""), adData.get(StringDecoder.decode("")));
                    otherEventProperties.put(StringDecoder.decode(""), adData.get(StringDecoder.decode("")));
                }
                if (adData.has(StringDecoder.decode(""))) {
                    eventProperties.put(StringDecoder.decode(""), adData.get(StringDecoder.decode("")));
                    otherEventProperties.put(StringDecoder.decode(""), adData.get(StringDecoder.decode("")));
                }
                if(platform.contentEquals(StringDecoder.decode(""))){
                    // per-day counters, stored under the formatted date
                    SharedPreferences sp = activity.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    String sChannelAd = sp.getString(key, "");
                    JSONObject objectChannelAd = null;
                    if (sChannelAd.isEmpty()){
                        objectChannelAd = new JSONObject();
                    } else {
                        objectChannelAd = new JSONObject(sChannelAd);
                    }
                    String billKey = "";
                    // The record key joins two properties with a decoded separator; if either is
                    // missing, billKey stays empty and nothing is stored.
                    if(otherEventProperties.has(StringDecoder.decode("")) && otherEventProperties.has(StringDecoder.decode(""))){
                        billKey = otherEventProperties.getString(StringDecoder.decode("")) + StringDecoder.decode("") + otherEventProperties.getString(StringDecoder.decode(""));
                    }
                    if (!billKey.isEmpty()) {
                        boolean have = false;
                        Iterator<String> sChannelAdItr = objectChannelAd.keys();
                        // A matching record has its counter incremented in place. objectChannelAd
                        // holds that same object, so the change is saved along with it.
                        while (sChannelAdItr.hasNext()) {
                            String sChannelAdNext = sChannelAdItr.next();
                            if (!sChannelAdNext.contentEquals(billKey)) {
                                continue;
                            }
                            have = true;

                            JSONObject billAd = objectChannelAd.getJSONObject(sChannelAdNext);
                            int sCount = 0;
                            if (billAd.has(StringDecoder.decode(""))) {
                                sCount = billAd.getInt(StringDecoder.decode(""));
                            }
                            sCount++;
                            billAd.put(StringDecoder.decode(""), sCount);
                            break;
                        }
                        // A new record stores all of otherEventProperties with a count of 1.
                        if (!have) {
                            otherEventProperties.put(StringDecoder.decode(""), 1);
                            objectChannelAd.put(billKey, otherEventProperties);
                        }
                        editor.putString(key, objectChannelAd.toString());
                        editor.apply();
                    }
                } else {
                    AdPlugIn.TGAAdEventUTC(StringDecoder.decode(""),
                            eventProperties, adDate);
                }
                // adConfig keeps a copy made through toString, so later edits to eventProperties
                // do not reach it; each platform has one entry, replaced on every call.
                if (adConfig == null){
                    adConfig = new JSONObject();
                }
                JSONObject objectmConfig = new JSONObject(eventProperties.toString());
                adConfig.put(platform, objectmConfig);
            }
            if (platform.contentEquals(StringDecoder.decode(""))) {
                String creativeId = "";
                if (adData.has(StringDecoder.decode(""))) {
                    creativeId = adData.getString(StringDecoder.decode(""));
                }
                // For one platform the creative id selects trackEvent 5, 6 or 7, and any other
                // creative counts as 4.
                if (creativeId.toLowerCase().contains(StringDecoder.decode(""))) {
                    trackEvent(5);
                } else if (creativeId.toLowerCase().contains(StringDecoder.decode("")) || creativeId.toLowerCase().contains(StringDecoder.decode(""))) {
                    trackEvent(6);
                } else if (creativeId.toLowerCase().contains(StringDecoder.decode(""))) {
                    trackEvent(7);
                } else {
                    trackEvent(4);
                }
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    };

	/**
	 * Log Ad Event, enriched with the ad's entry from the ad config if there is one.
	 * @param adName - key of the ad in the ad config
	 * @param eventId - event id put into the event parameters
	 * @param eventName - name of the TGA event
	 */
	public void logTgaEvent(String adName, String eventId, String eventName) {
		
		// Nothing is sent unless TGA is enabled and all three arguments are non-null.
		if(false==AdPlugIn.getIsUseTG()) return;
		
		if( null==adName || null==eventId || null==eventName ) return;
		
		Date date = new Date();
		String dateString = StringDecoder.decode("");
		
		// Server time is preferred when known, and dateString labels which source was used.
		if(0L!=AdPlugIn.getRealNetUTCTimeSec()) {
			date = new Date(AdPlugIn.getRealNetUTCTimeSec()*1000L);
			dateString = StringDecoder.decode("");
		}
		
		String countryCode = AdPlugIn.getNetCountry();
		String countryTag = StringDecoder.decode("");
		if (null==countryCode || countryCode.isEmpty()) {
			countryCode = activity.getResources().getConfiguration().locale.getCountry();
			countryTag = StringDecoder.decode("");
		}
		
		JSONObject paramObjet = new JSONObject();
		try {
			paramObjet.put( StringDecoder.decode(""), dateString );
			paramObjet.put( StringDecoder.decode(""), countryCode );
			paramObjet.put( StringDecoder.decode(""), countryTag );
			paramObjet.put( StringDecoder.decode(""), adName );

			paramObjet.put(StringDecoder.decode(""), eventId);
			
			// Fields saved by trackRoi for this ad name are copied over when present; adConfig is
			// null until trackRoi has built an entry.
			if(adConfig!=null && adConfig.has(adName)) {
				JSONObject cfgItem = (JSONObject)adConfig.get(adName);
				if( cfgItem.has(StringDecoder.decode("")) ) {
					String realName = (String)cfgItem.get(StringDecoder.decode(""));
					paramObjet.put(StringDecoder.decode(""), realName);
				}
				if( cfgItem.has(StringDecoder.decode("")) ) {
					String price = (String)cfgItem.get(StringDecoder.decode(""));
					paramObjet.put(StringDecoder.decode(""), price);
				}
				if( cfgItem.has(StringDecoder.decode("")) ) {
					Double revenue = (Double)cfgItem.get(StringDecoder.decode(""));
					paramObjet.put(StringDecoder.decode(""), revenue);
				}
				if( cfgItem.has(StringDecoder.decode("")) ) {
					String id = (String)cfgItem.get(StringDecoder.decode(""));
					paramObjet.put(StringDecoder.decode(""), id);
				}
				if( cfgItem.has(StringDecoder.decode("")) ) {
					String level = (String)cfgItem.get(StringDecoder.decode(""));
					paramObjet.put(StringDecoder.decode(""), level);
				}
				if( cfgItem.has(StringDecoder.decode("")) ) {
					String level = (String)cfgItem.get(StringDecoder.decode(""));
					paramObjet.put(StringDecoder.decode(""), level);
				}
				if( cfgItem.has(StringDecoder.decode("")) ) {
					String ttlr = (String)cfgItem.get(StringDecoder.decode(""));
					paramObjet.put(StringDecoder.decode(""), ttlr);
				}
				if( cfgItem.has(StringDecoder.decode("")) ) {
					String ttli = (String)cfgItem.get(StringDecoder.decode(""));
					paramObjet.put(StringDecoder.decode(""), ttli);
				}
			}
			
			AdPlugIn.TGAAdEventUTC(eventName, paramObjet, date);
			
	    } catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/*
	 *Interstitial GDPR
	 */
	public void setGdprConsent(Boolean accept) {

        //MoPub:
        final PersonalInfoManager personalInformationManager = MoPub.getPersonalInformationManager();
        if (personalInformationManager != null) {
            if (accept) {
                personalInformationManager.grantConsent();

                if (AdPlugIn.getIsUseIn()) {
                    //InMobi:
                    try {
                        JSONObject consentObj = new JSONObject();
                        consentObj.put(StringDecoder.decode(""), StringDecoder.decode(""));
                        consentObj.put(StringDecoder.decode(""), true);
                        InMobiGDPR.setGDPRConsentDictionary(consentObj);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                personalInformationManager.revokeConsent();

                if (AdPlugIn.getIsUseIn()) {
                    //InMobi:
                    try {
                        JSONObject consentObj = new JSONObject();
                        consentObj.put(StringDecoder.decode(""), StringDecoder.decode(""));
                        consentObj.put(StringDecoder.decode(""), false);
                        InMobiGDPR.setGDPRConsentDictionary(consentObj);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

		//Own GDPRDialog
		if (AdPlugIn.getIsUseOwnGDPRDialog()) {
			notifyConsentChanged(false);
		}



	}

	/**
	 * Lifecycle hooks with empty bodies; ads are not paused or resumed here.
	 */
	public void onStart() {

	}

	public void onResume() {

	}

	public void onPause() {

	}

	public void onStop() {

	}

    // Passes the current GDPR state and consent to the InMobi adapter.
    final void updateInMobiGdprConsent() {
        final JSONObject consent = new JSONObject();
        if (AdPlugIn.getIsUseIn()) {
            try {
                if (this.personalInfoManager != null) {
                    // A null gdprApplies, or no manager at all, stores a decoded placeholder;
                    // otherwise the Boolean is stored as a string. Consent is read from
                    // MoPub.canCollectPersonalInformation at call time.
                    if (this.personalInfoManager.gdprApplies() == null) {
                        consent.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    }
                    else {
                        consent.put(StringDecoder.decode(""), "" + this.personalInfoManager.gdprApplies());
                    }
                }
                else {
                    consent.put(StringDecoder.decode(""), StringDecoder.decode(""));
                }
                if (MoPub.canCollectPersonalInformation()) {
                    consent.put(StringDecoder.decode(""), true);
                }
                else {
                    consent.put(StringDecoder.decode(""), false);
                }
                InMobiGDPR.setGDPRConsentDictionary(consent);
            }
            catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Runs when an interstitial shows. It bumps today's fill count, records a video level at 5, 10
     * and 15 fills, and climbs a ladder of rewarded milestones at 5, 8, 10, 15 and 20 fills. Each
     * milestone also needs a minimum dailyCount and a stored level below it. The ladder advances
     * within one call, so a start at level 0 with 10 fills and dailyCount 1 fires levels 1, 2 and
     * 3 together. It then publishes the lifetime count, sets interstitialLoadDelayMs and the GA
     * no-end flag, and tells the host.
     */
    final void reportInterstitialShown() {
        Log.d(this.logTag, StringDecoder.decode(""));
        final int todayFillCount = this.incrementTodayFillCount();
        // Below 5 fills no milestone work is done. From 5 to 9 fills a stored video value below 1
        // is raised to 1, from 10 to 14 a value below 2 is raised to 2, and from 15 a value below
        // 3 is raised to 3.
        if (todayFillCount >= 5) {
            final int todayVideoCount = this.getTodayVideoCount();
            if (todayFillCount < 10 && todayVideoCount < 1) {
                this.saveDailyVideoCount(1);
            }
            else if (todayFillCount >= 10 && todayFillCount < 15 && todayVideoCount < 2) {
                this.saveDailyVideoCount(2);
            }
            else if (todayFillCount >= 15 && todayVideoCount < 3) {
                this.saveDailyVideoCount(3);
            }
            int rewardedLevel = this.getTodayCount();
            final int dailyCount = this.getDailyCount();
            // Each level writes its number through saveDailyRewardedCount before its events are
            // sent, and the local rewardedLevel moves up so that the next check can also fire.
            if (todayFillCount >= 5 && dailyCount >= 1 && rewardedLevel < 1) {
                this.saveDailyRewardedCount(1);
                String milestoneEvent = StringDecoder.decode("");
                if (this.isAllowedPackage()) {
                    milestoneEvent = StringDecoder.decode("");
                }
                if (AdPlugIn.getIsUseFiA() && this.isInterstitialEnabled()) {
                    AdPlugIn.firebaseEvent(StringDecoder.decode("") + milestoneEvent);
                }
                if (AdPlugIn.getIsUseTG() && this.isEnabled() && this.isWithinFourDays()) {
                    AdPlugIn.TGAAdEvent(StringDecoder.decode("") + milestoneEvent);
                }
                if (AdPlugIn.getIsUseF() && this.isRewardedEnabled()) {
                    AdPlugIn.facebookLogEvent(milestoneEvent);
                }
                rewardedLevel = 1;
            }
            if (todayFillCount >= 8 && dailyCount >= 1 && rewardedLevel < 2) {
                this.saveDailyRewardedCount(2);
                String milestoneEvent = StringDecoder.decode("");
                if (this.isAllowedPackage()) {
                    milestoneEvent = StringDecoder.decode("");
                }
                if (AdPlugIn.getIsUseFiA() && this.isInterstitialEnabled()) {
                    AdPlugIn.firebaseEvent(StringDecoder.decode("") + milestoneEvent);
                }
                if (AdPlugIn.getIsUseTG() && this.isEnabled() && this.isWithinFourDays()) {
                    AdPlugIn.TGAAdEvent(StringDecoder.decode("") + milestoneEvent);
                }
                if (AdPlugIn.getIsUseF() && this.isRewardedEnabled()) {
                    AdPlugIn.facebookLogEvent(milestoneEvent);
                }
                rewardedLevel = 2;
            }
            if (todayFillCount >= 10 && dailyCount >= 1 && rewardedLevel < 3) {
                this.saveDailyRewardedCount(3);
                String milestoneEvent = StringDecoder.decode("");
                if (this.isAllowedPackage()) {
                    milestoneEvent = StringDecoder.decode("");
                }
                // From level 3 on, galdeliaEvent also needs the refresh timestamp to be 30 minutes
                // old, the four-day rule to pass and the region check to match.
                if (AdPlugIn.getIsUseT() && this.isRefreshDue() && this.isAllowedByFourDayRule() && this.isDomesticRegion()) {
                    AdPlugIn.galdeliaEvent(milestoneEvent);
                }
                if (AdPlugIn.getIsUseFiA() && this.isInterstitialEnabled()) {
                    AdPlugIn.firebaseEvent(StringDecoder.decode("") + milestoneEvent);
                }
                if (AdPlugIn.getIsUseTG() && this.isEnabled() && this.isWithinFourDays()) {
                    AdPlugIn.TGAAdEvent(StringDecoder.decode("") + milestoneEvent);
                }
                if (AdPlugIn.getIsUseF() && this.isRewardedEnabled()) {
                    AdPlugIn.facebookLogEvent(StringDecoder.decode(""));
                }
                rewardedLevel = 3;
            }
            if (todayFillCount >= 15 && dailyCount >= 2 && rewardedLevel < 4) {
                this.saveDailyRewardedCount(4);
                String milestoneEvent = StringDecoder.decode("");
                if (this.isAllowedPackage()) {
                    milestoneEvent = StringDecoder.decode("");
                }
                if (AdPlugIn.getIsUseT() && this.isRefreshDue() && this.isAllowedByFourDayRule() && this.isDomesticRegion()) {
                    AdPlugIn.galdeliaEvent(milestoneEvent);
                }
                if (AdPlugIn.getIsUseFiA() && this.isInterstitialEnabled()) {
                    AdPlugIn.firebaseEvent(StringDecoder.decode("") + milestoneEvent);
                }
                if (AdPlugIn.getIsUseTG() && this.isEnabled() && this.isWithinFourDays()) {
                    AdPlugIn.TGAAdEvent(StringDecoder.decode("") + milestoneEvent);
                }
                if (AdPlugIn.getIsUseF() && this.isRewardedEnabled()) {
                    AdPlugIn.facebookLogEvent(StringDecoder.decode(""));
                }
                rewardedLevel = 4;
            }
            // The last level has no package-dependent name and does not update rewardedLevel,
            // since no check follows it.
            if (todayFillCount >= 20 && dailyCount >= 3 && rewardedLevel < 5) {
                this.saveDailyRewardedCount(5);
                String milestoneEvent = StringDecoder.decode("");
                if (AdPlugIn.getIsUseFiA() && this.isInterstitialEnabled()) {
                    AdPlugIn.firebaseEvent(StringDecoder.decode("") + milestoneEvent);
                }
                if (AdPlugIn.getIsUseTG() && this.isEnabled() && this.isWithinFourDays()) {
                    AdPlugIn.TGAAdEvent(StringDecoder.decode("") + milestoneEvent);
                }
                if (AdPlugIn.getIsUseF() && this.isRewardedEnabled()) {
                    AdPlugIn.facebookLogEvent(milestoneEvent);
                }
            }
        }
        final int clickCount = this.incrementClickCount();
        if (AdPlugIn.getIsUseFiA()) {
            AdPlugIn.firebaseSetUserProperty(StringDecoder.decode(""), String.valueOf(clickCount));
        }
        if (AdPlugIn.getIsUseTG()) {
            final JSONObject roiAdUserProperties = new JSONObject();
            try {
                roiAdUserProperties.put(StringDecoder.decode(""), clickCount);
                AdPlugIn.setTGARoiAdUserProperties(roiAdUserProperties);
            }
            catch (JSONException ex2) {
                ex2.printStackTrace();
            }
        }
        if (AdPlugIn.getIsUseF() && this.isRewardedEnabled()) {
            final Bundle facebookUserProperties = new Bundle();
            facebookUserProperties.putInt(StringDecoder.decode(""), clickCount);
            AdPlugIn.setFacebookUserProperties(facebookUserProperties);
        }
        // Fixed 30-second value written on every show; showLoadingView sets the same field to 3
        // 000.
        this.interstitialLoadDelayMs = 30000L;
        if (AdPlugIn.getIsUseGA()) {
            AdPlugIn.setIsGASNoEnd(true);
        }
        this.notifyAdShown();
    }

    /**
     * Runs on an interstitial click. It publishes the lifetime reward count as user properties,
     * then runs the same milestone ladder as reportInterstitialShown, driven by todayRewardCount
     * and by the dailyCount this call increments. A two-step banner milestone on dailyCount
     * follows, and finally addInterClickAutoSend and the host click callback.
     */
    final void reportInterstitialClick() {
        final int rewardCount = this.incrementRewardCount();
        String eventName = StringDecoder.decode("");
        if (this.isAllowedPackage()) {
            eventName = StringDecoder.decode("");
        }
        if (AdPlugIn.getIsUseFiA()) {
            AdPlugIn.firebaseEvent(StringDecoder.decode("") + eventName);
            AdPlugIn.firebaseSetUserProperty(StringDecoder.decode(""), String.valueOf(rewardCount));
        }
        if (AdPlugIn.getIsUseTG()) {
            if (this.isEnabled() && this.isWithinFourDays()) {
                AdPlugIn.TGAAdEvent(StringDecoder.decode("") + eventName);
            }
            final JSONObject roiAdUserProperties = new JSONObject();
            try {
                roiAdUserProperties.put(StringDecoder.decode(""), rewardCount);
                AdPlugIn.setTGARoiAdUserProperties(roiAdUserProperties);
            }
            catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        if (AdPlugIn.getIsUseF() && this.isRewardedEnabled()) {
            AdPlugIn.facebookLogEvent(StringDecoder.decode(""));
            final Bundle facebookUserProperties = new Bundle();
            facebookUserProperties.putInt(StringDecoder.decode(""), rewardCount);
            AdPlugIn.setFacebookUserProperties(facebookUserProperties);
        }
        // dailyCount includes this click, so both the ladder and the banner milestone see the
        // updated value.
        final int dailyCount = this.incrementDailyCount();
        final int todayRewardCount = this.getTodayRewardCount();
        int rewardedLevel = this.getTodayCount();
        if (todayRewardCount >= 5 && dailyCount >= 1 && rewardedLevel < 1) {
            this.saveDailyRewardedCount(1);
            String milestoneEvent = StringDecoder.decode("");
            if (this.isAllowedPackage()) {
                milestoneEvent = StringDecoder.decode("");
            }
            if (AdPlugIn.getIsUseFiA() && this.isInterstitialEnabled()) {
                AdPlugIn.firebaseEvent(StringDecoder.decode("") + milestoneEvent);
            }
            if (AdPlugIn.getIsUseTG() && this.isEnabled() && this.isWithinFourDays()) {
                AdPlugIn.TGAAdEvent(StringDecoder.decode("") + milestoneEvent);
            }
            if (AdPlugIn.getIsUseF() && this.isRewardedEnabled()) {
                AdPlugIn.facebookLogEvent(milestoneEvent);
            }
            rewardedLevel = 1;
        }
        if (todayRewardCount >= 8 && dailyCount >= 1 && rewardedLevel < 2) {
            this.saveDailyRewardedCount(2);
            String milestoneEvent = StringDecoder.decode("");
            if (this.isAllowedPackage()) {
                milestoneEvent = StringDecoder.decode("");
            }
            if (AdPlugIn.getIsUseFiA() && this.isInterstitialEnabled()) {
                AdPlugIn.firebaseEvent(StringDecoder.decode("") + milestoneEvent);
            }
            if (AdPlugIn.getIsUseTG() && this.isEnabled() && this.isWithinFourDays()) {
                AdPlugIn.TGAAdEvent(StringDecoder.decode("") + milestoneEvent);
            }
            if (AdPlugIn.getIsUseF() && this.isRewardedEnabled()) {
                AdPlugIn.facebookLogEvent(milestoneEvent);
            }
            rewardedLevel = 2;
        }
        if (todayRewardCount >= 10 && dailyCount >= 1 && rewardedLevel < 3) {
            this.saveDailyRewardedCount(3);
            String milestoneEvent = StringDecoder.decode("");
            if (this.isAllowedPackage()) {
                milestoneEvent = StringDecoder.decode("");
            }
            if (AdPlugIn.getIsUseT() && this.isRefreshDue() && this.isAllowedByFourDayRule() && this.isDomesticRegion()) {
                AdPlugIn.galdeliaEvent(milestoneEvent);
            }
            if (AdPlugIn.getIsUseFiA() && this.isInterstitialEnabled()) {
                AdPlugIn.firebaseEvent(StringDecoder.decode("") + milestoneEvent);
            }
            if (AdPlugIn.getIsUseTG() && this.isEnabled() && this.isWithinFourDays()) {
                AdPlugIn.TGAAdEvent(StringDecoder.decode("") + milestoneEvent);
            }
            if (AdPlugIn.getIsUseF() && this.isRewardedEnabled()) {
                AdPlugIn.facebookLogEvent(StringDecoder.decode(""));
            }
            rewardedLevel = 3;
        }
        if (todayRewardCount >= 15 && dailyCount >= 2 && rewardedLevel < 4) {
            this.saveDailyRewardedCount(4);
            String milestoneEvent = StringDecoder.decode("");
            if (this.isAllowedPackage()) {
                milestoneEvent = StringDecoder.decode("");
            }
            if (AdPlugIn.getIsUseT() && this.isRefreshDue() && this.isAllowedByFourDayRule() && this.isDomesticRegion()) {
                AdPlugIn.galdeliaEvent(milestoneEvent);
            }
            if (AdPlugIn.getIsUseFiA() && this.isInterstitialEnabled()) {
                AdPlugIn.firebaseEvent(StringDecoder.decode("") + milestoneEvent);
            }
            if (AdPlugIn.getIsUseTG() && this.isEnabled() && this.isWithinFourDays()) {
                AdPlugIn.TGAAdEvent(StringDecoder.decode("") + milestoneEvent);
            }
            if (AdPlugIn.getIsUseF() && this.isRewardedEnabled()) {
                AdPlugIn.facebookLogEvent(StringDecoder.decode(""));
            }
            rewardedLevel = 4;
        }
        if (todayRewardCount >= 20 && dailyCount >= 3 && rewardedLevel < 5) {
            this.saveDailyRewardedCount(5);
            String milestoneEvent = StringDecoder.decode("");
            if (AdPlugIn.getIsUseFiA() && this.isInterstitialEnabled()) {
                AdPlugIn.firebaseEvent(StringDecoder.decode("") + milestoneEvent);
            }
            if (AdPlugIn.getIsUseTG() && this.isEnabled() && this.isWithinFourDays()) {
                AdPlugIn.TGAAdEvent(StringDecoder.decode("") + milestoneEvent);
            }
            if (AdPlugIn.getIsUseF() && this.isRewardedEnabled()) {
                AdPlugIn.facebookLogEvent(milestoneEvent);
            }
        }
        final int todayShowCount = this.getTodayShowCount();
        // A dailyCount of 3 to 5 with a stored value below 1 stores 1; a dailyCount of 6 or more
        // with a value below 2 stores 2. Because of the else-if, one call stores at most one of
        // them.
        if (dailyCount < 6 && dailyCount >= 3 && todayShowCount < 1) {
            this.saveDailyBannerCount(1);
            String milestoneEvent = StringDecoder.decode("");
            if (this.isAllowedPackage()) {
                milestoneEvent = StringDecoder.decode("");
            }
            if (AdPlugIn.getIsUseFiA() && this.isInterstitialEnabled()) {
                AdPlugIn.firebaseEvent(StringDecoder.decode("") + milestoneEvent);
            }
            if (AdPlugIn.getIsUseTG() && this.isEnabled() && this.isWithinFourDays()) {
                AdPlugIn.TGAAdEvent(StringDecoder.decode("") + milestoneEvent);
            }
            if (AdPlugIn.getIsUseF() && this.isRewardedEnabled()) {
                AdPlugIn.facebookLogEvent(StringDecoder.decode(""));
            }
        }
        else if (dailyCount >= 6 && todayShowCount < 2) {
            this.saveDailyBannerCount(2);
            String milestoneEvent = StringDecoder.decode("");
            if (this.isAllowedPackage()) {
                milestoneEvent = StringDecoder.decode("");
            }
            if (AdPlugIn.getIsUseFiA() && this.isInterstitialEnabled()) {
                AdPlugIn.firebaseEvent(StringDecoder.decode("") + milestoneEvent);
            }
            if (AdPlugIn.getIsUseTG() && this.isEnabled() && this.isWithinFourDays()) {
                AdPlugIn.TGAAdEvent(StringDecoder.decode("") + milestoneEvent);
            }
            if (AdPlugIn.getIsUseF() && this.isRewardedEnabled()) {
                AdPlugIn.facebookLogEvent(milestoneEvent);
            }
        }
        AdPlugIn.addInterClickAutoSend();
        Log.d(this.logTag, StringDecoder.decode(""));
        this.notifyAdClicked();
    }

    /**
     * Runs when an interstitial is dismissed. Both timestamps move to now, so checkReady's window
     * restarts from the dismissal. Readiness is refreshed for interstitials and rewarded videos.
     * If a rewarded play was flagged, it is reported as finished with an empty rewards string,
     * audio is stopped and MoPub's play status is reset. The host hears about the hidden ad last.
     */
    final void reportInterstitialDismissed() {
        Log.d(this.logTag, StringDecoder.decode(""));
        final int videoCount = this.incrementVideoCount();
        if (AdPlugIn.getIsUseFiA() && this.isInterstitialEnabled()) {
            AdPlugIn.firebaseEvent(StringDecoder.decode(""));
            AdPlugIn.firebaseSetUserProperty(StringDecoder.decode(""), String.valueOf(videoCount));
        }
        if (AdPlugIn.getIsUseF() && this.isRewardedEnabled()) {
            AdPlugIn.facebookLogEvent(StringDecoder.decode(""));
            final Bundle facebookUserProperties = new Bundle();
            facebookUserProperties.putInt(StringDecoder.decode(""), videoCount);
            AdPlugIn.setFacebookUserProperties(facebookUserProperties);
        }
        this.lastFetchTime = System.currentTimeMillis();
        this.interstitialStartTime = System.currentTimeMillis();
        if (AdPlugIn.getIsUseGA()) {
            AdPlugIn.setIsGASNoEnd(false);
        }
        this.refreshOnUiThread();
        this.runPageCacheTask();
        if (this.rewardedPlaying) {
            this.rewardedPlaying = false;
            this.notifyRewardFinished("");
            this.stopAudioPlayback();
            MoPubRewardedVideoManager.resetPlayStatus();
        }
        this.notifyAdHidden();
    }

    public void setAdTag(String adtag)
    {
        this.adTag = adtag;
    }

    /**
     * Posts ViewShowRunnable when at least one banner exists and an activity is attached.
     */
    public void showBanners()
    {
        if(this.bannerViews == null)
            return;
        if(this.bannerViews.size() > 0)
        {
            if(activity == null)
                return;
            activity.runOnUiThread(new ViewShowRunnable(this));
        }
    }

    /**
     * Only the first call configures and starts the SDK, using its ad unit; later calls ignore
     * their argument. The consent listener and the impression listener are attached once, and the
     * PersonalInfoManager is kept for updateInMobiGdprConsent.
     */
    private void initSdk(String adUnit)
    {
        if(!sdkInitialized)
        {
            final SdkConfiguration.Builder configBuilder = new SdkConfiguration.Builder(adUnit);

            final SdkConfiguration sdkConfiguration = configBuilder
                    .withLogLevel(MoPubLog.LogLevel.INFO)
                    .build();

            MoPub.initializeSdk(activity, sdkConfiguration, new SdkInitListener(this));

            this.personalInfoManager = MoPub.getPersonalInformationManager();
            if(this.personalInfoManager != null) {
                this.personalInfoManager.subscribeConsentStatusChangeListener(new ConsentChangeListener(this));
            }

            ImpressionsEmitter.addListener(new ImpressionTracker(this));

            this.sdkInitialized = true;
        }
    }

    /**
     * Resets the simple rewarded list: rewardedUnitIds gets every given id in order, adKeys starts
     * empty and the fetch throttle restarts. The SDK is set up with the first id when the array is
     * not empty. RewardVideoListener is installed through the same setRewardedVideoListener call
     * that initRewardedVideos and initRewardedGroups use.
     */
    public void initRewarded(String[]rewardedVideos)
    {
        if(this.rewardedUnitIds != null)
        {
            this.rewardedUnitIds.clear();
            this.adKeys.clear();
            this.lastRewardedFetchTime = 0L;
        }

        this.rewardCompleted = false;
        this.rewardedUnitIds = new ArrayList<String>();
        this.adKeys = new ArrayList<String>();

        if(rewardedVideos.length > 0) {
            this.initSdk(rewardedVideos[0]);
        }

        for(String item : rewardedVideos)
        {
            this.rewardedUnitIds.add(item);
        }

        MoPubRewardedVideos.setRewardedVideoListener(new RewardVideoListener(this));
    }

    /**
     * Stores the given value, not an increment, under a decoded prefix plus the formatted date;
     * reportRewardedVideoClosed writes 1 or 2.
     */
    private void saveDailyInterstitialCount(int clicks ) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""));
        Date curDate = new Date(System.currentTimeMillis());
        String day = sdf.format(curDate);
        SharedPreferences sp = this.activity.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        String key = StringDecoder.decode("")+day;
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, clicks);
        editor.apply();
    }

    /**
     * Each id gets a generated key made of a decoded prefix and its index. The ids themselves are
     * kept in adPriceKeys, where pickNextAdUnit looks up their revenue. An empty array leaves the
     * earlier interstitials in place.
     */
    public void setBannerKeys(String[] adKeys)
    {
        int keysCount = adKeys.length;
        if(keysCount > 0)
        {
            this.adUnitIds = new String[keysCount];
            for(int i = 0;i < keysCount;i++) {
                String key = StringDecoder.decode("") + i;
                this.adUnitIds[i] = key;
            }
            this.adPriceKeys = adKeys;
            this.initInterstitials(this.adUnitIds,adKeys);
        }
    }

    /**
     * Stores the milestone level reached for the current formatted date; the ladders write values
     * from 1 to 5.
     */
    private void saveDailyRewardedCount(int clicks ) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""));
        Date curDate = new Date(System.currentTimeMillis());
        String day = sdf.format(curDate);
        SharedPreferences sp = this.activity.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        String key = StringDecoder.decode("")+day;
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, clicks);
        editor.apply();
    }

    /**
     * Each input entry is split into ad ids that form one group, and every id gets a key from its
     * group and position. For example, entries of two ids and one id give keys for (0,0), (0,1)
     * and (1,0) in groups [[00, 01], [10]]. The flattened keys and ids go to initInterstitials,
     * and adUnitGroups keeps the grouping for pickNextGroupKey. An empty array clears the groups
     * and loads nothing.
     */
    public void setBannerGroups(String[] adKeys)
    {
        this.adUnitGroups.clear();

        int keysCount = adKeys.length;
        if(keysCount > 0) {
            ArrayList<String> groupMembers = new ArrayList<String>();
            ArrayList<String> banners = new ArrayList<String>();
            for(int i = 0;i < keysCount;i++) {
                String[] arr = adKeys[i].split(StringDecoder.decode(""));
                int tmpLen = arr.length;
                ArrayList<String> group = new ArrayList<>();
                for(int j=0;j<tmpLen;j++) {
                    String key = StringDecoder.decode("") + i + StringDecoder.decode("") + j;
                    groupMembers.add(key);
                    banners.add(arr[j]);
                    group.add(key);
                }
                this.adUnitGroups.add(group);
            }
            String[] array = new String[groupMembers.size()];
            this.initInterstitials(groupMembers.toArray(array),banners.toArray(new String[banners.size()]));
        }
    }

    /**
     * The lists in countByKeyGroup hold unit ids, as initRewardedGroups builds them, so the
     * argument must be a unit id. Returns true when it is the last member of its list.
     */
    boolean isLastInRewardedGroup(String adKey)
    {
        Iterator<Map.Entry<ArrayList<String>, Integer>> it = this.countByKeyGroup.entrySet().iterator();
        while (it.hasNext())
        {
            Map.Entry<ArrayList<String>,Integer> item = it.next();
            ArrayList<String> key = item.getKey();
            if(key.contains(adKey) && key.indexOf(adKey) == key.size() - 1)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds count to the failure counter of the first list that contains the unit id; an unknown id
     * changes nothing.
     */
    final void addRewardedCount(String adKey, int count)
    {
        Iterator<Map.Entry<ArrayList<String>, Integer>> it = this.countByKeyGroup.entrySet().iterator();

        while(it.hasNext())
        {
            Map.Entry<ArrayList<String>,Integer> item = it.next();
            if(item.getKey().contains(adKey))
            {
                int tmpCount = item.getValue();
                item.setValue(Integer.valueOf(tmpCount+count));
                break;
            }
        }

    }

    /**
     * Replaces the whole grouped-interstitial state. Each input entry becomes a list of new
     * MoPubInterstitial objects whose keys come from the group and position indexes, all starting
     * not ready, unblocked and with zeroed counters and times. The SDK is set up from the first id
     * of the first entry. Each call starts one NetworkSyncThread and one ViewTimerThread, so
     * repeated calls add threads.
     */
    public void loadInterstitials(String[] adKeys)
    {
        this.interstitialGroups.clear();
        this.adUnitGroups.clear();
        this.countByGroup.clear();
        if (this.interstitialsByKey != null) {
            this.interstitialsByKey.clear();
            this.interstitialReadyByKey.clear();
        }
        this.groupShowTimes.clear();
        this.blockedLists.clear();
        this.interstitialsByKey = new HashMap<>();
        this.interstitialReadyByKey = new HashMap<>();
        // Starts the interval window now, so checkReady reports nothing ready until a full
        // interval has passed.
        this.interstitialStartTime = System.currentTimeMillis();

        int keysCount = adKeys.length;

        if(keysCount > 0) {
            String firstKey = adKeys[0];
            String[] values = firstKey.split(StringDecoder.decode(""));
            this.initSdk(values[0]);
            for(int i = 0;i < keysCount;i++) {
                String[] arr = adKeys[i].split(StringDecoder.decode(""));
                int tmpLen = arr.length;
                ArrayList<MoPubInterstitial> interstitials = new ArrayList<>();
                ArrayList<String> group = new ArrayList<String>();
                for(int j=0;j<tmpLen;j++) {
                    MoPubInterstitial interstitial = new MoPubInterstitial(this.activity,arr[j]);
                    interstitials.add(interstitial);
                    String key = StringDecoder.decode("") + i + StringDecoder.decode("") + j;
                    this.interstitialsByKey.put(key, interstitial);
                    this.interstitialReadyByKey.put(key, Integer.valueOf(0));
                    group.add(key);
                    interstitial.setInterstitialAdListener(new InterstitialListener3(this));
                }
                this.adUnitGroups.add(group);
                this.interstitialGroups.add(interstitials);
                this.countByGroup.put(interstitials,Integer.valueOf(0));
                this.groupLoadTimes.put(interstitials, Long.valueOf(0L));
                this.groupShowTimes.put(interstitials,Long.valueOf(0L));
                this.blockedLists.put(interstitials,false);
            }
        }
        NetworkSyncThread initInterstitial = new NetworkSyncThread(this);
        initInterstitial.start();
        ViewTimerThread interstitialRefresh = new ViewTimerThread(this);interstitialRefresh.start();
    }

    public int incrementLaunchCount2()
    {
        SharedPreferences sp = this.activity.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        int launchCount = sp.getInt(StringDecoder.decode(""), 0);
        launchCount++;
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(StringDecoder.decode(""), launchCount);
        editor.apply();
        return launchCount;
    }

    /**
     * Converts seconds to milliseconds; refreshBanner converts the value back for
     * hideBannerIfExpired.
     */
    public void setBannerDelay(long seconds)
    {
        this.bannerDelayMs = 1000L * seconds;
    }

    /**
     * Always true, so the Firebase checks that include it depend only on their other conditions.
     */
    public Boolean isInterstitialEnabled()
    {
        return true;
    }

    /**
     * Converts consent to 0 or 1 and adds the current privacy policy and vendor list links from
     * MoPub's consent data; both stay empty when that data is unavailable. Native and Unity hosts
     * get three arguments; JS gets one string that joins them with a decoded separator.
     */
    void notifyConsentChanged(Boolean consented) {
        Log.d(logTag, StringDecoder.decode("") + consented);

        int gdprEnabled = 0;

        if(consented)
        {
            gdprEnabled = 1;
        }

        String privacyPolicyLink = "";
        String vendorListLink = "";

        PersonalInfoManager mgr = MoPub.getPersonalInformationManager();
        if(mgr != null) {
            ConsentData consentData = mgr.getConsentData();
            if(consentData != null) {
                vendorListLink = consentData.getCurrentVendorListLink(StringDecoder.decode(""));
                privacyPolicyLink = consentData.getCurrentPrivacyPolicyLink(StringDecoder.decode(""));
            }
        }

        if (AdPlugIn.call_type == CallType.NATIVE) {
            AdPlugIn.nativeShowGDPRDialog(gdprEnabled,privacyPolicyLink,vendorListLink);

        } else if(AdPlugIn.call_type == CallType.UNITY)
        {
            if(AdPlugIn.callbackinterfaceforunity != null)
            {
                AdPlugIn.callbackinterfaceforunity.setAdPositionWithTags(gdprEnabled,privacyPolicyLink,vendorListLink);
            }
            else
            {
                Log.e(StringDecoder.decode(""),StringDecoder.decode(""));
            }
        } else if(AdPlugIn.call_type == CallType.JS)
        {
            if(AdPlugIn.callbackinterfaceforjs != null && AdPlugIn.jssubscribemap != null) {
                String func = AdPlugIn.jssubscribemap.get(StringDecoder.decode(""));
                if(func != null) {
                    String data = gdprEnabled + StringDecoder.decode("") + privacyPolicyLink + StringDecoder.decode("") + vendorListLink;
                    AdPlugIn.callbackinterfaceforjs.invokeCallback(func, data);
                } else {
                    Log.w(StringDecoder.decode(""),StringDecoder.decode(""));
                }
            } else {
                Log.e(StringDecoder.decode(""),StringDecoder.decode(""));
            }
        } else {
            Log.e(StringDecoder.decode(""),StringDecoder.decode(""));
        }
    }

    /**
     * Stores the banner milestone value for the current formatted date; reportInterstitialClick
     * writes 1 or 2.
     */
    private void saveDailyBannerCount(int clicks ) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""));
        Date curDate = new Date(System.currentTimeMillis());
        String day = sdf.format(curDate);
        SharedPreferences sp = this.activity.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        String key = StringDecoder.decode("") + day;
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, clicks);
        editor.apply();
    }

    /**
     * Builds rewarded key groups the same way setBannerGroups builds interstitial ones and hands
     * the flattened keys and ids to initRewardedVideos. The groups feed isRewardedReady and
     * showAdNxtReward.
     */
    public void setInterstitialGroups(String[] adKeys)
    {
        this.rewardedKeyGroups.clear();

        int keysCount = adKeys.length;
        if(keysCount > 0) {
            ArrayList<String> groupMembers = new ArrayList<String>();
            ArrayList<String> banners = new ArrayList<String>();
            for(int i = 0;i < keysCount;i++) {
                String[] arr = adKeys[i].split(StringDecoder.decode(""));
                int tmpLen = arr.length;
                ArrayList<String> group = new ArrayList<>();
                for(int j=0;j<tmpLen;j++) {
                    String key = StringDecoder.decode("") + i + StringDecoder.decode("") + j;
                    groupMembers.add(key);
                    banners.add(arr[j]);
                    group.add(key);
                }
                this.rewardedKeyGroups.add(group);
            }
            String[] array = new String[groupMembers.size()];
            this.initRewardedVideos(groupMembers.toArray(array),banners.toArray(new String[banners.size()]));
        }
    }

    /**
     * Exposes the rewarded rotation index.
     */
    public int getPendingCount()
    {
        return this.rewardedTurn;
    }

    // Keeps the banner while it was shown less than the given number of seconds ago, hides it otherwise.
    public void hideBannerIfExpired(int seconds)
    {
        if(this.adView != null)
        {
            // With seconds 60 and a banner shown 30 s ago, the banner stays shown; a
            // bannerShownTime of 0 always hides it. Hiding a visible banner also clears available,
            // and showBanner stays blocked while available is false.
            if(this.bannerShownTime != 0L && System.currentTimeMillis() - this.bannerShownTime < seconds * 1000)
            {
                this.showBanner();
            }
            else
            {
                this.adView.setVisibility(View.GONE);
                if(this.bannerVisible)
                {
                    this.bannerVisible = false;
                    this.available = false;
                    this.adEnabled = true;
                }
            }
        }
    }

    /**
     * The argument is ignored; only the current second is recorded as the start time for
     * saveLevelTimestamp.
     */
    public void updateDayTimeout(int value)
    {
        this.levelStartSec = System.currentTimeMillis() / 1000L;
    }

    private void saveDailyVideoCount(int clicks ) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""));
        Date curDate = new Date(System.currentTimeMillis());
        String day = sdf.format(curDate);
        SharedPreferences sp = this.activity.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        String key = StringDecoder.decode("") + day;
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, clicks);
        editor.apply();
    }

    /**
     * Stores the level band that saveLevelTimestamp records; 0 disables recording.
     */
    public void setRetryCount(int band)
    {
        this.levelBand = band;
    }

    /**
     * Always true; no native gate is read from configuration.
     */
    public Boolean isNativeEnabled()
    {
        return true;
    }

    /**
     * True as soon as any key in any interstitial group passes checkReady; groups and keys are
     * checked in list order, and the search stops at the first ready key.
     */
    public Boolean hasReadyBanner(int seconds)
    {
        Boolean hasReadyBanner = false;

        if(this.adUnitGroups == null)
            return hasReadyBanner;
        Iterator<ArrayList<String>> iter = this.adUnitGroups.iterator();

        while (iter.hasNext()) {
            ArrayList<String> group = iter.next();
            for (String key : group) {
                Boolean ready = this.checkReady(key, seconds);
                if (ready) {
                    hasReadyBanner = true;
                    return hasReadyBanner;
                }
            }
        }

        return hasReadyBanner;
    }

    // True once at least 30 minutes have passed since the stored timestamp.
    public Boolean isRefreshDue()
    {
        // An absent timestamp (0) never counts as due; otherwise 1 800 000 ms, 30 minutes, must
        // have passed.
        boolean result = false;
        SharedPreferences sp = this.activity.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        long ts = sp.getLong(StringDecoder.decode(""), 0);
        Date d = new Date();
        long now = d.getTime();
        if(0 != ts && now - ts >= 1800000)
        {
            result = true;
        }
        return result;
    }

    /**
     * Converts seconds to milliseconds; every public method that passes (int) intervalMs / 1000
     * uses the result as its window.
     */
    public void setInterstitialDelay(long seconds)
    {
        this.intervalMs = seconds * 1000L;
    }

    /**
     * The interval since interstitialStartTime must have passed. Then non-ready entries are
     * dropped from the front, and the first ready one answers true. Each drop resets lastShowTime
     * so that fetchInterstitials may fetch again at once.
     */
    public Boolean hasReadyInterstitial(int seconds)
    {
        if(this.readyInterstitials == null)
            return false;

        if(this.readyInterstitials.size() > 0) {
            long now = System.currentTimeMillis();
            if (this.interstitialStartTime == 0 || now - this.interstitialStartTime >= 1000 * seconds) {
                while(this.readyInterstitials.size() > 0) {
                    if(this.readyInterstitials.get(0).isReady()) {
                        return true;
                    } else
                    {
                        this.lastShowTime = 0;
                        this.readyInterstitials.remove(0);
                    }

                }
            }
        }


        return false;
    }

    /**
     * Banners aligned to the bottom edge and visible.
     */
    public void loadBanners(String[] adKeys)
    {
        loadBannerViews(adKeys,1,1);
    }

    /**
     * Sets the counter of the first rewarded list that contains the unit id; isReadyForKeys
     * compares that counter with the list size.
     */
    final void setRewardedCount(String adKey, int count)
    {
        Iterator<Map.Entry<ArrayList<String>, Integer>> it = this.groupCounts.entrySet().iterator();

        while(it.hasNext())
        {
            Map.Entry<ArrayList<String>,Integer> item = it.next();
            if(item.getKey().contains(adKey))
            {
                item.setValue(Integer.valueOf(count));
                break;
            }
        }
    }

    /**
     * For each id, a full-screen RelativeLayout holding one 50 dp MoPubView is added over the
     * activity content. The view is aligned to the top or bottom edge, centred horizontally, and
     * hidden when y is 0. The SDK is set up from the first id. Previous views are first dropped
     * from the lists, and each call starts a NetworkWaitThread.
     */
    public void loadBannerViews(String[] adKeys, int x, int y)
    {
        if(this.bannerViews != null)
        {
            // Resetting the fetch time lets fetchBanner request the new banners without waiting a
            // minute.
            this.bannerStartTime = 0;

            this.mopubViews.clear();
            this.bannerViews.clear();
        }

        this.bannerViews = new ArrayList<>();
        this.mopubViews = new ArrayList<>();

        int keysLen = adKeys.length;
        if(keysLen > 0) {
            this.initSdk(adKeys[0]);
            for (String key : adKeys) {
                RelativeLayout parentview = new RelativeLayout(activity.getApplicationContext());

                RelativeLayout.LayoutParams parentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

                MoPubView mpview = new MoPubView(this.activity);
                int height = DensityUtil.dpToPx(activity, 50.0F);
                RelativeLayout.LayoutParams mpviewlayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);

                // x selects the edge: 0 = top, anything else = bottom
                if(x == 0)
                {
                    mpviewlayout.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);

                } else
                {
                    mpviewlayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                }

                mpviewlayout.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

                if(y == 0)
                {
                    mpview.setVisibility(View.GONE);
                } else {
                    mpview.setVisibility(View.VISIBLE);
                }

                parentview.addView(mpview,mpviewlayout);

                activity.addContentView(parentview,parentParams);
                mpview.bringToFront();
                mpview.setFocusable(true);
                mpview.setClickable(true);

                mpview.setAdUnitId(key);

                this.bannerViews.add(mpview);

                mpview.setBannerAdListener(new BannerListener(this));
            }
        }

        new NetworkWaitThread(this).start();
    }

    /**
     * Uses the banner delay, 60 s by default, as the visibility window.
     */
    public void refreshBanner()
    {
        int seconds = (int)this.bannerDelayMs/1000;

        this.hideBannerIfExpired(seconds);

    }

    public Boolean isRewardedEnabled()
    {
        return true;
    }

    /**
     * Records how long a level took, for the configured 20-level band only. Level 25 gives band 21
     * to 40, the same as levelBand 1; a level outside the band returns early. Times are kept as a
     * joined list with level − 1 as the position, and switching to another band discards the old
     * list. Any exception is swallowed.
     */
    public void saveLevelTimestamp(int level) {
        try {
            if (this.activity != null && this.levelBand != 0 && level > 0) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                // Band bounds come from integer division: level 45 gives 45 / 20 = 2, so the band
                // is 41 to 60.
                String bandKey = (((level / 20) * 20) + 1) + StringDecoder.decode("") + (((level / 20) + 1) * 20);
                String currentKey = (((this.levelBand * 20) + 1) + StringDecoder.decode("")) + ((this.levelBand + 1) * 20);
                if (!currentKey.contentEquals(bandKey)) {
                    return;
                }
                SharedPreferences prefs = this.activity.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                String savedKey = prefs.getString(StringDecoder.decode(""), "");
                String savedTimes = prefs.getString(StringDecoder.decode(""), "");
                if (!savedKey.contentEquals(bandKey)) {
                    editor.putString(StringDecoder.decode(""), bandKey);
                    savedTimes = "";
                }
                List list = new ArrayList();
                if (!savedTimes.isEmpty()) {
                    list = new ArrayList<>(Arrays.asList(savedTimes.split(StringDecoder.decode(""))));
                }
                // Seconds since updateDayTimeout last ran.
                long elapsed = (System.currentTimeMillis() / 1000) - this.levelStartSec;
                // A shorter list is padded with a decoded filler up to the level's position: a
                // 2-entry list and level 5 get two fillers, then the time at index 4.
                if (list.size() >= level) {
                    list.set(level - 1, elapsed + "");
                } else {
                    int pad = (level - list.size()) - 1;
                    for (int i = 0; i < pad; i++) {
                        list.add(StringDecoder.decode(""));
                    }
                    list.add(elapsed + "");
                }
                String joined = TextUtils.join(StringDecoder.decode(""), list);
                if (AdPlugIn.getIsUseFiA()) {
                    AdPlugIn.firebaseSetUserProperty(StringDecoder.decode(""), joined);
                    AdPlugIn.firebaseSetUserProperty(StringDecoder.decode(""), bandKey);
                }
                if (AdPlugIn.getIsUseTG()) {
                    JSONObject json = new JSONObject();
                    json.put(StringDecoder.decode(""), joined);
                    json.put(StringDecoder.decode(""), bandKey);
                    AdPlugIn.setTGARoiAdUserProperties(json);
                }
                editor.putString(StringDecoder.decode(""), joined);
                editor.apply();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Writes an int to the shared preference file; the rotations use it to persist their indexes.
     */
    private void saveIntPref(String key, int value) {
        SharedPreferences.Editor editor = this.activity.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * Calls show on the AdMob interstitial when one exists, after clearing rewardedPlaying.
     */
    public void closeInterstitial() {
        if (this.interstitialAd != null) {
            this.rewardedPlaying = false;
            this.interstitialAd.show();
        }
    }

    /**
     * Always true, so the TGA gates that include it depend only on their other checks.
     */
    public Boolean isEnabled() {
        return true;
    }

    /**
     * Chooses and shows one interstitial from the flat adUnitIds list. With price priority on,
     * each ready unit's revenue is looked up in AdLoader's price map under the id at the same
     * position in adPriceKeys, and the highest wins. Ties keep the earlier unit, and without price
     * data the first ready unit is used. Otherwise a rotation starts at interstitialTurn and
     * stores the position after the chosen unit. An empty result means nothing was shown.
     */
    public String pickNextAdUnit(int seconds) {
        if (AdPlugIn.getIsUsePPS()) {
            String[] unitIds = this.adUnitIds;
            if (unitIds == null) {
                return "";
            }
            String bestUnit = "";
            Double maxRevenue = Double.valueOf(0.0d);

            int bestIndex = -1;
            String[] keys = this.adPriceKeys;
            // The two arrays must be parallel; a null price array or one of a different length
            // gives up.
            if (keys == null || keys.length != unitIds.length) {
                return "";
            }
            int i = 0;
            for (String unitId : unitIds) {
                String priceKey = keys[i];
                if (checkReady(unitId, seconds)) {
                    if (-1 == bestIndex) {
                        bestIndex = i;
                    }
                    HashMap<String, ImpressionData> mapAdPrice = AdLoader.getMapAdPrice();
                    if (mapAdPrice != null) {
                        ImpressionData impressionData = mapAdPrice.get(priceKey);
                        if (impressionData != null && maxRevenue < impressionData.getPublisherRevenue()) {
                            maxRevenue = impressionData.getPublisherRevenue();
                            bestIndex = i;
                        }
                    }
                }
                i++;
            }
            if (-1 == bestIndex) {
                Log.d(this.logTag, StringDecoder.decode(""));
                return bestUnit;
            }
            bestUnit = unitIds[bestIndex];
            Log.d(this.logTag, StringDecoder.decode("") + bestUnit);
            showIfReady(bestUnit, seconds);

            return bestUnit;
        } else {
            String[] unitIds = this.adUnitIds;
            if (unitIds == null) {
                return "";
            }
            int totalUnits = unitIds.length;
            int startIndex = this.interstitialTurn;
            // A stored index at or past the list length, for example after fewer ids were set,
            // skips the rotation entirely.
            if (totalUnits > 0 && startIndex < totalUnits) {
                int currentIndex = startIndex;
                // With 3 units and interstitialTurn 1, unit 1 is checked first, and if it is ready
                // the turn becomes 2. Otherwise units 2 and 0 follow, and the loop ends when the
                // index returns to 1.
                do {
                    String unitId = unitIds[currentIndex];
                    currentIndex++;
                    if (currentIndex >= totalUnits) {
                        currentIndex = 0;
                    }
                    if (checkReady(unitId, seconds)) {
                        this.interstitialTurn = currentIndex;
                        saveIntPref(this.interstitialTurnKey, this.interstitialTurn);
                        Log.d(this.logTag, StringDecoder.decode("") + unitId);
                        showIfReady(unitId, seconds);
                        return unitId;
                    }
                } while (currentIndex != this.interstitialTurn);
                // After the loop, the last unit gets one more check before the method gives up.
                String fallbackUnit = unitIds[totalUnits - 1];
                if (checkReady(fallbackUnit, seconds)) {
                    Log.d(this.logTag, StringDecoder.decode("") + fallbackUnit);
                    showIfReady(fallbackUnit, seconds);
                    return fallbackUnit;
                }
                Log.e(this.logTag, StringDecoder.decode(""));
            }
            return "";
        }
    }

    public void hideBanner() {
        if (this.adView != null) {
            this.adView.setVisibility(View.GONE);
        }
    }

    /**
     * True for the first adUnitIds entry that passes checkReady. The loop stops there, so later
     * keys are not checked and post no state task.
     */
    public Boolean hasAdForLevel(int seconds) {
        boolean available = false;
        if (this.adUnitIds == null) {
            return false;
        }
        String[] unitIds = this.adUnitIds;
        int length = unitIds.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                break;
            } else if (checkReady(unitIds[i], seconds)) {
                available = true;
                break;
            } else {
                i++;
            }
        }
        return available;
    }

    /**
     * The text is kept for the loading view built later, and an existing label is updated on the
     * UI thread.
     */
    public void setStatusText(String text) {
        this.currentUnitId = text;
        if (this.statusText != null) {
            this.activity.runOnUiThread(new UiTextRunnable(this, text));
        }
    }

    /**
     * 1 when c() on the AdMob interstitial returns true; 0 otherwise or when there is no
     * interstitial.
     */
    public int getInterstitialState() {
        if (this.interstitialAd != null) {
            return !this.interstitialAd.c() ? 0 : 1;
        }
        return 0;
    }

    /**
     * Replaces the simple interstitial lists: every id becomes a pending MoPubInterstitial with
     * InterstitialListener, and readyInterstitials starts empty. The interval window restarts now,
     * so hasReadyInterstitial reports nothing until a full interval has passed.
     */
    public void setInterstitialIds(String[] adIds) {
        if (this.pendingInterstitials != null) {
            this.pendingInterstitials.clear();
            this.readyInterstitials.clear();
            this.lastShowTime = 0;
            this.interstitialStartTime = 0;
        }
        if (adIds.length > 0) {
            initSdk(adIds[0]);
        }
        this.interstitialStartTime = System.currentTimeMillis();
        this.pendingInterstitials = new ArrayList<>();
        this.readyInterstitials = new ArrayList<>();
        for (String adId : adIds) {
            MoPubInterstitial interstitial = new MoPubInterstitial(this.activity, adId);
            this.pendingInterstitials.add(interstitial);
            interstitial.setInterstitialAdListener(new InterstitialListener(this));
        }
    }

    /**
     * Runs when a rewarded video closes. Today's show count decides a milestone: 3 to 5 shows with
     * a stored value below 1, or 6 or more with a value below 2. The event name depends on the
     * count, with separate names from 6 and from 11 shows, and Facebook gets the sub-event when
     * one was set. Then the lifetime play count is published and readiness is refreshed. The host
     * is told whether the reward was earned, audio stops, and the ad is reported hidden.
     */
    void reportRewardedVideoClosed(String extra) {
        Log.d(this.logTag, StringDecoder.decode("") + extra);
        int totalLevels = incrementTodayShowCount();
        if (totalLevels >= 3) {
            boolean shouldTrack = false;
            int adCount = getTodayImpressionCount();
            if (totalLevels < 6 && adCount < 1) {
                shouldTrack = true;
                saveDailyInterstitialCount(1);
            } else if (totalLevels >= 6 && adCount < 2) {
                shouldTrack = true;
                saveDailyInterstitialCount(2);
            }
            if (shouldTrack) {
                String eventName = StringDecoder.decode("");
                if (isAllowedPackage()) {
                    eventName = StringDecoder.decode("");
                }
                String subEvent = "";
                if (totalLevels >= 6) {
                    eventName = StringDecoder.decode("");
                    subEvent = StringDecoder.decode("");
                    if (isAllowedPackage()) {
                        eventName = StringDecoder.decode("");
                    }
                }
                if (totalLevels >= 11) {
                    eventName = StringDecoder.decode("");
                    if (isAllowedPackage()) {
                        eventName = StringDecoder.decode("");
                    }
                }


                if (AdPlugIn.getIsUseFiA() && isInterstitialEnabled()) {
                    AdPlugIn.firebaseEvent(StringDecoder.decode("") + eventName);
                }


                if (AdPlugIn.getIsUseTG() && isEnabled() && isWithinFourDays()) {
                    AdPlugIn.TGAAdEvent("" + StringDecoder.decode("") + eventName);
                }
                if (AdPlugIn.getIsUseF() && isRewardedEnabled()) {
                    if (!subEvent.isEmpty()) {
                        AdPlugIn.facebookLogEvent(subEvent);
                    } else {
                        AdPlugIn.facebookLogEvent(eventName);
                    }
                }
            }
        }


        getTodayLoadCount();
        getTodayFillCount();
        AdPlugIn.addRVCompleteAutoSend();
        int totalPlays = incrementImpressionCount();
        if (AdPlugIn.getIsUseFiA()) {
            AdPlugIn.firebaseSetUserProperty(StringDecoder.decode(""), String.valueOf(totalPlays));
        }
        if (AdPlugIn.getIsUseTG()) {
            JSONObject json = new JSONObject();
            try {
                json.put(StringDecoder.decode(""), totalPlays);
                AdPlugIn.setTGARoiAdUserProperties(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (AdPlugIn.getIsUseF() && isRewardedEnabled()) {
            Bundle bundle = new Bundle();
            bundle.putInt(StringDecoder.decode(""), totalPlays);
            AdPlugIn.setFacebookUserProperties(bundle);
        }
        // When no rewarded play was flagged, the current interstitial's play status is reset
        // instead.
        if (!this.rewardedPlaying && this.currentInterstitial != null) {
            this.currentInterstitial.resetPlayStatus();
        }
        refreshOnUiThread();
        runPageCacheTask();
        this.rewardedPlaying = false;
        if (AdPlugIn.getIsUseGA()) {
            AdPlugIn.setIsGASNoEnd(false);
        }
        // rewardCompleted chooses the callback and is cleared afterwards, so the next video starts
        // unearned.
        if (!this.rewardCompleted) {
            notifyRewardNotFinished(extra);
        } else {
            notifyRewardFinished(extra);
        }
        this.rewardCompleted = false;
        stopAudioPlayback();
        notifyAdHidden();
    }

    /**
     * Sets the per-list value that isReadyForList compares with the list size; only the first list
     * that contains the interstitial changes.
     */
    void setPriorityTime(MoPubInterstitial target, int value) {
        for (Map.Entry<ArrayList<MoPubInterstitial>, Long> entry : this.groupShowTimes.entrySet()) {
            if (entry.getKey().contains(target)) {
                entry.setValue(Long.valueOf(value));
                return;
            }
        }
    }

    /**
     * Adds to the failure counter of the first list that contains the interstitial; that counter
     * selects the retry delay.
     */
    void addGroupCount(MoPubInterstitial target, int delta) {
        for (Map.Entry<ArrayList<MoPubInterstitial>, Integer> entry : this.countByGroup.entrySet()) {
            if (entry.getKey().contains(target)) {
                entry.setValue(Integer.valueOf(entry.getValue() + delta));
                return;
            }
        }
    }

    /**
     * Overwrites that failure counter, for example back to 0.
     */
    void setGroupCount(MoPubInterstitial target, int value) {
        for (Map.Entry<ArrayList<MoPubInterstitial>, Integer> entry : this.countByGroup.entrySet()) {
            if (entry.getKey().contains(target)) {
                entry.setValue(Integer.valueOf(value));
                return;
            }
        }
    }

    /**
     * Overwrites the failure counter of the first rewarded list that contains the unit id.
     */
    void setKeyGroupCount(String key, int value) {
        for (Map.Entry<ArrayList<String>, Integer> entry : this.countByKeyGroup.entrySet()) {
            if (entry.getKey().contains(key)) {
                entry.setValue(Integer.valueOf(value));
                return;
            }
        }
    }

    /**
     * Single-interstitial retry check: the interstitial must allow fetching and have both
     * bookkeeping entries. The delay chosen by its failure count, clamped to the last retryDelays
     * entry, must have passed since its last load.
     */
    Boolean isInterstitialReady(MoPubInterstitial interstitial) {
        if (!interstitial.isCanFetch()) {
            return false;
        }
        long now = System.currentTimeMillis();
        if (!this.interstitialLoadTime.containsKey(interstitial) || !this.interstitialAttempts.containsKey(interstitial)) {
            return false;
        }
        Integer attempts = this.interstitialAttempts.get(interstitial);
        if (attempts >= this.retryDelays.size()) {
            attempts = Integer.valueOf(Math.max(0, this.retryDelays.size() - 1));
        }
        Integer delay = this.retryDelays.get(attempts);
        if (now - this.interstitialLoadTime.get(interstitial) >= delay) {
            return true;
        }
        return false;
    }

    /**
     * True when the interstitial is the last member of its list.
     */
    boolean isLastInGroup(MoPubInterstitial interstitial) {
        for (Map.Entry<ArrayList<MoPubInterstitial>, Integer> entry : this.countByGroup.entrySet()) {
            ArrayList<MoPubInterstitial> group = entry.getKey();
            if (group.contains(interstitial) && group.indexOf(interstitial) == group.size() - 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Plays the rewarded video for a generated key through RewardedVideoPlayTask when isAdKeyReady
     * reports it ready.
     */
    public void showInterstitial2(String adKey) {
        if (!isAdKeyReady(adKey)) {
            Log.e(this.logTag, StringDecoder.decode(""));
            return;
        }
        Log.d(this.logTag, StringDecoder.decode(""));
        ListenerHolder.handler.post(new RewardedVideoPlayTask(this, adKey));
    }

    /**
     * Rotates over the interstitial key groups, starting at groupIndex. Within a group, the first
     * ready key in list order is shown, and groupIndex becomes the group after it. With groups A,
     * B and C and groupIndex 2, C is tried first, and success stores 0.
     */
    public String pickNextGroupKey(int seconds) {
        ArrayList<ArrayList<String>> groups = this.adUnitGroups;
        if (groups == null) {
            return "";
        }
        int groupCount = groups.size();
        int startIndex = this.groupIndex;
        if (groupCount > 0 && startIndex < groupCount) {
            int currentIndex = startIndex;
            do {
                ArrayList<String> keys = this.adUnitGroups.get(currentIndex);
                currentIndex++;
                if (currentIndex >= groupCount) {
                    currentIndex = 0;
                }
                for (String key : keys) {
                    if (checkReady(key, seconds)) {
                        this.groupIndex = currentIndex;
                        saveIntPref(this.groupIndexKey, this.groupIndex);
                        Log.d(this.logTag, StringDecoder.decode("") + key);
                        showIfReady(key, seconds);
                        return key;
                    }
                }
            } while (currentIndex != this.groupIndex);
            Log.e(this.logTag, StringDecoder.decode(""));
        }
        return "";
    }

    /**
     * Makes the native container visible, but only while available is true and the container
     * exists.
     */
    public void showBanner() {
        if (this.getAvailable() && this.adView != null) {
            this.adView.setVisibility(View.VISIBLE);
            this.bannerVisible = true;
        }
    }

    /**
     * Sets the blocked flag of the first list that contains the interstitial; true makes
     * isReadyForList return false.
     */
    void setGroupFlag(MoPubInterstitial target, boolean value) {
        for (Map.Entry<ArrayList<MoPubInterstitial>, Boolean> entry : this.blockedLists.entrySet()) {
            if (entry.getKey().contains(target)) {
                entry.setValue(value);
                return;
            }
        }
    }

    /**
     * Maps each generated key to its rewarded unit id and seeds the per-unit retry bookkeeping. A
     * length mismatch returns after the clearing step, leaving the earlier maps empty. The SDK is
     * set up with the first id, RewardCounterListener becomes the rewarded listener, and each call
     * starts a RewardedVideoPoller thread.
     */
    public void initRewardedVideos(String[] keys, String[] adIds) {
        if (this.adUnitIdByKey != null) {
            this.adUnitIdByKey.clear();
            this.rewardedReadyByKey.clear();
            this.rewardedAttempts.clear();
            this.lastRequestTimes.clear();
        }
        if (adIds.length != keys.length) {
            return;
        }
        this.rewardCompleted = false;
        this.adUnitIdByKey = new HashMap();
        this.rewardedReadyByKey = new HashMap();
        this.rewardedAttempts = new HashMap();
        this.lastRequestTimes = new HashMap();
        if (adIds.length > 0) {
            initSdk(adIds[0]);
        }
        for (String adId : adIds) {
            this.rewardedAttempts.put(adId, 0);
            this.lastRequestTimes.put(adId, 0L);
        }
        for (int i = 0; i < adIds.length; i++) {
            this.adUnitIdByKey.put(keys[i], adIds[i]);
        }
        MoPubRewardedVideos.setRewardedVideoListener(new RewardCounterListener(this));
        new RewardedVideoPoller(this).start();
    }

    /**
     * Keyed counterpart of setInterstitialIds: each key gets a new MoPubInterstitial with zeroed
     * retry bookkeeping and InterstitialCountListener. A length mismatch logs and returns after
     * clearing. The interval window restarts now. When adMobUnitId is set, an AdMob backup
     * interstitial is created for checkReady. Each call starts an AdLoopThread and a
     * TimeoutThread.
     */
    public void initInterstitials(String[] keys, String[] adIds) {
        if (this.interstitialsByKey != null) {
            this.interstitialsByKey.clear();
            this.interstitialReadyByKey.clear();
            this.interstitialAttempts.clear();
            this.interstitialLoadTime.clear();
            this.interstitialStartTime = 0;

        }
        if (adIds.length != keys.length) {
            Log.e(this.logTag, StringDecoder.decode(""));
            return;
        }
        if (adIds.length > 0) {
            initSdk(adIds[0]);
        }
        this.interstitialStartTime = System.currentTimeMillis();
        this.interstitialsByKey = new HashMap<>();
        this.interstitialReadyByKey = new HashMap<>();
        this.interstitialAttempts = new HashMap<>();
        this.interstitialLoadTime = new HashMap<>();
        for (int i = 0; i < adIds.length; i++) {
            MoPubInterstitial interstitial = new MoPubInterstitial(this.activity, adIds[i]);
            this.interstitialsByKey.put(keys[i], interstitial);
            this.interstitialAttempts.put(interstitial, 0);
            this.interstitialLoadTime.put(interstitial, 0L);
            interstitial.setInterstitialAdListener(new InterstitialCountListener(this));
        }
        if (this.adMobUnitId != null && !this.adMobUnitId.isEmpty()) {
            this.backupInterstitialAd = new InterstitialAd(this.activity);
            this.backupInterstitialAd.setAdUnitId(this.adMobUnitId);
            this.backupInterstitialAd.setAdListener(new AdMobListener(this));
        }
        new AdLoopThread(this).start();
        new TimeoutThread(this).start();
    }

    /**
     * Returns the flag cached in rewardedReadyByKey and then posts RewardedVideoReadyCheck, so the
     * answer reflects the last completed check rather than this one.
     */
    public Boolean isAdKeyReady(String key) {
        Boolean ready = false;
        if (this.adUnitIdByKey == null || this.rewardedReadyByKey == null) {
            return ready;
        }
        if (this.rewardedReadyByKey.containsKey(key) && this.rewardedReadyByKey.get(key) != 0) {
            ready = true;
        }
        this.activity.runOnUiThread(new RewardedVideoReadyCheck(this, key));
        return ready;
    }

    /**
     * Reads a date-keyed count without changing it; reportInterstitialClick compares it with 1 and
     * 2 for the banner milestone.
     */
    private int getTodayShowCount() {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""));
        Date date = new Date();
        String currentDate = sdf.format(date);

        SharedPreferences today_show_cnt = activity.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        return today_show_cnt.getInt(StringDecoder.decode("") + currentDate, 0);
    }

    /**
     * Today's show count for reportRewardedVideoClosed; the first call on a new formatted date
     * returns 1.
     */
    private int incrementTodayShowCount() {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""));
        Date date = new Date();
        String currentDate = sdf.format(date);
        SharedPreferences today_show_cnt = activity.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        String key = StringDecoder.decode("") + currentDate;
        int show_cnt = today_show_cnt.getInt(key, 0);
        show_cnt += 1;
        SharedPreferences.Editor editor = today_show_cnt.edit();
        editor.putInt(key, show_cnt);
        editor.apply();
        return show_cnt;
    }

    /**
     * Reads a date-keyed request count without changing it, 0 when absent.
     */
    final int getTodayRequestCount() {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""));
        Date date = new Date();
        String currentDate = sdf.format(date);
        SharedPreferences today_req_cnt = activity.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        return today_req_cnt.getInt(StringDecoder.decode("") + currentDate, 0);
    }

    /**
     * Reads the date-keyed value that reportRewardedVideoClosed compares with 1 and 2.
     */
    private int getTodayImpressionCount() {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""));
        Date date = new Date();
        String currentDate = sdf.format(date);
        SharedPreferences today_imp_cnt = activity.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        return today_imp_cnt.getInt(StringDecoder.decode("") + currentDate, 0);
    }

    /**
     * Increments a date-keyed impression count and returns it.
     */
    final int incrementTodayImpressionCount() {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""));
        Date date = new Date();
        String currentDate = sdf.format(date);
        SharedPreferences today_imp_cnt = activity.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        String key = StringDecoder.decode("") + currentDate;
        int imp_cnt = today_imp_cnt.getInt(key, 0);
        imp_cnt += 1;

        SharedPreferences.Editor editor = today_imp_cnt.edit();
        editor.putInt(key, imp_cnt);
        editor.apply();
        return imp_cnt;
    }

    /**
     * Reads a date-keyed fill count without changing it.
     */
    private int getTodayFillCount() {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""));
        Date date = new Date();
        String currentDate = sdf.format(date);
        SharedPreferences today_fill_cnt = activity.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        return today_fill_cnt.getInt(StringDecoder.decode("") + currentDate, 0);
    }

    /**
     * Reads a date-keyed load count without changing it.
     */
    final int getTodayLoadCount() {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""));
        Date date = new Date();
        String currentDate = sdf.format(date);
        SharedPreferences today_load_cnt = activity.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        return today_load_cnt.getInt(StringDecoder.decode("") + currentDate, 0);
    }

    /**
     * Lifetime counter stored under a single decoded key.
     */
    final int incrementTotalCount() {
        SharedPreferences prefs = activity.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        String key = StringDecoder.decode("");
        int count = prefs.getInt(key, 0);
        count += 1;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, count);
        editor.apply();
        return count;
    }

    /**
     * Today's fill count. reportInterstitialShown increments it on each show, and the result
     * drives its milestone ladder.
     */
    private int incrementTodayFillCount() {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""));
        Date date = new Date();
        String currentDate = sdf.format(date);
        SharedPreferences today_fill_cnt = activity.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        String key = StringDecoder.decode("") + currentDate;
        int fill_cnt = today_fill_cnt.getInt(key, 0);
        fill_cnt += 1;

        SharedPreferences.Editor editor = today_fill_cnt.edit();
        editor.putInt(key, fill_cnt);
        editor.apply();
        return fill_cnt;
    }

    /**
     * Reads the date-keyed count that drives the ladder in reportInterstitialClick.
     */
    private int getTodayRewardCount() {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""));
        Date date = new Date();
        String currentDate = sdf.format(date);
        SharedPreferences today_reward_cnt = activity.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        return today_reward_cnt.getInt(StringDecoder.decode("") + currentDate, 0);
    }

    /**
     * Reads the date-keyed value that reportInterstitialShown compares with video levels 1 to 3.
     */
    private int getTodayVideoCount() {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""));
        Date date = new Date();
        String currentDate = sdf.format(date);
        SharedPreferences today_video_cnt = activity.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        return today_video_cnt.getInt(StringDecoder.decode("") + currentDate, 0);
    }

    /**
     * Today's count used by trackAdShowEvents, which fires extra events when it reaches exactly 3
     * and exactly 5.
     */
    private int incrementTodayVideoCount() {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""));
        Date date = new Date();
        String currentDate = sdf.format(date);
        SharedPreferences today_video_cnt = activity.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        String key = StringDecoder.decode("") + currentDate;
        int video_cnt = today_video_cnt.getInt(key, 0);
        video_cnt += 1;

        SharedPreferences.Editor editor = today_video_cnt.edit();
        editor.putInt(key, video_cnt);
        editor.apply();
        return video_cnt;
    }

    /**
     * Increments and returns a date-keyed banner count.
     */
    final int incrementTodayBannerCount() {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""));
        Date date = new Date();
        String currentDate = sdf.format(date);
        SharedPreferences today_banner_cnt = activity.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        String key = StringDecoder.decode("") + currentDate;
        int cnt = today_banner_cnt.getInt(key, 0);
        cnt += 1;
        SharedPreferences.Editor editor = today_banner_cnt.edit();
        editor.putInt(key, cnt);
        editor.apply();
        return cnt;
    }

    /**
     * Lifetime banner counter stored under a single decoded key.
     */
    final int incrementTotalBannerCount() {
        SharedPreferences prefs = activity.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        String key = StringDecoder.decode("");
        int cnt = prefs.getInt(key, 0);
        cnt += 1;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, cnt);
        editor.apply();
        return cnt;
    }

    /**
     * Posts the rewarded readiness refresh only after initRewardedVideos or initRewardedGroups has
     * built the maps.
     */
    final void runPageCacheTask(){
        if (adUnitIdByKey != null && rewardedReadyByKey != null)
            activity.runOnUiThread(new RewardedVideoStateChecker(this));
    }

    /**
     * Never due while adEnabled is false. Otherwise nativeFailCount selects a delay, clamped to
     * the last entry, and a request is due once that much time has passed since lastCheckTime.
     */
    final Boolean isNativeRequestDue() {
        if (!adEnabled)
            return false;

        //check is time pass
        long currentTime = System.currentTimeMillis();

        int index = nativeFailCount;	// index: from 0 to n-1
        if (index >= nativeRequestDelays.size())
            index = Math.max(0, nativeRequestDelays.size() - 1);
        Integer timePerRequest = nativeRequestDelays.get(index);

        if ((currentTime - lastCheckTime) >= timePerRequest) {
            return true;
        }
        return false;
    }

    /**
     * Does nothing unless the host enabled the loading view. The first call builds a full-screen
     * overlay, 90 % opaque black, with a spinner and a label below a red anchor view; later calls
     * reuse it. It touches views directly, so it must run on the UI thread. Each call makes the
     * overlay visible and starts a 3 000 ms window from lastDelayTime.
     */
    final void showLoadingView() {
        if(AdPlugIn.getIsUseLoadingView()) {

            if (bannerContainer==null) {
                WfLoadingView wfLoadingView = new WfLoadingView(activity);
                bannerContainer = new RelativeLayout(activity.getApplicationContext());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params2.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                params2.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                bannerContainer.addView(wfLoadingView, params2);
                bannerContainer.setVisibility(View.GONE);
                // A clickable overlay consumes touches, so the content underneath receives none
                // while the overlay is shown.
                bannerContainer.setClickable(true);
                bannerContainer.setBackgroundColor(Color.BLACK);
                bannerContainer.setAlpha(0.9f);

                //Setting text to TextView
                statusText = new TextView(activity);
                // Uses a status text set earlier through setStatusText, otherwise a decoded
                // default.
                if (currentUnitId!=null && !currentUnitId.isEmpty()) {
                    statusText.setText(currentUnitId);
                }
                else {
                    statusText.setText(StringDecoder.decode(""));
                }
                statusText.setTextColor(Color.WHITE);
                statusText.setTextSize(20);
                RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                textParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                textParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);

                RelativeLayout rl = new RelativeLayout(activity.getApplicationContext());
                rl.setId(R.id.loadingid);
                rl.setBackgroundColor(Color.RED);
                bannerContainer.addView(rl, textParams);

                RelativeLayout.LayoutParams textParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                textParams2.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                // The label sits 50 px below the anchor view, which needs its id for the BELOW
                // rule.
                textParams2.addRule(RelativeLayout.BELOW, rl.getId());
                textParams2.topMargin = 50;
                bannerContainer.addView(statusText, textParams2);
                activity.addContentView(bannerContainer, params);
            }
            interstitialLoadDelayMs = 3000;
            lastDelayTime = System.currentTimeMillis();

            bannerContainer.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Clearing lastDelayTime first ends the loading window before the overlay is hidden on the UI
     * thread.
     */
    final void hideLoadingView() {
        lastDelayTime = 0;
        activity.runOnUiThread(new HideBannerTask(this));
    }

    /**
     * Sends the start-audio notification to native or Unity hosts; the JS and unknown call types
     * are only logged.
     */
    final void startAudioPlayback() {
        if (AdPlugIn.call_type == CallType.NATIVE) {
            AdPlugIn.nativeStartAudio();
        }
        else if (AdPlugIn.call_type == CallType.UNITY) {
            if (AdPlugIn.callbackinterfaceforunity!=null) {
                AdPlugIn.callbackinterfaceforunity.onStartAudio();
            }
            else {
                Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
            }
        }
        else {
            Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
        }
    }

    /**
     * Matching finish-audio notification, sent when rewarded playback ends on both dismissal
     * paths.
     */
    final void stopAudioPlayback() {
        if (AdPlugIn.call_type == CallType.NATIVE) {
            AdPlugIn.nativeFinishAudio();
        }
        else if (AdPlugIn.call_type == CallType.UNITY) {
            if (AdPlugIn.callbackinterfaceforunity!=null) {
                AdPlugIn.callbackinterfaceforunity.onFinishAudio();
            }
            else {
                Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
            }
        }
        else {
            Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
        }
    }

    /**
     * Reports a shown banner; JS receives the function subscribed under a decoded key.
     */
    final void notifyBannerShown() {
        if (AdPlugIn.call_type == CallType.NATIVE) {
            AdPlugIn.nativeShowBanner();
        }
        else if (AdPlugIn.call_type == CallType.UNITY) {
            if (AdPlugIn.callbackinterfaceforunity!=null) {
                AdPlugIn.callbackinterfaceforunity.onShowBanner();
            }
            else {
                Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
            }
        }
        else if (AdPlugIn.call_type == CallType.JS) {
            if (AdPlugIn.callbackinterfaceforjs != null && AdPlugIn.jssubscribemap != null) {
                String function_id = AdPlugIn.jssubscribemap.get(StringDecoder.decode(""));
                if (function_id != null)
                    AdPlugIn.callbackinterfaceforjs.onShowBanner(function_id);
                else {
                    Log.w(StringDecoder.decode(""), StringDecoder.decode(""));
                }
            }
            else {
                Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
            }
        }
        else {
            Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
        }
    }

    /**
     * Reports a failed banner, with the same routing as notifyBannerShown.
     */
    final void onBannerFailed() {
        if (AdPlugIn.call_type == CallType.NATIVE) {
            AdPlugIn.nativeFailedBanner();
        }
        else if (AdPlugIn.call_type == CallType.UNITY) {
            if (AdPlugIn.callbackinterfaceforunity!=null) {
                AdPlugIn.callbackinterfaceforunity.onFailedBanner();
            }
            else {
                Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
            }
        }
        else if (AdPlugIn.call_type == CallType.JS) {
            if (AdPlugIn.callbackinterfaceforjs != null && AdPlugIn.jssubscribemap != null) {
                String function_id = AdPlugIn.jssubscribemap.get(StringDecoder.decode(""));
                if (function_id != null)
                    AdPlugIn.callbackinterfaceforjs.onFailedBanner(function_id);
                else {
                    Log.w(StringDecoder.decode(""), StringDecoder.decode(""));
                }
            }
            else {
                Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
            }
        }
        else {
            Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
        }
    }

    /**
     * Checks the flat adUnitIds list with the interstitial interval as the window.
     */
    public Boolean isReady() {
        return hasAdForLevel( (int) intervalMs / 1000);
    }

    /**
     * Needs setInterstitialIds to have run. A new round of loads starts only when no cached
     * interstitial is ready and the last round is at least 60 s old or was reset to 0.
     */
    public void fetchInterstitials() {
        if (readyInterstitials == null || pendingInterstitials == null) return;
        Boolean hasCached = readyInterstitials.size() > 0;
        Boolean hasReady = false;
        if (hasCached) {
            // Drop the cached readyInterstitials that are no longer ready, up to the first ready one
            while (readyInterstitials.size() > 0) {
                if (readyInterstitials.get(0).isReady()) {
                    hasReady = true;
                    break;
                }
                lastShowTime = 0L;
                readyInterstitials.remove(0);
            }
        }
        // After a round at time t with nothing ready, a call at t + 30 s does nothing, while a
        // call at t + 60 s loads every pending interstitial again on the UI thread.
        if ((lastShowTime == 0L || System.currentTimeMillis() - lastShowTime >= INTERSTITIAL_REFRESH_MS) && (!hasCached || !hasReady)) {
            lastShowTime = System.currentTimeMillis();
            for (MoPubInterstitial interstitial : pendingInterstitials)
                activity.runOnUiThread(new InterstitialLoadTask(this, interstitial));
        }
    }

    public void fetchRewardedVideo() {
        if (rewardedUnitIds == null)return;
        // && binds tighter than ||, so the method returns either when the last fetch is under 60 s
        // old or when a rewarded video is already ready; otherwise every unit id gets a load task
        // on the UI thread.
        if ( (0!=lastRewardedFetchTime) && (System.currentTimeMillis()-lastRewardedFetchTime <INTERSTITIAL_REFRESH_MS) || isRewardedVideoReady()) return;
        lastRewardedFetchTime=System.currentTimeMillis();

        for (String unitId : rewardedUnitIds)
            activity.runOnUiThread(new RewardedVideoLoadTask(this, unitId));

    }

    /**
     * Non-ready entries are dropped from the front, and each drop clears the fetch throttle so
     * fetchRewardedVideo can reload at once. The first id that MoPub reports as loaded answers
     * true.
     */
    public Boolean isRewardedVideoReady() {
        if (adKeys == null)return false;
        if (adKeys.size()>0){
            while(adKeys.size()>0) {
                if( MoPubRewardedVideos.hasRewardedVideo(adKeys.get(0))) {
                    return true;
                }
                lastRewardedFetchTime = 0;
                adKeys.remove(0);
            }
        }
        return false;
    }

    /**
     * True for the first key in any rewarded group that isAdKeyReady reports ready; each key it
     * checks posts a readiness refresh.
     */
    public Boolean isRewardedReady() {
        if (rewardedKeyGroups == null)return false;
        for (ArrayList<String> group : rewardedKeyGroups) {
            for(String adKey: group){
                if(isAdKeyReady(adKey) ){
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * Same search over the flat rewardedSlotKeys from initSlots.
     */
    public Boolean hasInterAd(){
        if (rewardedSlotKeys == null)return false;
        for(String adKey: rewardedSlotKeys){
            if(isAdKeyReady(adKey) ){
                return true;
            }
        }
        return false;
    }

    /**
     * Remote config holds country and threshold pairs, split by two decoded separators; a pair
     * without exactly two parts, or a value that is not a number, gives false. Each ready slot's
     * impression data is then looked up by its unit id, and a country threshold below the revenue
     * times 1 000 returns true. A threshold of 5.0 and a revenue of 0.006 give 6.0 > 5.0, so true.
     */
    public boolean isMaybeWithinIapThreash() {
        String iap = AdPlugIn.getFrieBaseCfgString(StringDecoder.decode(""));
        if (iap.isEmpty()) return false;
        try {
            JSONObject iapObj = new JSONObject();
            String[] keyvalues = iap.split(StringDecoder.decode(""));
            for (String keyValue : keyvalues) {
                String[] pair = keyValue.split(StringDecoder.decode(""));
                if (2 != pair.length) {
                    Log.e(LOG_TAG, StringDecoder.decode(""));
                    return false;
                }
                iapObj.put(pair[0], Double.valueOf(pair[1]));
            }
            if(rewardedSlotKeys!=null &&rewardedSlotUnitIds!=null && rewardedSlotKeys.length==rewardedSlotUnitIds.length) {
                final int maxNumber=rewardedSlotUnitIds.length;

                Double hisIap;
                HashMap<String, ImpressionData> info = AdLoader.getMapAdPrice();
                if (null==info)return false;
                for (int iap_index = 0; iap_index < maxNumber; iap_index++) {
                    String adKey=rewardedSlotKeys[iap_index];
                    if(isAdKeyReady(adKey) ) {
                        ImpressionData current=info.get(rewardedSlotUnitIds[iap_index]);
                        // Countries are upper-cased before the lookup, so the config keys must be
                        // upper case to match.
                        if (current != null && iapObj.has(current.getCountry().toUpperCase())) {
                            hisIap = (Double) iapObj.get(current.getCountry().toUpperCase());
                            // Revenue is compared per thousand impressions
                            if ( hisIap < current.getPublisherRevenue() * 1000) {
                                return  true;
                            }
                        }
                    }
                }
            }

        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    /**
     * Plays through RewardedVideoShowTask when the simple rewarded list has a loaded video.
     */
    public void showErewardImmediate() {
        if (!isRewardedVideoReady()) {
            Log.e(LOG_TAG, StringDecoder.decode(""));
            return;
        }
        Log.d(LOG_TAG, StringDecoder.decode(""));
        ListenerHolder.handler.post(new RewardedVideoShowTask(this));
    }

    /**
     * Rewarded version of pickNextGroupKey over rewardedKeyGroups: it starts at groupRotationIndex
     * and stores the group after the one shown.
     */
    public void showAdNxtReward() {
        if (rewardedKeyGroups == null) return;
        int size = rewardedKeyGroups.size();

        int nextIndex = groupRotationIndex;
        if (0 < size && nextIndex < size) {

            do {
                ArrayList<String> group;
                group = rewardedKeyGroups.get(nextIndex);
                nextIndex = (nextIndex + 1 >= size) ? 0 : nextIndex + 1;

                for (String anId : group) {
                    if (isAdKeyReady(anId) ) {
                        groupRotationIndex = nextIndex;
                        saveIntPref(groupPrefKey, groupRotationIndex);
                        Log.d(LOG_TAG, StringDecoder.decode("") + anId);
                        showInterstitial2(anId);
                        return;
                    }

                }

            } while (nextIndex != groupRotationIndex);
            Log.e(LOG_TAG, StringDecoder.decode(""));
        }
    }

    /**
     * With price priority or the other revenue flag on, the ready slot with the highest revenue in
     * AdLoader's map wins; ties keep the earlier slot, and without data the first ready slot is
     * used. Otherwise the slots rotate from rewardedTurn, which then stores the position after the
     * one shown. The chosen key plays through showInterstitial2.
     */
    public void showAdxt() {
        if (AdPlugIn.getIsUsePPS() || AdPlugIn.getIsUseRVHP() ) {
            // Pick the ready interstitial with the highest reported revenue
            String adUnit = null;
            if (rewardedSlotKeys==null || rewardedSlotUnitIds==null || rewardedSlotKeys.length != rewardedSlotUnitIds.length)return;
            int maxNumber = rewardedSlotUnitIds.length;
            int iap_index=-1;
            Double currenIap = 0.0;
            for (int i = 0; i < maxNumber; i++) {
                if (isAdKeyReady(rewardedSlotKeys[i])) {
                    String originUint;

                    if(-1==iap_index)iap_index=i;
                    originUint=rewardedSlotUnitIds[i];
                    HashMap<String, ImpressionData> info = AdLoader.getMapAdPrice();
                    if (null != info) {
                        ImpressionData current = info.get(originUint);
                        if (current!=null && currenIap<current.getPublisherRevenue()) {
                            currenIap=current.getPublisherRevenue();
                            iap_index = i;
                        }
                    }
                }
            }
            if(-1==iap_index) {
                Log.d(LOG_TAG, StringDecoder.decode(""));
                return;
            }
            adUnit = rewardedSlotKeys[iap_index];
            Log.d(LOG_TAG, StringDecoder.decode("") + adUnit);
            showInterstitial2(adUnit);
            return ;
        }
        if (rewardedSlotKeys == null)return;
        int size = rewardedSlotKeys.length;
        int nextIndex = rewardedTurn;
        // A stored turn at or past the slot count skips the rotation.
        if (0 < size && nextIndex < size) {
            do {
                String tempId = rewardedSlotKeys[nextIndex];
                nextIndex = (nextIndex + 1 >= size) ? 0 : nextIndex + 1;
                if (isAdKeyReady(tempId)) {
                    rewardedTurn = nextIndex;
                    saveIntPref(rewardedTurnKey, rewardedTurn);

                    Log.d(LOG_TAG, StringDecoder.decode("") + tempId);
                    showInterstitial2(tempId);
                 return;
                }
            } while (nextIndex != rewardedTurn);
            Log.e(LOG_TAG, StringDecoder.decode(""));
        }
    }

    public Boolean isInterstitialPause() {
        return false;
    }

    /**
     * Generates one key per rewarded unit from a decoded prefix and the index, and keeps the ids
     * parallel in rewardedSlotUnitIds for the price lookups; an empty array changes nothing.
     */
    public void initSlots(String[]  adUnitIds) {
        int count = (adUnitIds.length);
        if(count > 0) {
            rewardedSlotKeys = new String[count];
            for (int i = 0; i < count; i++) {
                String value = StringDecoder.decode("") + i;
                rewardedSlotKeys[i] = value;
            }
            rewardedSlotUnitIds=adUnitIds;
            initRewardedVideos(rewardedSlotKeys , adUnitIds);
        }
    }

    /**
     * Each entry is split into unit ids that form one group. adUnitIdByKey maps generated keys to
     * ids, the bookkeeping maps are keyed by the list of unit ids, and rewardedKeyGroups keeps the
     * matching list of keys, so position j in both lists refers to the same unit. Old groups are
     * cleared only when an earlier setup exists. Each call starts a NetworkPollingThread.
     */
    public void initRewardedGroups(String[] groups) {
        if (adUnitIdByKey != null) {
            adUnitIdByKey.clear();
            rewardedReadyByKey.clear();
            countByKeyGroup.clear();
            groupLastLoadTimes.clear();
            groupCounts.clear();
            eventGroups.clear();
            rewardedKeyGroups.clear();
        }
        rewardCompleted = false;
        adUnitIdByKey = new HashMap<>();
        rewardedReadyByKey = new HashMap<>();
        countByKeyGroup = new HashMap<>();
        groupLastLoadTimes = new HashMap<>();
        groupCounts = new HashMap<>();
        if (groups.length > 0) {
            initSdk(groups[0].split(StringDecoder.decode(""))[0]);
        }
        int groupCount = groups.length;
        for (int i = 0; i < groupCount; i++) {
            String[] unitIds = groups[i].split(StringDecoder.decode(""));
            int unitCount = unitIds.length;
            ArrayList<String> group = new ArrayList<>();
            ArrayList<String> adKeys = new ArrayList<>();
            for (int j = 0; j < unitCount; j++) {
                // Ad key built from group index and position within the group
                String adKey = StringDecoder.decode("") + i
                        + StringDecoder.decode("") + j;
                adUnitIdByKey.put(adKey, unitIds[j]);
                group.add(unitIds[j]);
                adKeys.add(adKey);
            }
            countByKeyGroup.put(group, 0);
            groupLastLoadTimes.put(group, 0L);
            groupCounts.put(group, 0);
            eventGroups.add(group);
            rewardedKeyGroups.add(adKeys);
        }
        MoPubRewardedVideos.setRewardedVideoListener(new RewardedVideoCallback(this));
        new NetworkPollingThread(this).start();
    }

    /**
     * Starts a new EventPollingThread on every call.
     */
    public void startWorker() {
        new EventPollingThread(this).start();
    }

    /**
     * Fires a show event, then bumps today's video count and fires one more event when the count
     * reaches exactly 3 and another at exactly 5.
     */
    public void trackAdShowEvents() {
        String eventName = StringDecoder.decode("");
        if (AdPlugIn.getIsUseTG() && isEnabled() && isWithinFourDays()) {
            AdPlugIn.TGAAdEvent(StringDecoder.decode("") + eventName);
        }
        if (AdPlugIn.getIsUseFiA() && isInterstitialEnabled()) {
            AdPlugIn.firebaseEvent(StringDecoder.decode("") + eventName);
        }
        int level = incrementTodayVideoCount();
        if (3 == level) {
            String levelEvent = StringDecoder.decode("");
            if (AdPlugIn.getIsUseTG() && isEnabled() && isWithinFourDays()) {
                AdPlugIn.TGAAdEvent(StringDecoder.decode("") + levelEvent);
            }
            if (AdPlugIn.getIsUseFiA() && isInterstitialEnabled()) {
                AdPlugIn.firebaseEvent(StringDecoder.decode("") + levelEvent);
            }
        } else if (5 == level) {
            String levelEvent = StringDecoder.decode("");
            if (AdPlugIn.getIsUseTG() && isEnabled() && isWithinFourDays()) {
                AdPlugIn.TGAAdEvent(StringDecoder.decode("") + levelEvent);
            }
            if (AdPlugIn.getIsUseFiA() && isInterstitialEnabled()) {
                AdPlugIn.firebaseEvent(StringDecoder.decode("") + levelEvent);
            }
        }
    }

    /**
     * On every second call, counted by the in-memory rewardCounter, sends an event to Facebook and
     * Firebase when they are enabled. The persisted total fires extra events only when it equals 1
     * or 7. The call always ends with trackEvent(8).
     */
    public void countAdView() {
        rewardCounter++;
        SharedPreferences prefs = activity.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        String countKey = StringDecoder.decode("");
        int total = prefs.getInt(countKey, 0) + 1;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(countKey, total);
        editor.apply();
        if (2 == rewardCounter) {
            rewardCounter = 0;
            if (AdPlugIn.getIsUseF()) {
                AdPlugIn.facebookLogEvent(StringDecoder.decode(""));
            }
            if (AdPlugIn.getIsUseFiA()) {
                AdPlugIn.firebaseEvent(StringDecoder.decode(""));
            }
        }
        if (1 == total) {
            if (AdPlugIn.getIsUseFiA()) {
                AdPlugIn.firebaseEvent(StringDecoder.decode(""));
            }
            if (AdPlugIn.getIsUseTG()) {
                AdPlugIn.TGAAdEvent(StringDecoder.decode(""));
            }
            if (AdPlugIn.getIsUseT() && isRefreshDue()) {
                AdPlugIn.galdeliaEvent(StringDecoder.decode(""));
            }
        } else if (7 == total) {
            if (AdPlugIn.getIsUseFiA()) {
                AdPlugIn.firebaseEvent(StringDecoder.decode(""));
            }
            if (AdPlugIn.getIsUseT() && isRefreshDue()) {
                AdPlugIn.galdeliaEvent(StringDecoder.decode(""));
            }
        }
        trackEvent(8);
    }

    public void markSegmentStart() {
        segmentStartTime = System.currentTimeMillis();
    }

    public void reportSegmentDuration() {
        // Whole seconds: a 2.5 s segment counts as 2, and anything under one second sends nothing.
        long segmentSeconds = (System.currentTimeMillis() - segmentStartTime) / 1000L;
        if (segmentSeconds > 0L) {
            // Total seconds since init(Activity).
            long totalSeconds = (System.currentTimeMillis() - activityStartTime) / 1000L;
            String eventName = StringDecoder.decode("");
            if (AdPlugIn.getIsUseFiA() && isInterstitialEnabled()) {
                Bundle bundle = new Bundle();
                bundle.putLong(StringDecoder.decode(""), segmentSeconds);
                bundle.putLong(StringDecoder.decode(""), totalSeconds);
                AdPlugIn.firebaseEvent(StringDecoder.decode("") + eventName, bundle);
            }
            if (AdPlugIn.getIsUseTG() && isEnabled() && isWithinOneWeek()) {
                JSONObject object = new JSONObject();
                try {
                    object.put(StringDecoder.decode(""), segmentSeconds);
                    object.put(StringDecoder.decode(""), totalSeconds);
                    AdPlugIn.TGAAdEvent(StringDecoder.decode("") + eventName, object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Sends the stored per-day records from dates other than today and then removes them. Today is
     * formatted from server UTC time, or from device time when that is 0, in a decoded time zone.
     * Keys are parsed by position: year from characters 0–3, month from 5–6 and day from 8–9.
     * Every value in that preference file must be a string holding an object of objects, the shape
     * trackRoi writes. Any exception stops the pass before apply(), so none of its removals are
     * saved.
     */
    public void uploadPendingDailyEvents() {
        try {
            long netTimeSec = AdPlugIn.getRealNetUTCTimeSec();
            long nowSec = 0L == netTimeSec ? new Date().getTime() / 1000L : netTimeSec;
            Date now = new Date(nowSec * 1000L);
            SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(""));
            format.setTimeZone(TimeZone.getTimeZone(StringDecoder.decode("")));
            String today = format.format(now);
            SharedPreferences prefs = activity.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            Map<String, ?> all = prefs.getAll();
            Iterator<String> iterator = all.keySet().iterator();
            boolean changed = false;
            // Events stored under earlier dates are sent with that date's UTC time, then removed
            while (iterator.hasNext()) {
                String dateKey = iterator.next();
                if (!today.contentEquals(dateKey)) {
                    String stored = (String) all.get(dateKey);
                    if (!stored.isEmpty()) {
                        // Builds local midnight of the stored date, then shifts it by the zone and
                        // DST offsets so it lands on midnight UTC of the same date. In UTC+8,
                        // local midnight is 16:00 UTC on the day before, and adding 8 hours gives
                        // 00:00 UTC.
                        Date localDate = new Date(Integer.valueOf(dateKey.substring(0, 4)).intValue() - 1900,
                                Integer.valueOf(dateKey.substring(5, 7)).intValue() - 1,
                                Integer.valueOf(dateKey.substring(8, 10)).intValue());
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(localDate.getTime());
                        calendar.add(Calendar.MILLISECOND, calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET));
                        Date utcDate = new Date(calendar.getTimeInMillis());
                        JSONObject object = new JSONObject(stored);
                        Iterator<String> keys = object.keys();
                        while (keys.hasNext()) {
                            JSONObject event = object.getJSONObject(keys.next());
                            AdPlugIn.TGAAdEventUTC(StringDecoder.decode(""), event, utcDate);
                        }
                        editor.remove(dateKey);
                        changed = true;
                    }
                }
            }
            if (changed) {
                editor.apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True once mopubViews holds a view.
     */
    public boolean hasBanner() {
        if (mopubViews == null) return false;
        return mopubViews.size() > 0;
    }

    /**
     * Requests a banner at most once a minute while none is loaded; the first call after
     * loadBannerViews runs at once because bannerStartTime is 0.
     */
    public void fetchBanner() {
        if (bannerViews == null) return;
        if ((bannerStartTime == 0L || System.currentTimeMillis() - bannerStartTime >= 60000L) && !hasBanner()) {
            bannerStartTime = System.currentTimeMillis();
            activity.runOnUiThread(new ViewLoadRunnable(this));
        }
    }

    /**
     * Posts BannerHideRunnable when an activity is attached.
     */
    public void refreshBannerOnUi() {
        Log.d(LOG_TAG, StringDecoder.decode(""));
        Activity activity = this.activity;
        if (activity != null) {
            activity.runOnUiThread(new BannerHideRunnable(this));
        }
    }
}

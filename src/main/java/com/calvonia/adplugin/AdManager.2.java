package com.calvonia.adplugin;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.logging.MoPubLog;
import com.mopub.common.privacy.ConsentData;
import com.mopub.common.privacy.PersonalInfoManager;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubRewardedVideos;
import com.mopub.mobileads.MoPubView;
import com.mopub.network.ImpressionsEmitter;
import com.solbevio.premium.sudokupuzzle.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

// Ad manager: banner and interstitial setup, rewarded video handling, daily counters and GDPR consent.
public class AdManager {

    private String[] adUnitIds;
    private String[] adPriceKeys;

    private ArrayList<ArrayList<String>> adUnitGroups;
    Map<String, Integer> interstitialCounts;
    private Map<ArrayList<MoPubInterstitial>,Integer> countByGroup;
    Map<String, MoPubInterstitial> interstitialsByKey;

    private static AdManager instance = null;
    Activity activity = null;
    private Boolean initialized = false;
    private boolean initialized2 = false;
    boolean enabled = false;
    final String logTag = StringDecoder.decode("");
    ArrayList<MoPubView> bannerViews;
    ArrayList<MoPubView> mopubViews;
    long bannerStartTime = 0L;
    private Boolean bannerVisible;
    long interstitialStartTime;
    ArrayList<String> adKeys;
    long lastShowTime;
    final long creationTime;
    final long bannerIntervalMs;
    final long initTime;
    long lastFetchTime2;
    boolean configApplied;
    private long intervalMs;
    private long bannerDelayMs;
    ArrayList<ArrayList<MoPubInterstitial>> interstitialGroups;
    private ArrayList<MoPubInterstitial> pendingInterstitials;
    ArrayList<MoPubInterstitial> readyInterstitials;
    private long dayTimeout;
    private int dayIndex;
    private ArrayList<String> rewardedUnitIds;
    Map<ArrayList<MoPubInterstitial>,Long> groupLoadTimes;
    Map<ArrayList<MoPubInterstitial>,Long> groupShowTimes;
    Map<ArrayList<MoPubInterstitial>,Boolean> blockedLists;
    private Boolean dayFlag;
    private View adView;
    private Map<ArrayList<String>,Integer> countByKeyGroup;
    PersonalInfoManager personalInfoManager;
    Map<ArrayList<String>,Integer> groupCounts;
    private ArrayList<ArrayList<String>> dailyStringGroups;
    long bannerShownTime;
    String adTag;
    Boolean available;
    Boolean adEnabled;
    int fetchCount;


    public void setAdTag(String adtag)
    {
        this.adTag = adtag;
    }

    public void showBanners()
    {
        if(this.bannerViews == null)
            return;
        if(this.bannerViews.size() > 0)
        {
            if(activity == null)
                return;
            activity.runOnUiThread(new ShowBannersTask(this));
        }
    }

    private void initSdk(String adUnit)
    {
        if(!initialized2)
        {
            final SdkConfiguration.Builder configBuilder = new SdkConfiguration.Builder(adUnit);

            final SdkConfiguration sdkConfiguration = configBuilder
                    .withLogLevel(MoPubLog.LogLevel.INFO)
                    .build();

            MoPub.initializeSdk(activity, sdkConfiguration, new SdkInitListener(this));

            this.personalInfoManager = MoPub.getPersonalInformationManager();
            if(this.personalInfoManager != null) {
                this.personalInfoManager.subscribeConsentStatusChangeListener(new ConsentListener(this));
            }

            ImpressionsEmitter.addListener(new ImpressionListener(this));

            this.initialized2 = true;
        }
    }

    public void initRewarded(String[]rewardedVideos)
    {
        if(this.rewardedUnitIds != null)
        {
            this.rewardedUnitIds.clear();
            this.adKeys.clear();
            this.lastFetchTime2 = 0L;
        }

        this.configApplied = false;
        this.rewardedUnitIds = new ArrayList<String>();
        this.adKeys = new ArrayList<String>();

        if(rewardedVideos.length > 0) {
            this.initSdk(rewardedVideos[0]);
        }

        for(String item : rewardedVideos)
        {
            this.rewardedUnitIds.add(item);
        }

        MoPubRewardedVideos.setRewardedVideoListener(new RewardedVideoListener(this));
    }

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

    private boolean isLastInRewardedGroup(String adKey)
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

    final void addRewardedCount(String adKey, int count)
    {
        Iterator it = this.countByKeyGroup.entrySet().iterator();

        while(it.hasNext())
        {
            Map.Entry<ArrayList<String>,Integer> item = (Map.Entry<ArrayList<String>,Integer>)it.next();
            if(item.getKey().contains(adKey))
            {
                int tmpCount = item.getValue().intValue();
                item.setValue(Integer.valueOf(tmpCount+count));
                break;
            }
        }

    }

    public void loadInterstitials(String[] adKeys)
    {
        this.interstitialGroups.clear();
        this.countByGroup.clear();
        if (this.interstitialsByKey != null) {
            this.interstitialsByKey.clear();
            this.interstitialCounts.clear();
        }
        this.groupShowTimes.clear();
        this.blockedLists.clear();
        this.interstitialsByKey = new HashMap<>();
        this.interstitialCounts = new HashMap<>();
        this.interstitialStartTime = System.currentTimeMillis();

        int keysCount = adKeys.length;

        if(keysCount > 0) {
            String firstKey = adKeys[0];
            String[] values = firstKey.split(StringDecoder.decode(""));
            this.initSdk(values[0]);
            for(int i = 0;i < keysCount;i++) {
                String[] arr = adKeys[i].split(StringDecoder.decode(""));
                int tmpLen = arr.length;
                ArrayList<MoPubInterstitial> street = new ArrayList<>();
                ArrayList<String> group = new ArrayList<String>();
                for(int j=0;j<tmpLen;j++) {
                    MoPubInterstitial interstitial = new MoPubInterstitial(this.activity,arr[j]);
                    street.add(interstitial);
                    String key = StringDecoder.decode("") + i + StringDecoder.decode("") + j;
                    this.interstitialsByKey.put(key, interstitial);
                    this.interstitialCounts.put(key, Integer.valueOf(0));
                    group.add(key);
                    interstitial.setInterstitialAdListener(new InterstitialListener(this));
                }
                this.adUnitGroups.add(group);
                this.interstitialGroups.add(street);
                this.countByGroup.put(street,Integer.valueOf(0));
                this.groupLoadTimes.put(street, Long.valueOf(0L));
                this.groupShowTimes.put(street,Long.valueOf(0L));
                this.blockedLists.put(street,false);
            }
        }
        InterstitialInitThread initInterstitial = new InterstitialInitThread(this);
        initInterstitial.start();
        InterstitialRefreshThread interstitialRefresh = new InterstitialRefreshThread(this);interstitialRefresh.start();
    }

    public int incrementLaunchCount2()
    {
        SharedPreferences sp = this.activity.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        int lc = sp.getInt(StringDecoder.decode(""), 0);
        lc++;
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(StringDecoder.decode(""), lc);
        editor.apply();
        return lc;
    }

    public void setBannerDelay(long seconds)
    {
        this.bannerDelayMs = 1000L * seconds;
    }

    public Boolean isInterstitialEnabled()
    {
        return true;
    }

    private void notifyConsentChanged(Boolean consented) {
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
            ConsentData cd = mgr.getConsentData();
            if(cd != null) {
                vendorListLink = cd.getCurrentVendorListLink(StringDecoder.decode(""));
                privacyPolicyLink = cd.getCurrentPrivacyPolicyLink(StringDecoder.decode(""));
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
                    AdPlugIn.callbackinterfaceforjs.logDebugParam(func, data);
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

    public void setInterstitialGroups(String[] adKeys)
    {
        this.dailyStringGroups.clear();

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
                this.dailyStringGroups.add(group);
            }
            String[] array = new String[groupMembers.size()];
            this.initRewardedVideos(groupMembers.toArray(array),banners.toArray(new String[banners.size()]));
        }
    }

    public int getPendingCount()
    {
        return this.fetchCount;
    }

    public void setGdprConsent(boolean enabled)
    {
        this.dayFlag = enabled;

    }

    // Keeps the banner while it was shown less than the given number of seconds ago, hides it otherwise.
    public void hideBannerIfExpired(int seconds)
    {
        if(this.adView != null)
        {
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

    public void updateDayTimeout(int value)
    {
        this.dayTimeout = System.currentTimeMillis() / 1000L;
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

    public void setRetryCount(int retry)
    {
        this.dayIndex = retry;
    }

    public Boolean isNativeEnabled()
    {
        return true;
    }

    public Boolean hasReadyBanner(int offset)
    {
        Boolean hasReadyBanner = false;

        if(this.adUnitGroups == null)
            return hasReadyBanner;
        Iterator iter = this.adUnitGroups.iterator();

        while (iter.hasNext()) {
            ArrayList<String> group = (ArrayList<String>)iter.next();
            for (String bt : group) {
                Boolean ready = this.checkReady(bt, offset);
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

    public void setInterstitialDelay(long seconds)
    {
        this.intervalMs = seconds * 1000L;
    }

    public Boolean hasReadyInterstitial(int offset)
    {
        if(this.readyInterstitials == null)
            return false;

        if(this.readyInterstitials.size() > 0) {
            long now = System.currentTimeMillis();
            if (this.interstitialStartTime == 0 || now - this.interstitialStartTime >= 1000 * offset) {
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

    public void loadBanners(String[] adKeys)
    {
        loadBannerViews(adKeys,1,1);
    }

    final void setRewardedCount(String adKey, int count)
    {
        Iterator it = this.groupCounts.entrySet().iterator();

        while(it.hasNext())
        {
            Map.Entry<ArrayList<String>,Integer> item = (Map.Entry<ArrayList<String>,Integer>)it.next();
            if(item.getKey().contains(adKey))
            {
                item.setValue(Integer.valueOf(count));
                break;
            }
        }
    }

    public void loadBannerViews(String[] adKeys, int x, int y)
    {
        if(this.bannerViews != null)
        {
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

                RelativeLayout.LayoutParams glp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

                MoPubView mpview = new MoPubView(this.activity);
                int height = DensityUtil.dipToPx(activity, 50.0F);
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

                activity.addContentView(parentview,glp);
                mpview.bringToFront();
                mpview.setFocusable(true);
                mpview.setClickable(true);

                mpview.setAdUnitId(key);

                this.bannerViews.add(mpview);

                mpview.setBannerAdListener(new BannerListener(this));
            }
        }

        new BannerLoadThread(this).start();
    }

    public void refreshBanner()
    {
        int seconds = (int)this.bannerDelayMs/1000;

        this.hideBannerIfExpired(seconds);

    }

    public Boolean isRewardedEnabled()
    {
        return true;
    }
}

package com.calvonia.adplugin;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;
import com.solbevio.premium.sudokupuzzle.StringDecoder;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class MoPubAdManager {

    static private MoPubAdManager instance = null;

    private JSONObject adConfig = null;
    
    final String appKey;

    ArrayList<MoPubView> mopubViews;
    ArrayList<String> adKeys;

    String adPlacement;

    Activity activity=null;
    private Boolean initialized=false;
    private boolean initialized2=false;
 
    boolean enabled = false;

    final String logTag = StringDecoder.decode("");

    private ArrayList<MoPubInterstitial> pendingInterstitials;
    long lastShowTime;
 
    public void init(String appKey, String adPlacement, Boolean coppa) {
        if (activity==null)
        {
            Log.e(logTag, StringDecoder.decode(""));
            System.exit(1);
            return;
        }
        
        this.adPlacement = adPlacement;
        com.amazon.device.ads.g_2.a(appKey, activity.getApplicationContext());
        
        com.amazon.device.ads.g_2.a(coppa.booleanValue());
        com.amazon.device.ads.g_2.b(coppa.booleanValue());
        com.amazon.device.ads.g_2.c(true);
        
        com.amazon.device.ads.g_2.a(com.amazon.device.ads.N.MOPUB);

        loadAdOnUiThread();
    }

    ;
    private void trackRoi(JSONObject adData){
        if (adData == null){
            return;
        }
        try {
            //track roi user property
            long sNowTimeS = 0;
            sNowTimeS = AdPlugIn.getFirstTimeSec();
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
            long iKey = 0;
            if (0 != sNowTimeS){
                long sDays = currentRealTimeS / (3600 * 24) - sNowTimeS / (3600 * 24);
                if(sDays < 0){
                    return;
                }
                iKey = sDays;
            }
            JSONObject top = new JSONObject();
            Set<String> keys = idsAtLeast(iKey);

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
            key = simpleDateFormat.format(date);
            prop.put(StringDecoder.decode(""), key);
            AdPlugIn.setTGARoiUserProperties(prop);
            // track analysis
            if(AdPlugIn.getIsUseTG() && (AdPlugIn.getIsSIAN() || adCreativeIdentifier.toLowerCase().contains(StringDecoder.decode("")))){
                Date adDate = new Date();
                String adTimeZoneStr = StringDecoder.decode("");
                if (0 != AdPlugIn.getRealNetUTCTimeSec()) {
                    adDate = new Date(AdPlugIn.getRealNetUTCTimeSec() * 1000);
                    adTimeZoneStr = StringDecoder.decode("");
                }
                String adCountry = AdPlugIn.getNetCountry();
                String adCountryDefault = StringDecoder.decode("");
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
                    SharedPreferences sp = activity.getSharedPreferences(StringDecoder.decode(""), 0);
                    SharedPreferences.Editor editor = sp.edit();
                    String sChannelAd = sp.getString(key, "");
                    JSONObject objectChannelAd = null;
                    if (sChannelAd.isEmpty()){
                        objectChannelAd = new JSONObject();
                    } else {
                        objectChannelAd = new JSONObject((String) sChannelAd);
                    }
                    String billKey = "";
                    if(otherEventProperties.has(StringDecoder.decode("")) && otherEventProperties.has(StringDecoder.decode(""))){
                        billKey = otherEventProperties.getString(StringDecoder.decode("")) + StringDecoder.decode("") + otherEventProperties.getString(StringDecoder.decode(""));
                    }
                    if (!billKey.isEmpty()) {
                        boolean have = false;
                        Iterator<String> sChannelAdItr = objectChannelAd.keys();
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
};

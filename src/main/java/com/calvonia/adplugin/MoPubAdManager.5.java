package com.calvonia.adplugin;

import android.app.Activity;
import android.widget.TextView;
import com.solbevio.premium.sudokupuzzle.StringDecoder;
import com.mopub.common.MoPub;
import com.mopub.common.privacy.PersonalInfoManager;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.nativeads.InMobiGDPR;
import java.util.Date;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MoPubAdManager
{
	private static MoPubAdManager        instance;
	Map<MoPubInterstitial, Integer>    interstitialAttempts;
    TextView statusText;
    Activity                           activity = null;
    private boolean                    initialized2 = false;

    boolean                            enabled = false;
    
	private JSONObject                 adConfig;

	
	/**
	 * Log Ad Event, enriched with the ad's entry from the ad config if there is one.
	 * @param adName - key of the ad in the ad config
	 * @param eventId - event id put into the event parameters
	 * @param eventName - name of the TGA event
	 */
	public void logTgaEvent(String adName, String eventId, String eventName) {
		
		if(false==AdPlugIn.getIsUseTG()) return;
		
		if( null==adName || null==eventId || null==eventName ) return;
		
		Date date = new Date();
		String dateString = StringDecoder.decode("");
		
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
			notifyConsentChanged(Boolean.valueOf(false));
		}



	}
	
	public void onStart() {

	}
	public void onResume() {

	}
	public void onPause() {

	}
	public void onStop() {

	}
}

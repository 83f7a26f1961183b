/*
 * Lazily created singleton that wraps the GameAnalytics SDK's static calls for progression and
 * design events. setKeys must run before initialize, which passes the stored game key, secret key
 * and activity to GameAnalytics. setBuild hands the build string straight to the SDK. Parameter
 * events are flattened into design event ids built from the name, the key and the value, each sent
 * with the value 1.0.
 */
package com.calvonia.adplugin;

import android.app.Activity;

import com.gameanalytics.sdk.GAProgressionStatus;
import com.gameanalytics.sdk.GameAnalytics;
import com.solbevio.premium.sudokupuzzle.StringDecoder;

import java.util.Map;
import java.util.TreeMap;

public class GameAnalyticsTracker {

    private static GameAnalyticsTracker instance = null;

    private String gameKey;
    private String secretKey;
    private Activity activity;

    /**
     * Returns the shared instance, creating it on the first call.
     */
    public static GameAnalyticsTracker getInstance()
    {
        if (instance == null)
            instance = new GameAnalyticsTracker();
        return instance;
    }

    public GameAnalyticsTracker(){
        activity = null;
    }

    public void logCount(String key, int count) { }
    public void logValue(String key, int value) { }

    public void startProgression(String progression){
        // Progression events pass the caller's string unchanged as the progression name, with
        // Start, Complete or Fail as the status.
        GameAnalytics.addProgressionEventWithProgressionStatus(GAProgressionStatus.Start, progression);
    }

    public void completeProgression(String progression){
        GameAnalytics.addProgressionEventWithProgressionStatus(GAProgressionStatus.Complete, progression);
    }

    public void sendDesignEvent(String name){
        // Design events are sent with a fixed value of 1.0 rather than a caller-supplied amount.
        GameAnalytics.addDesignEventWithEventId(name, 1.0);
    }

    public void failProgression(String progression, String score) {
        GameAnalytics.addProgressionEventWithProgressionStatus(GAProgressionStatus.Fail, progression);
    }

    public void setKeys(String gameKey, String secretKey){
        this.gameKey = gameKey;
        this.secretKey = secretKey;
    }

    public void setBuild(String build) {
        GameAnalytics.configureBuild(build);
    }

    /**
     * Uses the keys stored by setKeys. If setKeys was never called, both keys are still null at
     * this point.
     */
    public void initialize(Activity activity){
        this.activity = activity;
        GameAnalytics.initializeWithGameKey(this.activity, gameKey, secretKey);
    }

    public void sendParamEvent(String name, String paramKey, String paramValue){
        Map<String, Object> eventValues = new TreeMap<String, Object>();
        eventValues.put(paramKey, paramValue);
        // The event id joins name, paramKey and paramValue with separators between them, so each
        // distinct value produces a distinct event id.
        GameAnalytics.addDesignEventWithEventId(name + StringDecoder.decode("") + paramKey + StringDecoder.decode("") + paramValue, 1.0);
    }

    public void sendParamEvents(String name, String paramKey, String paramValue, String paramKey2, String paramValue2){
        Map<String, Object> eventValues = new TreeMap<String, Object>();
        eventValues.put(paramKey, paramValue);
        eventValues.put(paramKey2, paramValue2);
        // Each key and value pair becomes its own design event, so one call sends two events that
        // share the same name prefix.
        GameAnalytics.addDesignEventWithEventId(name + StringDecoder.decode("") + paramKey + StringDecoder.decode("") + paramValue, 1.0);
        GameAnalytics.addDesignEventWithEventId(name + StringDecoder.decode("") + paramKey2 + StringDecoder.decode("") + paramValue2, 1.0);
    }
}

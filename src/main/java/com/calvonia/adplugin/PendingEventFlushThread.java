package com.calvonia.adplugin;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import com.solbevio.premium.sudokupuzzle.StringDecoder;

final class PendingEventFlushThread extends Thread {
    @Override
    public void run()
    {
        int attempt = 0;
        super.run();
        try {
            boolean timeSynched = false;
            while (!timeSynched)
            {
                ++attempt;
                // Flush once the network time is known, or give up waiting after ten tries
                if(AdPlugIn.isThinkingAnalyticsEnabled && (0 != AdPlugIn.getRealNetUTCTimeSec() || attempt > 10)) {
                    AdPlugIn.consentAllowed = false;
                    AdPlugIn.eventLock3.lock();
                    if (!AdPlugIn.pendingEvents2.isEmpty()) {
                        for (JSONObject message : AdPlugIn.pendingEvents2) {
                            String eventType = message.getString(StringDecoder.decode(""));
                            if (eventType.contentEquals(StringDecoder.decode(""))) {
                                AdPlugIn.TGAAdEvent(message.getString(StringDecoder.decode("")), message.getJSONObject(StringDecoder.decode("")), AdPlugIn.consentAllowed);
                            } else if (eventType.contentEquals(StringDecoder.decode(""))) {
                                AdPlugIn.TGAAdEventUTC(message.getString(StringDecoder.decode("")), message.getJSONObject(StringDecoder.decode("")), (Date) message.get(StringDecoder.decode("")), AdPlugIn.consentAllowed);
                            }
                        }
                        AdPlugIn.pendingEvents2.clear();
                    }
                    AdPlugIn.eventLock3.unlock();
                    timeSynched = true;
                }
                Thread.sleep(1000);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            AdPlugIn.eventLock3.unlock();
        } catch (JSONException e) {
            e.printStackTrace();
            AdPlugIn.eventLock3.unlock();
        }
    }
}

/*
 * Releases the events held back while AdPlugIn.tgaQueueing was true. Once a second it checks for a
 * fetched advertising id together with either a known network UTC time or more than ten checks.
 * When that holds, it clears tgaQueueing and replays each queued message through TGAAdEvent or
 * TGAAdEventUTC under tgaLock. It then empties the queue and stops.
 */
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
                // Every check counts, including those made before the advertising id arrives. If
                // the id is already fetched, the eleventh check flushes even without network time.
                ++attempt;
                // Flush once the network time is known, or give up waiting after ten tries
                if(AdPlugIn.advertisingIdFetched && (0 != AdPlugIn.getRealNetUTCTimeSec() || attempt > 10)) {
                    // Cleared before the replay, so the replayed calls receive false as their
                    // queueing argument.
                    AdPlugIn.tgaQueueing = false;
                    AdPlugIn.tgaLock.lock();
                    if (!AdPlugIn.tgaQueue.isEmpty()) {
                        for (JSONObject message : AdPlugIn.tgaQueue) {
                            String eventType = message.getString(StringDecoder.decode(""));
                            if (eventType.contentEquals(StringDecoder.decode(""))) {
                                AdPlugIn.TGAAdEvent(message.getString(StringDecoder.decode("")), message.getJSONObject(StringDecoder.decode("")), AdPlugIn.tgaQueueing);
                            } else if (eventType.contentEquals(StringDecoder.decode(""))) {
                                // The stored date field is cast to Date, so the queue entry must
                                // hold a Date object there.
                                AdPlugIn.TGAAdEventUTC(message.getString(StringDecoder.decode("")), message.getJSONObject(StringDecoder.decode("")), (Date) message.get(StringDecoder.decode("")), AdPlugIn.tgaQueueing);
                            }
                        }
                        AdPlugIn.tgaQueue.clear();
                    }
                    AdPlugIn.tgaLock.unlock();
                    timeSynched = true;
                }
                // The thread still sleeps one second after flushing before the loop ends.
                Thread.sleep(1000);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            AdPlugIn.tgaLock.unlock();
        } catch (JSONException e) {
            e.printStackTrace();
            AdPlugIn.tgaLock.unlock();
        }
    }
}

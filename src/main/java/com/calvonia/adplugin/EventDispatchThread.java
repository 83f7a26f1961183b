/*
 * Runs a background loop over AdPurchaseReporter.pendingPurchases. While holding prefsLock it
 * reads each entry's flag bits and then reports it, removes it, or converts it into a
 * saved-purchase record. After releasing the lock it calls savePurchases, and only if that returns
 * true does it dispatch the collected records, reading product details from productMap under
 * listLock. The loop has no exit: after each pass it sleeps 10 seconds if the reporter's enabled
 * flag was set, otherwise 120 seconds.
 */
package com.calvonia.adplugin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.solbevio.premium.sudokupuzzle.StringDecoder;

class EventDispatchThread extends Thread {
    final AdPurchaseReporter eventQueue;

    EventDispatchThread(AdPurchaseReporter ed) {
        super();
        eventQueue = ed;
    }

    @Override
    public void run() {
        super.run();
        // Fresh work lists on each pass mean nothing carries over from an earlier pass.
        for (;;) {
            final List<String> toBeRemovedKeys = new ArrayList<>();
            final List<JSONObject> toBeSavedPurchases = new ArrayList<>();
            // Set when at least one entry gets the 16 mark; together with removals it decides
            // whether savePurchases runs.
            Boolean actuallyUpdated = false;
            final AdPurchaseReporter eventQueue = this.eventQueue;

            // The lock covers the scan and the removals only; the saving and dispatch below run
            // after unlock.
            AdPurchaseReporter.prefsLock.lock();
            for (Map.Entry<String,JSONObject> entry : AdPurchaseReporter.pendingPurchases.entrySet()) {
                final JSONObject value = entry.getValue();
                try {
                    int flags = value.getInt(StringDecoder.decode(""));

                    // Bit 1 is checked first. Such an entry goes to reportPurchaseToServer, and
                    // this loop does not remove it, because its flags can never equal 16.
                    if(1 == (flags & 1)) {
                        this.eventQueue.reportPurchaseToServer(value.getString(StringDecoder.decode("")), value.getString(StringDecoder.decode("")), value.getInt(StringDecoder.decode("")), 0);
                    } else if (2 == (flags & 2)) {
                        // With bit 1 clear and bit 2 set, the entry is only dropped from the map.
                        toBeRemovedKeys.add(entry.getKey());
                    } else {
                        // Bit 16 marks an entry that was already converted, so later passes skip
                        // it and it is not dispatched twice.
                        if (!((flags & 16) != 0)) {
                            JSONObject extras;
                            Boolean purchased;
                            value.getInt(StringDecoder.decode(""));
                            purchased = (value.getInt(StringDecoder.decode("")) != 0);
                            // One stored string field is itself JSON, and the purchase token is
                            // read from it.
                            extras = new JSONObject(value.getString(StringDecoder.decode("")));
                            String purchaseToken = extras.getString(StringDecoder.decode(""));
                            // The record holds the token, the purchased flag, two string fields
                            // and the map key, which the dispatch phase reads back by key.
                            JSONObject savedData = new JSONObject();
                            savedData.put(StringDecoder.decode(""), purchaseToken);
                            savedData.put(StringDecoder.decode(""), purchased);
                            savedData.put(StringDecoder.decode(""), value.getString(StringDecoder.decode("")));
                            savedData.put(StringDecoder.decode(""), value.getString(StringDecoder.decode("")));
                            savedData.put(StringDecoder.decode(""),entry.getKey());
                            toBeSavedPurchases.add(savedData);
                            // Mark the entry as queued for reporting
                            flags |= 16;
                            value.put(StringDecoder.decode(""), flags);
                            AdPurchaseReporter.pendingPurchases.put(entry.getKey(), value);
                            actuallyUpdated = true;
                        }
                    }

                    // Entries carrying only the "queued" flag are dropped from the pending map
                    if(16 == flags) {
                        // For example, flags 0 becomes 16 above and is removed in this same pass,
                        // while flags 4 becomes 20 and stays in the map marked.
                        toBeRemovedKeys.add(entry.getKey());
                    }


                } catch (JSONException je) {
                    // An entry whose fields cannot be read is logged and left out of this pass's
                    // work.
                    je.printStackTrace();
                }
            }
            // Removal waits until the scan ends, so the map is not changed structurally while its
            // entry set is being iterated.
            if(!toBeRemovedKeys.isEmpty()) {
                int i = 0;
                int l = toBeRemovedKeys.size();
                for(; i < l; ++i) {
                    AdPurchaseReporter.pendingPurchases.remove(toBeRemovedKeys.get(i));
                }
            }
            AdPurchaseReporter.prefsLock.unlock();
            // Saving runs only when this pass removed or marked something, and results are
            // dispatched only after a successful save.
            if((!toBeRemovedKeys.isEmpty() || actuallyUpdated) && eventQueue.savePurchases()) {
                int i = 0;
                int l = toBeSavedPurchases.size();
                for (; i < l; ++i) {
                    try {
                        JSONObject savedPurchaseResult = toBeSavedPurchases.get(i);
                        String productId = savedPurchaseResult.getString(StringDecoder.decode(""));
                        // listLock guards productMap and is released before dispatching, so
                        // listener calls do not run while it is held.
                        AdPurchaseReporter.listLock.lock();
                        final AdPurchaseReporter eventQueue2 = this.eventQueue;
                        AdPayload adPayload = eventQueue2.productMap.get(productId);
                        AdPurchaseReporter.listLock.unlock();

                        String extra = StringDecoder.decode("");
                        // With no matching product entry, extra keeps its decoded default and
                        // amount stays 0.
                        double amount = 0;
                        if(null != adPayload) {
                            extra = adPayload.extra;
                            // count is divided by 1000.0, so a count of 4990 gives an amount of
                            // 4.99.
                            amount = adPayload.count;
                            amount = amount / 1000.0;
                        }
                        // The second argument is always true here; the last one is the purchased
                        // flag stored in the record.
                        this.eventQueue.dispatchPurchaseResult(productId,true,extra,savedPurchaseResult.getString(StringDecoder.decode("")),savedPurchaseResult.getString(StringDecoder.decode("")),savedPurchaseResult.getBoolean(StringDecoder.decode("")));
                        eventQueue.trackPurchaseEvent(savedPurchaseResult.getString(StringDecoder.decode("")), productId, amount, extra);
                    } catch (JSONException je) {
                        je.printStackTrace();
                    }

                }
            }
            try {
                // enabled works as a one-shot request: it is cleared here, so only the next sleep
                // is shortened to 10 seconds.
                if(eventQueue.enabled) {
                    eventQueue.enabled = false;
                    Thread.sleep(10000);
                } else {
                    Thread.sleep(120000);
                }
            } catch (InterruptedException ie) {
                // An interrupt only cuts the sleep short, and the loop carries on.
                ie.printStackTrace();
            }
        }
    }
}

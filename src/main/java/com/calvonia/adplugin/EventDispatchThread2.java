/*
 * Background thread that wakes every five seconds and, once a delay in seconds has passed, replays
 * analytics calls that were queued as JSON objects for three backends. The first time the delay is
 * met it calls AdPlugIn.recordLaunch exactly once. On that tick and each one after it, every
 * backend whose flag is set has its lock taken, each queued event sent through the matching
 * AdPlugIn method, and its queue cleared. The thread ends once all three flags are true, or when
 * it is interrupted.
 */
package com.calvonia.adplugin;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import com.solbevio.premium.sudokupuzzle.StringDecoder;

final class EventDispatchThread2 extends Thread {
    /**
     * Delay in seconds, compared against elapsedTime, which grows by 5 per tick: a value of 12,
     * for example, is first met on the third tick at 15 s.
     */
    final int timeoutSeconds;

    EventDispatchThread2(int delay) {
        this.timeoutSeconds = delay;
    }

    public void run() {
        super.run();
        boolean shouldStop = false;
        boolean isStarted = false;
        int elapsedTime = 0;

        while (!shouldStop) {
            try {
                // The sleep comes first, so nothing runs before 5 s even when the delay is 0.
                Thread.sleep(5000);
                elapsedTime += 5;
                // Queued events are flushed only once the initial delay has passed
                if (elapsedTime >= this.timeoutSeconds) {
                    // isStarted limits recordLaunch to one call, however many ticks follow.
                    if (!isStarted) {
                        AdPlugIn.recordLaunch();
                        isStarted = true;
                    }

                    // A backend whose flag is still false keeps its queue untouched until a later
                    // tick.
                    if (AdPlugIn.galdeliaReady) {
                        // The lock is held across the whole replay and the clear(), so both run as
                        // one locked step.
                        AdPlugIn.galdeliaLock.lock();
                        if (!AdPlugIn.galdeliaQueue.isEmpty()) {
                            for (JSONObject event : AdPlugIn.galdeliaQueue) {
                                try {
                                    // The type field picks which AdPlugIn call an event goes
                                    // through. An event whose type matches no branch is skipped,
                                    // yet still removed by the clear() below.
                                    String eventType = event.getString(StringDecoder.decode(""));
                                    if (eventType.contentEquals(StringDecoder.decode(""))) {
                                        String productId = event.getString(StringDecoder.decode(""));
                                        String currency = event.getString(StringDecoder.decode(""));
                                        // getInt and getDouble also accept numeric strings and
                                        // throw JSONException only when the value can't be read as
                                        // a number.
                                        int quantity = event.getInt(StringDecoder.decode(""));
                                        double unitPrice = event.getDouble(StringDecoder.decode(""));
                                        String purchaseData = event.getString(StringDecoder.decode(""));
                                        String signature = event.getString(StringDecoder.decode(""));
                                        AdPlugIn.galdeliaPurchaseEvent(productId, currency, quantity, unitPrice, purchaseData, signature);
                                    } else if (eventType.contentEquals(StringDecoder.decode(""))) {
                                        String eventName = event.getString(StringDecoder.decode(""));
                                        // The value field is optional: without it the plain event
                                        // call is used, and with it the value overload.
                                        if (!event.has(StringDecoder.decode(""))) {
                                            AdPlugIn.galdeliaEvent(eventName);
                                        } else {
                                            int value = event.getInt(StringDecoder.decode(""));
                                            AdPlugIn.galdeliaEventWithValue(eventName, value);
                                        }
                                    }
                                } catch (JSONException | ClassCastException e) {
                                    // A call that can't be read back is dropped; the others are still replayed
                                    e.printStackTrace();
                                }
                            }
                            // clear() runs after every event has been tried, so events dropped by
                            // the catch are not kept for a retry.
                            AdPlugIn.galdeliaQueue.clear();
                        }
                        AdPlugIn.galdeliaLock.unlock();
                    }

                    if (AdPlugIn.facebookReady) {
                        AdPlugIn.facebookLock.lock();
                        if (!AdPlugIn.facebookQueue.isEmpty()) {
                            for (JSONObject event : AdPlugIn.facebookQueue) {
                                try {
                                    String eventType = event.getString(StringDecoder.decode(""));
                                    if (eventType.contentEquals(StringDecoder.decode(""))) {
                                        String eventName = event.getString(StringDecoder.decode(""));
                                        if (!event.has(StringDecoder.decode(""))) {
                                            AdPlugIn.facebookLogEvent(eventName);
                                        } else {
                                            // The parameters are stored in the JSONObject as an
                                            // android Bundle object, not as JSON, so they are read
                                            // with get() and cast; any other type lands in the
                                            // ClassCastException catch.
                                            Bundle parameters = (Bundle) event.get(StringDecoder.decode(""));
                                            AdPlugIn.FacebookEventWithBundle(eventName, parameters);
                                        }
                                    } else if (eventType.contentEquals(StringDecoder.decode(""))) {
                                        Bundle userProperties = (Bundle) event.get(StringDecoder.decode(""));
                                        AdPlugIn.setFacebookUserProperties(userProperties);
                                    } else if (eventType.contentEquals(StringDecoder.decode(""))) {
                                        // getDouble returns a primitive that is autoboxed to
                                        // Double here.
                                        Double price = event.getDouble(StringDecoder.decode(""));
                                        String currency = event.getString(StringDecoder.decode(""));
                                        AdPlugIn.FacebookLogPurchase(price, currency);
                                    }
                                } catch (JSONException | ClassCastException e) {
                                    e.printStackTrace();
                                }
                            }
                            AdPlugIn.facebookQueue.clear();
                        }
                        AdPlugIn.facebookLock.unlock();
                    }

                    // Firebase is gated by firebaseEnabled rather than by a ready flag like the
                    // other two backends.
                    if (AdPlugIn.firebaseEnabled) {
                        AdPlugIn.firebaseLock.lock();
                        if (!AdPlugIn.firebaseQueue.isEmpty()) {
                            for (JSONObject event : AdPlugIn.firebaseQueue) {
                                try {
                                    String eventType = event.getString(StringDecoder.decode(""));
                                    if (eventType.contentEquals(StringDecoder.decode(""))) {
                                        String eventName = event.getString(StringDecoder.decode(""));
                                        if (!event.has(StringDecoder.decode(""))) {
                                            AdPlugIn.firebaseEvent(eventName);
                                        } else {
                                            Bundle parameters = (Bundle) event.get(StringDecoder.decode(""));
                                            AdPlugIn.firebaseEvent(eventName, parameters);
                                        }
                                    } else if (eventType.contentEquals(StringDecoder.decode(""))) {
                                        // Both the property name and its value are read as
                                        // strings.
                                        String property = event.getString(StringDecoder.decode(""));
                                        String value = event.getString(StringDecoder.decode(""));
                                        AdPlugIn.firebaseSetUserProperty(property, value);
                                    }
                                } catch (JSONException | ClassCastException e) {
                                    e.printStackTrace();
                                }
                            }
                            AdPlugIn.firebaseQueue.clear();
                        }
                        AdPlugIn.firebaseLock.unlock();
                    }

                    // While any flag is false the loop keeps ticking every 5 s and keeps draining
                    // the queues of the backends that are already ready.
                    if (AdPlugIn.galdeliaReady && AdPlugIn.facebookReady && AdPlugIn.firebaseEnabled) {
                        shouldStop = true;
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                return;
            }
        }
    }
}

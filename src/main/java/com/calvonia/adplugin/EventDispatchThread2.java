package com.calvonia.adplugin;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import com.solbevio.premium.sudokupuzzle.StringDecoder;

final class EventDispatchThread2 extends Thread {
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
                Thread.sleep(5000);
                elapsedTime += 5;
                // Queued events are flushed only once the initial delay has passed
                if (elapsedTime >= this.timeoutSeconds) {
                    if (!isStarted) {
                        AdPlugIn.recordLaunch();
                        isStarted = true;
                    }

                    if (AdPlugIn.adClosed) {
                        AdPlugIn.eventLock.lock();
                        if (!AdPlugIn.jsonEventQueue.isEmpty()) {
                            for (JSONObject event : AdPlugIn.jsonEventQueue) {
                                try {
                                    String eventType = event.getString(StringDecoder.decode(""));
                                    if (eventType.contentEquals(StringDecoder.decode(""))) {
                                        String transactionId = event.getString(StringDecoder.decode(""));
                                        String productName = event.getString(StringDecoder.decode(""));
                                        int quantity = event.getInt(StringDecoder.decode(""));
                                        double price = event.getDouble(StringDecoder.decode(""));
                                        String currency = event.getString(StringDecoder.decode(""));
                                        String receipt = event.getString(StringDecoder.decode(""));
                                        AdPlugIn.galdeliaPurchaseEvent(transactionId, productName, quantity, price, currency, receipt);
                                    } else if (eventType.contentEquals(StringDecoder.decode(""))) {
                                        String eventName = event.getString(StringDecoder.decode(""));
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
                            AdPlugIn.jsonEventQueue.clear();
                        }
                        AdPlugIn.eventLock.unlock();
                    }

                    if (AdPlugIn.facebookReady) {
                        AdPlugIn.eventQueueLock.lock();
                        if (!AdPlugIn.eventQueue.isEmpty()) {
                            for (JSONObject event : AdPlugIn.eventQueue) {
                                try {
                                    String eventType = event.getString(StringDecoder.decode(""));
                                    if (eventType.contentEquals(StringDecoder.decode(""))) {
                                        String eventName = event.getString(StringDecoder.decode(""));
                                        if (!event.has(StringDecoder.decode(""))) {
                                            AdPlugIn.facebookLogEvent(eventName);
                                        } else {
                                            Bundle parameters = (Bundle) event.get(StringDecoder.decode(""));
                                            AdPlugIn.FacebookEventWithBundle(eventName, parameters);
                                        }
                                    } else if (eventType.contentEquals(StringDecoder.decode(""))) {
                                        Bundle userProperties = (Bundle) event.get(StringDecoder.decode(""));
                                        AdPlugIn.setFacebookUserProperties(userProperties);
                                    } else if (eventType.contentEquals(StringDecoder.decode(""))) {
                                        Double price = event.getDouble(StringDecoder.decode(""));
                                        String currency = event.getString(StringDecoder.decode(""));
                                        AdPlugIn.FacebookLogPurchase(price, currency);
                                    }
                                } catch (JSONException | ClassCastException e) {
                                    e.printStackTrace();
                                }
                            }
                            AdPlugIn.eventQueue.clear();
                        }
                        AdPlugIn.eventQueueLock.unlock();
                    }

                    if (AdPlugIn.firebaseEnabled) {
                        AdPlugIn.eventLock2.lock();
                        if (!AdPlugIn.pendingEvents.isEmpty()) {
                            for (JSONObject event : AdPlugIn.pendingEvents) {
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
                                        String property = event.getString(StringDecoder.decode(""));
                                        String value = event.getString(StringDecoder.decode(""));
                                        AdPlugIn.firebaseSetUserProperty(property, value);
                                    }
                                } catch (JSONException | ClassCastException e) {
                                    e.printStackTrace();
                                }
                            }
                            AdPlugIn.pendingEvents.clear();
                        }
                        AdPlugIn.eventLock2.unlock();
                    }

                    if (AdPlugIn.adClosed && AdPlugIn.facebookReady && AdPlugIn.firebaseEnabled) {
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

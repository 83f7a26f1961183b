// Stand-in for the Facebook SDK's App Events (an analytics service, not served here): what the app logs (events'
// names, purchases, user properties) is kept in this process, so a run can show what was sent.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class AppEventsLogger {
    private static final List<Event> events = new ArrayList<>();
    private static final List<Purchase> purchases = new ArrayList<>();
    private static final Bundle userProperties = new Bundle();

    public static final class Event {
        public final String name;

        Event(String name) {
            this.name = name;
        }
    }

    public static final class Purchase {
        public final double amount;
        public final String currency;

        Purchase(double amount, String currency) {
            this.amount = amount;
            this.currency = currency;
        }
    }

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName, Bundle parameters) {
        synchronized (events) {
            // The parameters are dropped and only the event's name is kept; the SDK sends the
            // parameters with the event.
            events.add(new Event(eventName));
        }
    }

    public void logPurchase(double amount, String currency) {
        synchronized (purchases) {
            purchases.add(new Purchase(amount, currency));
        }
    }

    public static void updateUserProperties(Bundle parameters) {
        synchronized (userProperties) {
            userProperties.putAll(parameters);
        }
    }

    public static List<Event> getEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    public static List<Purchase> getPurchases() {
        synchronized (purchases) {
            return new ArrayList<>(purchases);
        }
    }

    public static Bundle getUserProperties() {
        synchronized (userProperties) {
            return new Bundle(userProperties);
        }
    }
}

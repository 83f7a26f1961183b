/*
 * Keeps AdPlugIn.serverTimeSeconds as a running server clock in seconds. It reads the HTTP Date
 * header from one of three rotating URLs, or from a fixed URL when the device locale's country
 * matches, and then advances the cached value by one on each one-second pass until the tick
 * counter wraps. On each successful read it also passes date and device properties to
 * setTGARoiUserPropertiesOnce, and it stores the first server time in SharedPreferences. Failures
 * rotate to the next URL and wait ten seconds, adding ten to the clock if it is already set.
 */
package com.calvonia.adplugin;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.solbevio.premium.sudokupuzzle.StringDecoder;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONObject;

final class ServerTimeSyncThread extends Thread {
    @Override
    public void run() {
        String[] urls = {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")};
        int urlIndex = 0;
        while (true) {
            long sleepMs = 1000;
            HttpURLConnection con = null;
            try {
                // While the tick counter runs, the cached server time is advanced locally instead of queried.
                if (0 != AdPlugIn.syncTickCount) {
                    ++AdPlugIn.serverTimeSeconds;
                    ++AdPlugIn.syncTickCount;
                    // After a successful query the counter runs from 1 to 60, so 59 local
                    // one-second ticks pass before it wraps to 0 and the next pass queries again.
                    if (AdPlugIn.syncTickCount >= 60)
                        AdPlugIn.syncTickCount = 0;
                } else {
                    // urlIndex picks the URL in turn; the locale check below can replace it, but
                    // the index still advances.
                    URL serverUrl = new URL(urls[urlIndex]);
                    if (AdPlugIn.activity.getResources().getConfiguration().locale.getCountry().contentEquals(StringDecoder.decode(""))) {
                        serverUrl = new URL(StringDecoder.decode(""));
                    }

                    con = (HttpURLConnection) serverUrl.openConnection();
                    con.connect();
                    // The index moves on only after connect succeeds; on failure the catch block
                    // advances it instead.
                    ++urlIndex;
                    if (urlIndex >= urls.length) {
                        urlIndex = 0;
                    }

                    // getDate gives the Date header in milliseconds, or 0 when the header is
                    // missing; dividing by 1000 yields seconds, e.g. 5123 ms becomes 5.
                    long serverTimeMs = con.getDate();
                    if (0 != serverTimeMs) {
                        AdPlugIn.serverTimeSeconds = serverTimeMs;
                        AdPlugIn.serverTimeSeconds /= 1000;
                        ++AdPlugIn.syncTickCount;
                        // getDate is called again here and reads the same header, this time to
                        // build the formatted date text.
                        Date serverDate = new Date(con.getDate());
                        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""));
                        sdf.setTimeZone(TimeZone.getTimeZone(StringDecoder.decode("")));

                        String serverDateText = sdf.format(serverDate);

                        JSONObject properties = new JSONObject();
                        properties.put(StringDecoder.decode(""), serverDateText);
                        // Falls back to the locale's country when AdPlugIn reports an empty
                        // country code.
                        String countryCode = AdPlugIn.getCountryCode();
                        if (countryCode.isEmpty()) {
                            countryCode = AdPlugIn.activity.getResources().getConfiguration().locale.getCountry();
                        }

                        properties.put(StringDecoder.decode(""), countryCode);
                        properties.put(StringDecoder.decode(""), StringDecoder.decode(""));
                        properties.put(StringDecoder.decode(""), Build.BRAND + " " + Build.MODEL);
                        properties.put(StringDecoder.decode(""), StringDecoder.decode("") + Build.VERSION.RELEASE
                                + StringDecoder.decode("") +Build.VERSION.SDK_INT+ StringDecoder.decode("")+Build.CPU_ABI);
                        AdPlugIn.setTGARoiUserPropertiesOnce(properties);
                        // Saved only on the first successful query, while firstServerTime is still
                        // 0; later syncs leave both the field and the stored preference unchanged.
                        if (0 == AdPlugIn.firstServerTime) {
                            AdPlugIn.firstServerTime = AdPlugIn.serverTimeSeconds;
                            SharedPreferences prefs = AdPlugIn.activity.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putLong(StringDecoder.decode(""), AdPlugIn.serverTimeSeconds);
                            editor.apply();
                        }

                        Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                    } else if (0 != AdPlugIn.serverTimeSeconds) {
                        ++AdPlugIn.serverTimeSeconds;
                        ++AdPlugIn.syncTickCount;
                        if (AdPlugIn.syncTickCount >= 60)
                            AdPlugIn.syncTickCount = 0;
                    } else {
                        if (0 != AdPlugIn.serverTimeSeconds) {
                            AdPlugIn.serverTimeSeconds += 10;
                        }
                        sleepMs = 10000;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
                // Rotates to the next URL so a failing server is skipped on the retry.
                ++urlIndex;
                if (urlIndex >= urls.length) {
                    urlIndex = 0;
                }
                // Adds 10 to a running clock to cover the 10-second sleep below.
                if (0 != AdPlugIn.serverTimeSeconds) {
                    AdPlugIn.serverTimeSeconds += 10;
                }
                sleepMs = 10000;
            } finally {
                // Runs for both outcomes, so the connection is released after each query.
                if (null != con) {
                    con.disconnect();
                }
            }

            try {
                Thread.sleep(sleepMs);
            } catch(InterruptedException ex) {
                ex.printStackTrace();
            }
        }
    }
}

package com.calvonia.adplugin;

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
        int number = 0;
        while (true) {
            long sleepMs = 1000;
            HttpURLConnection con = null;
            try {
                // While the tick counter runs, the cached server time is advanced locally instead of queried.
                if (0 != AdPlugIn.syncTickCount) {
                    ++AdPlugIn.serverTimeSeconds;
                    ++AdPlugIn.syncTickCount;
                    if (AdPlugIn.syncTickCount >= 60)
                        AdPlugIn.syncTickCount = 0;
                } else {
                    URL server_url = new URL(urls[number]);
                    if (AdPlugIn.activity.getResources().getConfiguration().locale.getCountry().contentEquals(StringDecoder.decode(""))) {
                        server_url = new URL(StringDecoder.decode(""));
                    }

                    con = (HttpURLConnection) server_url.openConnection();
                    con.connect();
                    ++number;
                    if (number >= urls.length) {
                        number = 0;
                    }

                    long tsLong = con.getDate();
                    if (0 != tsLong) {
                        AdPlugIn.serverTimeSeconds = tsLong;
                        AdPlugIn.serverTimeSeconds /= 1000;
                        ++AdPlugIn.syncTickCount;
                        Date tdate = new Date(con.getDate());
                        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""));
                        sdf.setTimeZone(TimeZone.getTimeZone(StringDecoder.decode("")));

                        String tts = sdf.format(tdate);

                        JSONObject tga_props = new JSONObject();
                        tga_props.put(StringDecoder.decode(""), tts);
                        String tcountry_code = AdPlugIn.getCountryCode();
                        if (tcountry_code.isEmpty()) {
                            tcountry_code = AdPlugIn.activity.getResources().getConfiguration().locale.getCountry();
                        }

                        tga_props.put(StringDecoder.decode(""), tcountry_code);
                        tga_props.put(StringDecoder.decode(""), StringDecoder.decode(""));
                        tga_props.put(StringDecoder.decode(""), Build.BRAND + " " + Build.MODEL);
                        tga_props.put(StringDecoder.decode(""), StringDecoder.decode("") + Build.VERSION.RELEASE
                                + StringDecoder.decode("") +Build.VERSION.SDK_INT+ StringDecoder.decode("")+Build.CPU_ABI);
                        AdPlugIn.setTGARoiUserPropertiesOnce(tga_props);
                        if (0 == AdPlugIn.firstServerTime) {
                            AdPlugIn.firstServerTime = AdPlugIn.serverTimeSeconds;
                            SharedPreferences sp = AdPlugIn.activity.getSharedPreferences(StringDecoder.decode(""), 0);
                            SharedPreferences.Editor sp_editor = sp.edit();
                            sp_editor.putLong(StringDecoder.decode(""), AdPlugIn.serverTimeSeconds);
                            sp_editor.apply();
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
                ++number;
                if (number >= urls.length) {
                    number = 0;
                }
                if (0 != AdPlugIn.serverTimeSeconds) {
                    AdPlugIn.serverTimeSeconds += 10;
                }
                sleepMs = 10000;
            } finally {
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

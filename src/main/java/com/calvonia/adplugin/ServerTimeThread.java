/*
 * Reads the Date header from one of two URLs, chosen by the activity's locale country, and stores
 * it in AdPlugIn.serverDateSeconds in seconds. A failure is logged, and the field keeps its old
 * value.
 */
package com.calvonia.adplugin;

import android.util.Log;

import com.solbevio.premium.sudokupuzzle.StringDecoder;

import java.net.HttpURLConnection;
import java.net.URL;

final class ServerTimeThread extends Thread {
    @Override
    public void run() {
        URL serverUrl;
        HttpURLConnection urlConnection = null;
        try {
            serverUrl = new URL(StringDecoder.decode(""));
            if (AdPlugIn.activity.getResources().getConfiguration().locale.getCountry().contentEquals(StringDecoder.decode(""))) {
                serverUrl = new URL(StringDecoder.decode(""));
            }
            urlConnection = (HttpURLConnection) serverUrl.openConnection();
            urlConnection.connect();
            // getDate returns milliseconds since the epoch, or 0 when the header is missing; the
            // division turns, for example, 5000 into 5.
            AdPlugIn.serverDateSeconds = urlConnection.getDate();
            AdPlugIn.serverDateSeconds /= 1000;
            Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
        } finally {
            // Disconnecting in finally releases the connection whether the request succeeded or
            // failed.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }
}

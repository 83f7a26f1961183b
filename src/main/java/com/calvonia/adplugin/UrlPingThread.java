/*
 * Sends one HTTP request to the given URL on its own thread and discards the reply.
 * getResponseCode forces the request to be sent, the connection is then closed, and a malformed
 * URL or network error is only printed.
 */
package com.calvonia.adplugin;

import java.net.HttpURLConnection;
import java.net.URL;

final class UrlPingThread extends Thread {
    final String url;

    UrlPingThread(String url) {
        super();
        this.url = url;
    }

    @Override
    public void run() {
        try {
            URL target = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) target.openConnection();
            conn.getResponseCode();
            conn.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

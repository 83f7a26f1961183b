package com.calvonia.adplugin;

import java.net.HttpURLConnection;
import java.net.URL;

final class UrlPingThread extends Thread {
    final String url;

    UrlPingThread(String u) {
        super();
        url = u;
    }

    @Override
    public void run() {
        try {
            URL obj = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) obj.openConnection();
            conn.getResponseCode();
            conn.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

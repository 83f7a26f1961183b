/*
 * Background thread that fetches baseUrl and buffers the whole response body in memory. It
 * publishes the result through AdPlugIn's static fields: downloadedText and downloadTime on
 * success, downloadFailed on any exception.
 */
package com.calvonia.adplugin;

import com.solbevio.premium.sudokupuzzle.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

final class HttpDownloadThread extends Thread {
    final String baseUrl;
    HttpDownloadThread(final String baseUrl) { this.baseUrl = baseUrl; }
    @Override
    public void run() {
        HttpURLConnection con = null;
        ByteArrayOutputStream baos = null;
        try {
            con = (HttpURLConnection) (new URL(baseUrl)).openConnection();
            baos = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int length = 0;
            while ((length = con.getInputStream().read(buf)) != -1) {
                baos.write(buf, 0, length);
            }
            // downloadedText is set before downloadTime, and a failure touches neither, so values
            // from an earlier download stay in place.
            AdPlugIn.downloadedText = baos.toString(StringDecoder.decode(""));
            AdPlugIn.downloadTime = new Date();
        } catch (Exception e) {
            AdPlugIn.downloadFailed = true;
            e.printStackTrace();
        } finally {
            try {
                if (null != baos)
                    baos.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            // The connection is released whether the read succeeded or threw.
            if (null != con)
                con.disconnect();
        }
    }
}

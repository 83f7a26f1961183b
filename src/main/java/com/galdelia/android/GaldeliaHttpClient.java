/*
 * Sends HTTP requests through HttpURLConnection. send and get both go through connectWithRetry,
 * which opens a fresh connection up to 10 times, waiting one second longer before each retry,
 * until the status is 200, 202 or 204. send returns true only for those statuses after reading the
 * body; get appends the built query to the URL and returns the response text, or null if the
 * request fails before the body is read. Streams are closed and connections disconnected in
 * finally blocks, and exceptions are printed, not thrown.
 */
package com.galdelia.android;

import android.net.Uri;
import android.util.Log;

import com.solbevio.premium.sudokupuzzle.StringDecoder;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;

class GaldeliaHttpClient {
    /**
     * Decoded once when the class loads and used as the tag for every log line here.
     */
    private static final String tag = StringDecoder.decode("");

    boolean send(String url, Map<String, String> parameters, Map<String, String> headers) {
        Log.d(GaldeliaHttpClient.tag, StringDecoder.decode(""));

        boolean result = false;
        InputStream in = null;
        HttpURLConnection connection = null;

        try {
            // Retries and the success-code check happen inside connectWithRetry before this
            // returns.
            connection = connectWithRetry(new URL(url), StringDecoder.decode(""), parameters, headers);

            if (connection == null) {
                return false;
            }

            int status = connection.getResponseCode();

            // Any 2xx passes this check, but result is true only for 200, 202 or 204, the codes
            // connectWithRetry accepts; for example 201 reads the body and still returns false.
            if (status >= 200 && status <= 299) {
                // Gather up response
                in = connection.getInputStream();
                if (in != null) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                    StringBuilder response = new StringBuilder();
                    String line = null;
                    while ((line = reader.readLine()) != null) {
                        // Each line gets a trailing newline, so the text ends with one even when
                        // the body did not.
                        response.append(line + "\n");
                    }
                    String responseText = response.toString();
                    // The stream is closed again in finally; per Closeable, closing an already
                    // closed stream has no effect.
                    reader.close();

                    Log.d(GaldeliaHttpClient.tag, StringDecoder.decode("") + parameters);
                    Log.d(GaldeliaHttpClient.tag, StringDecoder.decode("") + responseText);

                } else {
                    return false;
                }
                result = (status == 200 || status == 202 || status == 204);
            } else {
                return false;
            }

        } catch (Exception e) {
            // Any exception, such as a malformed URL or an interrupted retry sleep, is printed and
            // leaves result false.
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // The early returns above also pass through this block, so the connection is
            // disconnected on every exit.
            if (connection != null) {
                connection.disconnect();
            }
        }

        // connection keeps its reference after disconnect, so this only tells whether a connection
        // was obtained at all.
        if (connection != null) {
            Log.d(GaldeliaHttpClient.tag, StringDecoder.decode(""));
        } else {
            Log.d(GaldeliaHttpClient.tag, StringDecoder.decode(""));
        }

        return result;
    }

    String get(String url, Map<String, String> parameters) {
        Log.d(GaldeliaHttpClient.tag, StringDecoder.decode(""));

        InputStream in = null;
        HttpURLConnection connection = null;
        // Stays null unless a response body was read.
        String jsonString = null;

        try {
            // Append the encoded parameters to the URL
            String queryString = buildQuery(parameters, true);
            // The query was built with encode true, so keys and values are escaped by Uri.encode;
            // the separator joining it to url is a decoded constant.
            url += StringDecoder.decode("") + queryString;

            // Uses the same retry loop, with no headers or body parameters because they are
            // already in the URL.
            connection = openConnection(new URL(url));

            if (connection == null) {
                return null;
            }

            int status = connection.getResponseCode();

            if (status >= 200 && status <= 299) {
                // Gather up response
                in = connection.getInputStream();

                if (in != null) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in));

                    StringBuilder response = new StringBuilder();
                    String line = null;

                    while ((line = reader.readLine()) != null) {
                        response.append(line + "\n");
                    }

                    jsonString = response.toString();
                    reader.close();
                    Log.d(GaldeliaHttpClient.tag, StringDecoder.decode("") + jsonString);
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (connection != null) {
                connection.disconnect();
            }
        }

        Log.d(GaldeliaHttpClient.tag, StringDecoder.decode(""));

        return jsonString;
    }

    /**
     * Calls connectWithRetry with a fixed decoded method name and no parameters or headers.
     */
    private HttpURLConnection openConnection(URL url) throws InterruptedException, IOException {
        return this.connectWithRetry(url, StringDecoder.decode(""), null, null);
    }

    /**
     * Returns the first connection answering 200, 202 or 204; other statuses, including redirects,
     * are disconnected and retried, up to 10 attempts in all.
     */
    private HttpURLConnection connectWithRetry(URL url, String method, Map<String, String> parameters,
            Map<String, String> headers) throws InterruptedException, IOException {
        HttpURLConnection connection = null;
        int retries = 0;

        do {
            if (retries > 0) {
                // Linear backoff: retry n waits n seconds, so ten attempts wait 1+2+...+9 = 45
                // seconds in total before the last one.
                Thread.sleep(retries * 1000);
            }

            // A new connection is opened on each attempt because an HttpURLConnection carries only
            // one request.
            connection = (HttpURLConnection) url.openConnection();

            // Headers
            if (headers != null && headers.size() > 0) {
                Iterator<Map.Entry<String, String>> hIterator = headers.entrySet().iterator();

                while (hIterator.hasNext()) {
                    Map.Entry<String, String> pairs = hIterator.next();
                    connection.setRequestProperty(pairs.getKey(), pairs.getValue());
                }
            }

            // Only when method equals this decoded constant are the parameters written as an
            // unencoded body; any other method only sets the request method and sends no body.
            if (method.equals(StringDecoder.decode(""))) {
                String queryString = buildQuery(parameters, false);
                byte[] postBody = queryString.getBytes();

                connection.setDoOutput(true);
                connection.setDoInput(true);
                // A timeout of 0 makes HttpURLConnection wait indefinitely to connect and to read.
                connection.setConnectTimeout(0);
                connection.setReadTimeout(0);
                // Chunk length 0 selects the default chunk size, so the body is streamed in
                // chunks.
                connection.setChunkedStreamingMode(0);
                // Redirects are not followed, so a 3xx reply counts as a failed attempt.
                connection.setInstanceFollowRedirects(false);
                connection.setRequestMethod(StringDecoder.decode(""));
                connection.setRequestProperty(StringDecoder.decode(""), StringDecoder.decode(""));
                connection.setRequestProperty(StringDecoder.decode(""), StringDecoder.decode(""));

                // An empty parameter map yields an empty body, and then this header is not set.
                if (postBody.length > 0) {
                    connection.setRequestProperty(StringDecoder.decode(""), Integer.toString(queryString.getBytes().length));
                }

                connection.setUseCaches(false);

                // Send request
                DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
                wr.write(queryString.getBytes(StringDecoder.decode("")));
                wr.flush();
                wr.close();
            } else {
                connection.setRequestMethod(StringDecoder.decode(""));
            }

            // For the branch without a body, reading the response code is what connects and sends
            // the request.
            int responseCode = connection.getResponseCode();

            if (responseCode == 200 || responseCode == 202 || responseCode == 204) { // success codes
                return connection;
            }

            connection.disconnect();
            retries++;

        } while (retries < 10);

        // After the tenth failure this is the last connection, already disconnected, not null.
        return connection;
    }

    /**
     * Joins each entry as key, decoded separator, value, with another decoded separator between
     * entries, in the map's iteration order. With encode true, Uri.encode escapes keys and values;
     * with false they are copied as they are. A null map gives an empty string.
     */
    static String buildQuery(Map<String, String> parameters, boolean encode) {
        String queryString = "";

        if (parameters != null) {
            Iterator<Map.Entry<String, String>> pIterator = parameters.entrySet().iterator();

            while (pIterator.hasNext()) {
                if (queryString.length() > 0) {
                    queryString += StringDecoder.decode("");
                }

                Map.Entry<String, String> pairs = pIterator.next();

                if (encode) {
                    queryString += Uri.encode(pairs.getKey()) + StringDecoder.decode("") + Uri.encode(pairs.getValue());
                } else {
                    queryString += pairs.getKey() + StringDecoder.decode("") + pairs.getValue();
                }
            }
        }

        return queryString;
    }
}

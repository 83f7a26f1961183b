/*
 * Fetches configuration text over HTTP on a single background thread and reports to a
 * ConfigListener. startLoad submits a ConfigLoadTask built from this loader and immediately shuts
 * the executor down, so each ConfigLoader carries out exactly one load. fetchText reads the whole
 * response body as a string.
 */
package com.calvonia.promotion;

import android.app.Activity;

import com.solbevio.premium.sudokupuzzle.StringDecoder;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class ConfigLoader {
	public interface ConfigListener {
		void onLoaded(PromotionStore store);

		void onFailure(int errCode);
	}

	/**
	 * A weak reference, so a pending load does not keep the Activity from being garbage collected.
	 */
	WeakReference<Activity> activityRef;
	String url;
	ConfigListener listener;
	ExecutorService executor;

	public ConfigLoader(Activity activity, String url, ConfigListener listener) {
		activityRef = new WeakReference<Activity>(activity);
		this.url = url;
		this.listener = listener;
		executor = Executors.newFixedThreadPool(1);
	}

	/**
	 * Builds the result by appending every line plus "\n". A trailing newline is therefore always
	 * present, and CRLF line endings become LF. The charset name comes from StringDecoder. Any
	 * exception, whether from the network, the charset or reading, is printed and makes the method
	 * return null.
	 */
	final String fetchText(String url) {
		String text = null;
		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpResponse resp = httpclient.execute(new HttpGet(url));
			HttpEntity entity = resp.getEntity();
			InputStream inputStream = entity.getContent();
			InputStreamReader inputStreamReader = new InputStreamReader(inputStream,
					StringDecoder.decode(""));

			BufferedReader reader = new BufferedReader(inputStreamReader, 8);
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
			inputStream.close();
			text = sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return text;
	}

	public void startLoad() {
		executor.submit(new ConfigLoadTask(this));
		// shutdown lets the task already submitted run to completion but rejects new work, so a
		// second startLoad on the same loader throws RejectedExecutionException.
		executor.shutdown();
	}
}

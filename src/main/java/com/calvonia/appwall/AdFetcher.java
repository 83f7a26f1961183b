/*
 * Downloads a URL's body as text on a single background thread and reports back through
 * AdListener2. The constructor builds a one-thread executor, and execute hands it a FetchTask
 * built from this fetcher. fetchText does the blocking HTTP GET.
 */
package com.calvonia.appwall;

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

public class AdFetcher {
	ExecutorService executor;
	Activity activity;
    WeakReference<Activity> activityRef;
	AdListener2 listener;
	String url;

	public AdFetcher(Activity activity, String url, AdListener2 listener) {
        this.activityRef = new WeakReference<>(activity);
		this.activity = activity;
		this.url = url;
		this.listener = listener;
		executor = Executors.newFixedThreadPool(1);
	}

	/**
	 * Reads the body line by line using a charset named by a decoded string and puts "\n" back
	 * after each line, so every line ending becomes "\n" and a non-empty body always ends with
	 * one. Any exception, such as a network error or an unknown charset name, makes the method
	 * return null.
	 */
	final String fetchText(String url) {
		try {
			HttpClient httpClient = new DefaultHttpClient();
			HttpGet httpGet = new HttpGet(url);
			HttpResponse httpResponse = httpClient.execute(httpGet);
			HttpEntity httpEntity = httpResponse.getEntity();
			InputStream is = httpEntity.getContent();
			BufferedReader reader = new BufferedReader(new InputStreamReader(is, StringDecoder.decode("")), 8);
			StringBuilder sb = new StringBuilder();
			String nextLine;
			while ((nextLine = reader.readLine()) != null) {
				sb.append(nextLine + "\n");
			}
			is.close();
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public void execute() {
		executor.submit(new FetchTask(this));
		// The task already submitted still runs after shutdown, but a second call to execute is
		// rejected with RejectedExecutionException, so each fetcher can fetch only once.
		executor.shutdown();
	}

	public interface AdListener2 {

		void onSuccess(AdList adList);

		void onFailure(int errCode);
	}

}

/*
 * Shows a full-screen loading screen with no title bar, runs MultiDex installation and a
 * manifest-version save on a background AsyncTask, then finishes the activity and exits the
 * process. Back presses are ignored while the screen is up.
 */
package com.calvonia.adplugin;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.multidex.MultiDex;

import com.solbevio.premium.sudokupuzzle.StringDecoder;

public class LoadResActivity extends Activity {

	@Override
	public void onBackPressed() {

	}

	class LoadAppTask extends AsyncTask {

		@Override
		protected void onPostExecute(Object result) {

			finish();
			// Exiting ends the whole process right after finishing, whether or not the background
			// work succeeded.
			System.exit(0);
		}

		@Override
		protected Object doInBackground(Object[] params) {

			try {
				MultiDex.install(LoadResActivity.this.getApplication());
				((WfApp) LoadResActivity.this.getApplication()).saveManifestVersion(LoadResActivity.this.getApplication());

			} catch (Exception e) {
				// Any exception is logged and swallowed, so onPostExecute still runs and the
				// process still exits.
				Log.e(StringDecoder.decode(""), e.getLocalizedMessage());
			}

			return null;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is added, so this call comes before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.layout_load);

		new LoadAppTask().execute();
	}

}

/*
 * Handles a failed Firebase Storage operation. When the object is not found, it sends metadata
 * built from keysJson with every key set to "0". Any other error code, or keysJson that cannot be
 * parsed, reports a metadata failure instead.
 */
package com.calvonia.adplugin;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.storage.StorageException;
import com.solbevio.premium.sudokupuzzle.StringDecoder;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

final class StorageFailureListener implements OnFailureListener {
	final String keysJson;

	StorageFailureListener(String keysJson) {
		this.keysJson = keysJson;
	}

	@Override
	public void onFailure(Exception e) {
		String strErrorMsg = e.getMessage();
		Log.e(StringDecoder.decode(""), StringDecoder.decode("") + strErrorMsg);

		if (((StorageException)e).getErrorCode() == StorageException.ERROR_OBJECT_NOT_FOUND) {
			try {
				JSONObject defaults = new JSONObject();
				JSONObject keysObject = new JSONObject(keysJson);
				// loop
				Iterator<String> objKeys = keysObject.keys();
				while (objKeys.hasNext()) {
					// Each key maps to the string "0" whatever its value, so {"a":5,"b":"x"} sends
					// {"a":"0","b":"0"}.
					defaults.put(objKeys.next(), String.valueOf(0));
				}
				AdPlugIn.sendFirebaseMetaData(defaults.toString());

			} catch (JSONException e1) {
				e1.printStackTrace();

				AdPlugIn.onMetaDataFailed();
			}
		}
		else {
			AdPlugIn.onMetaDataFailed();
		}
	}
}

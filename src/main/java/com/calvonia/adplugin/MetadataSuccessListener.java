/*
 * Reads a set of custom metadata values from a Firebase Storage object and forwards them to
 * AdPlugIn as a JSON string.
 */
package com.calvonia.adplugin;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.StorageMetadata;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import com.solbevio.premium.sudokupuzzle.StringDecoder;

final class MetadataSuccessListener implements OnSuccessListener<StorageMetadata>
{
	/**
	 * Only the key names of this JSON object are used; its values are ignored.
	 */
	final String keysJson;

	MetadataSuccessListener(String keysJson) {
		super();
		this.keysJson = keysJson;
	}

	@Override
	public void onSuccess(StorageMetadata storageMetadata) {
		Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
		try {
			JSONObject keyValues = new JSONObject();
			JSONObject keysJsonObj = new JSONObject(keysJson);
			Iterator<?> keys = keysJsonObj.keys();
			// Every requested key appears in the output, for example keys a and b with only a set
			// to 5 on the object give {"a":"5","b":"0"}.
			while (keys.hasNext()) {
				String key = (String) keys.next();
				if (storageMetadata.getCustomMetadata(key) != null)
					keyValues.put(key, storageMetadata.getCustomMetadata(key));
				else {
					// Default to 0 if not found
					keyValues.put(key, String.valueOf(0));
				}
			}

			AdPlugIn.sendFirebaseMetaData(keyValues.toString());
		} catch (JSONException ex) {
			ex.printStackTrace();
			AdPlugIn.onMetaDataFailed();
		}
	}
}

package com.calvonia.adplugin;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.storage.StorageException;
import com.solbevio.premium.sudokupuzzle.StringDecoder;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

final class StorageFailureListener implements OnFailureListener {
	final String json;

	StorageFailureListener(String boolJson) {
		json = boolJson;
	}

	@Override
	public void onFailure(Exception e) {
		String strErrorMsg = e.getMessage();
		Log.e(StringDecoder.decode(""), StringDecoder.decode("") + strErrorMsg);

		if (((StorageException)e).getErrorCode() == StorageException.ERROR_OBJECT_NOT_FOUND) {
			try {
				JSONObject defValue = new JSONObject();
				JSONObject json2 = new JSONObject(json);
				// loop
				Iterator<String> objKeys = json2.keys();
				while (objKeys.hasNext()) {
					defValue.put(objKeys.next(), String.valueOf(0));
				}
				AdPlugIn.sendFirebaseMetaData(defValue.toString());

			} catch (JSONException e1) {
				e1.printStackTrace();

				AdPlugIn.onMetaDataFailed();
			}
		}
		else {
			AdPlugIn.onMetaDataFailed();
		}
	}
};

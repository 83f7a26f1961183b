/*
 * Copies one asset bundled with the app, opened through the shared AdPlugIn activity, to the file
 * at filePath in 1024-byte chunks when run.
 */
package com.calvonia.adplugin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

final class AssetCopyTask implements Runnable {
	final String filePath;
	final String assetName;

	AssetCopyTask(String filePath, String assetName) {
		this.filePath = filePath;
		this.assetName = assetName;
	}

	@Override
	public void run() {
		try (InputStream ins = AdPlugIn.activity.getAssets().open(assetName);
				FileOutputStream fos = new FileOutputStream(new File(filePath))) {
			byte[] bytes = new byte[1024];
			int length;
			while ((length = ins.read(bytes)) != -1) {
				fos.write(bytes, 0, length);
			}
			fos.flush();

		} catch (Exception e) {
			// Any failure, whether the asset is absent or the path cannot be written, is only
			// printed, and run returns normally.
			e.printStackTrace();
		}
	}
};

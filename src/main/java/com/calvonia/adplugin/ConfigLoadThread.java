/*
 * Picks a config variant for the user's country on a background thread and saves it with
 * AdPlugIn.saveConfigVariant. It first polls shared AdPlugIn status fields once a second until a
 * deep link or the remote config is ready and the fetch status and adType are known. The config
 * string is then split into a name, a type and pairs of variant and country list. The country
 * comes from the cached network lookup when fetchStatus is 1, and otherwise from the device
 * locale.
 */
package com.calvonia.adplugin;

import android.content.Context;
import android.content.SharedPreferences;

import com.solbevio.premium.sudokupuzzle.StringDecoder;

import java.util.Arrays;
import java.util.List;

final class ConfigLoadThread extends Thread {
	@Override
	public void run() {
		super.run();

		// read stored values from preferences
		SharedPreferences prefs = AdPlugIn.activity.getSharedPreferences(
				StringDecoder.decode(""), Context.MODE_PRIVATE);
		AdPlugIn.configName = prefs.getString(StringDecoder.decode(""), "");
		AdPlugIn.configVariant = prefs.getString(StringDecoder.decode(""),
				"");

		// The loop exists only to wait: each path past the waits ends in break or return, so the
		// parse below runs at most once.
		while (AdPlugIn.remoteConfigEnabled || !AdPlugIn.deepLink.isEmpty()) {
			// With no deep link, a remote config status of 0 ends the thread and -1 sleeps a
			// second before checking again.
			if (1 != AdPlugIn.remoteConfigStatus
					&& AdPlugIn.deepLink.isEmpty()) {
				if (0 == AdPlugIn.remoteConfigStatus)
					break;
				else if (-1 == AdPlugIn.remoteConfigStatus) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
						break;
					}
				}
				continue;
			}

			// Waits for the country fetch and for adType to leave -1 before either is used.
			if (-1 == AdPlugIn.fetchStatus) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
					break;
				}
				continue;
			}

			if (-1 == AdPlugIn.adType) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
					break;
				}
				continue;
			}

			String strCountry = null;

			if (1 == AdPlugIn.fetchStatus)
				strCountry = AdPlugIn.getCachedNetCountry();
			else
				strCountry = AdPlugIn.activity.getResources().getConfiguration().locale
						.getCountry();

			// A missing or empty cached country falls back to the locale, so strCountry is set
			// before toUpperCase.
			if (null == strCountry || strCountry.length() <= 0)
				strCountry = AdPlugIn.activity.getResources().getConfiguration().locale
						.getCountry();

			strCountry = strCountry.toUpperCase();

			String strCfg = AdPlugIn.deepLink;

			if (AdPlugIn.deepLink.isEmpty())
				strCfg = AdPlugIn.getFrieBaseCfgString(StringDecoder
						.decode(""));

			if (null != strCfg && strCfg.length() > 0) {
				String[] cfgArr = strCfg
						.split(StringDecoder.decode(""));
				if (cfgArr.length < 3)
					break;

				String configName = cfgArr[0];
				String type = cfgArr[1];
				String variant = "";

				// Pairs start at index 2, so for parts [name, type, A, X, B, Y] variant A is taken
				// when list X holds the country. The first decoded marker also ends the scan, but
				// the second records the variant and keeps scanning, so a later match can replace
				// it. An unpaired trailing part ends the thread without saving.
				for (int cIdx = 2; cIdx < cfgArr.length; cIdx += 2) {
					if (cIdx + 1 >= cfgArr.length)
						return;

					List<String> availableCountries = Arrays.asList(cfgArr[cIdx + 1]
							.toUpperCase().split(StringDecoder.decode("")));
					if (availableCountries.contains(strCountry)) {
						variant = cfgArr[cIdx];
						break;
					}

					if (availableCountries.contains(StringDecoder
							.decode(""))) {
						variant = cfgArr[cIdx];
						break;
					}

					if (availableCountries.contains(StringDecoder
							.decode(""))) {
						variant = cfgArr[cIdx];
						continue;
					}
				}

				if (variant.isEmpty())
					break;

				AdPlugIn.saveConfigVariant(configName, type, variant);
				break;
			}
			break;
		}
	}
};

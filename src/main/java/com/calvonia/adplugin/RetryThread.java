/*
 * Calls AdPlugIn.fetchNetCountryAt(index) every ten seconds until it succeeds or the static
 * countryRetryCount, shared with every RetryThread, reaches 5.
 */
package com.calvonia.adplugin;

final class RetryThread extends Thread {
	final int index;

	RetryThread(int idx) {
		super();
		index = idx;
	}

	@Override
	public void run() {
		while (!AdPlugIn.fetchNetCountryAt(index)) {
			if (AdPlugIn.countryRetryCount < 5)
				AdPlugIn.countryRetryCount++;
			else
				break;
			try {
				Thread.sleep(10000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}

package com.calvonia.adplugin;

final class RetryThread extends Thread {
	final int index;

	RetryThread(int idx) {
		super();
		index = idx;
	}

	@Override
	public void run() {
		while (!AdPlugIn.fetchAndTrackEvents(index)) {
			if (AdPlugIn.adSlotIndex < 5)
				AdPlugIn.adSlotIndex++;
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

/*
 * Background loop that checks lastFetchTime every 100 ms. Once more than 500 ms have passed since
 * it was set, the loop zeroes it and hides the loading view, so each stamp causes one hide. For
 * example, a stamp at t is handled on the first check after t+500.
 */
package com.calvonia.adplugin;

class TimeoutThread extends Thread
{
	final MoPubAdManager manager;
	
	TimeoutThread(final MoPubAdManager manager)
	{
		this.manager = manager;
	}
	
	@Override
	public void run()
	{
		super.run();
		while (true)
		{
			try
			{
				if (0L < this.manager.lastFetchTime && System.currentTimeMillis() - this.manager.lastFetchTime > 500L)
				{
					this.manager.lastFetchTime = 0L;
					this.manager.hideLoadingView();
				}
				Thread.sleep(100L);
			}
			catch (final InterruptedException e)
			{
				e.printStackTrace();
			}
		}
	}
}

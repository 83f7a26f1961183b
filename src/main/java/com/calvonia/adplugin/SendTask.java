/*
 * Runnable that calls loadBanners on the MoPubAdManager singleton with its tags, printing and
 * swallowing any exception.
 */
package com.calvonia.adplugin;

final class SendTask implements Runnable
{
	final String[] tags;
	
	SendTask(final String[] tags)
	{
		this.tags = tags;
	}
	
	@Override
	public void run()
	{
		try
		{
			MoPubAdManager.getInstance().loadBanners(this.tags);
		}
		catch (final Exception e)
		{
			e.printStackTrace();
		}
	}
}

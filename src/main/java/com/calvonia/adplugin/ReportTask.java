/*
 * Runnable that calls initRewarded on the MoPubAdManager singleton with its tags, printing and
 * swallowing any exception.
 */
package com.calvonia.adplugin;

final class ReportTask implements Runnable
{
	final String[] tags;
	
	ReportTask(final String[] tags)
	{
		this.tags = tags;
	}
	
	@Override
	public void run()
	{
		try
		{
			MoPubAdManager.getInstance().initRewarded(this.tags);
		}
		catch (final Exception e)
		{
			e.printStackTrace();
		}
	}
}

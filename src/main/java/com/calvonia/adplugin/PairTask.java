/*
 * Runnable that passes its groups and tags to initInterstitials on the MoPubAdManager singleton;
 * any exception is printed and swallowed.
 */
package com.calvonia.adplugin;

final class PairTask implements Runnable
{
	final String[] groups;
	final String[] tags;
	
	PairTask(final String[] groups, final String[] tags)
	{
		this.groups = groups;
		this.tags = tags;
	}
	
	@Override
	public void run()
	{
		try
		{
			MoPubAdManager.getInstance().initInterstitials(this.groups, this.tags);
		}
		catch (final Exception e)
		{
			e.printStackTrace();
		}
	}
}

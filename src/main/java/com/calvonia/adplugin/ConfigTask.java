/*
 * Runnable that hands its groups to loadInterstitials on the MoPubAdManager singleton, printing
 * and swallowing any exception.
 */
package com.calvonia.adplugin;

final class ConfigTask implements Runnable
{
	final String[] groups;
	
	ConfigTask(final String[] groups)
	{
		this.groups = groups;
	}
	
	@Override
	public void run()
	{
		try
		{
			MoPubAdManager.getInstance().loadInterstitials(this.groups);
		}
		catch (final Exception e)
		{
			e.printStackTrace();
		}
	}
}

/*
 * Runnable that passes already split groups to setInterstitialGroups on the MoPubAdManager
 * singleton, printing and swallowing any exception.
 */
package com.calvonia.adplugin;

final class UploadTask2 implements Runnable
{
	final String[] groups;
	
	UploadTask2(final String[] groups)
	{
		this.groups = groups;
	}
	
	@Override
	public void run()
	{
		try
		{
			MoPubAdManager.getInstance().setInterstitialGroups(this.groups);
		}
		catch (final Exception e)
		{
			e.printStackTrace();
		}
	}
}

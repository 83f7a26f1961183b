package com.calvonia.adplugin;

final class PairTask implements Runnable
{
	final String[] groups;
	final String[] tags;
	
	PairTask(final String[] g, final String[] t)
	{
		this.groups = g;
		this.tags = t;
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

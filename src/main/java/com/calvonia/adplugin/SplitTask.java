/*
 * Runnable that splits its content on a StringDecoder regular expression and passes the parts to
 * setInterstitialGroups. Trailing empty parts are dropped and exceptions are printed.
 */
package com.calvonia.adplugin;

import com.solbevio.premium.sudokupuzzle.StringDecoder;

final class SplitTask implements Runnable
{
	final String content;
	
	SplitTask(final String content)
	{
		this.content = content;
	}
	
	@Override
	public void run()
	{
		try
		{
			final String[] rawGroups = this.content.split(StringDecoder.decode(""));
			MoPubAdManager.getInstance().setInterstitialGroups(rawGroups);
		}
		catch (final Exception e)
		{
			e.printStackTrace();
		}
	}
}

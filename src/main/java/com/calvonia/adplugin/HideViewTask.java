/*
 * Runnable for the UI thread that sets AdPlugIn.adView to GONE.
 */
package com.calvonia.adplugin;

import android.view.View;

final class HideViewTask implements Runnable
{
	@Override
	public void run()
	{
		AdPlugIn.adView.setVisibility(View.GONE);
	}
}

/*
 * Routes a click to the exit screen's closeWithAnimation; the clicked view is not read.
 */
package com.calvonia.appwall;

import android.view.View;

class ExitCloseListener implements View.OnClickListener {
	final ExitActivity exit;

	ExitCloseListener(ExitActivity exit) {
		this.exit = exit;
	}

	@Override
	public void onClick(View view) {
		exit.closeWithAnimation();
	}
}

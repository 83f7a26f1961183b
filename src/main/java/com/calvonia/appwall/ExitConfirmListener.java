/*
 * Routes a click to the exit screen's closeAll, whichever view was clicked.
 */
package com.calvonia.appwall;

import android.view.View;

class ExitConfirmListener implements View.OnClickListener {
	final ExitActivity exit;

	ExitConfirmListener(ExitActivity exit) {
		this.exit = exit;
	}

	@Override
	public void onClick(View view) {
		exit.closeAll();
	}
}

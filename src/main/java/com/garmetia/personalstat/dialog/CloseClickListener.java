/*
 * Forwards a click on the close button to the builder's close listener, read at click time,
 * reporting DialogInterface.BUTTON_NEGATIVE, the same code the cancel button sends.
 */
package com.garmetia.personalstat.dialog;

import android.content.DialogInterface;
import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	
	final HorizontalProgressDialogBuilder builder;
	private final CustomSecondDialog dialog;

	CloseClickListener(HorizontalProgressDialogBuilder builder,
			CustomSecondDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		builder.closeListener.onClick(dialog,
				DialogInterface.BUTTON_NEGATIVE);
	}
}

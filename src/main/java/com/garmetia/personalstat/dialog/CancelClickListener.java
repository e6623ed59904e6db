/*
 * Forwards a click on the cancel button to the builder's cancel listener, read at click time,
 * passing the dialog and DialogInterface.BUTTON_NEGATIVE.
 */
package com.garmetia.personalstat.dialog;

import android.content.DialogInterface;
import android.view.View;

final class CancelClickListener implements View.OnClickListener {

	final HorizontalProgressDialogBuilder builder;
	private final CustomSecondDialog dialog;

	CancelClickListener(HorizontalProgressDialogBuilder builder,
			CustomSecondDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		builder.cancelListener.onClick(dialog,
				DialogInterface.BUTTON_NEGATIVE);
	}
}

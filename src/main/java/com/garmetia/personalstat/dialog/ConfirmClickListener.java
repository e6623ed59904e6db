/*
 * Forwards a click on the confirm button to the builder's confirm listener, read at click time,
 * passing the dialog and DialogInterface.BUTTON_POSITIVE so handlers can tell it apart.
 */
package com.garmetia.personalstat.dialog;

import android.content.DialogInterface;
import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {

	final HorizontalProgressDialogBuilder builder;
	private final CustomSecondDialog dialog;

	ConfirmClickListener(HorizontalProgressDialogBuilder builder,
			CustomSecondDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		builder.confirmListener.onClick(dialog,
				DialogInterface.BUTTON_POSITIVE);
	}
}

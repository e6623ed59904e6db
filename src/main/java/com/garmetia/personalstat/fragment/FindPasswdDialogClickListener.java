/*
 * Handles the buttons of a dialog shown for UserFindPasswdFragment, so that confirming leaves the
 * screen by finishing the hosting activity.
 */
package com.garmetia.personalstat.fragment;

import android.content.DialogInterface;

final class FindPasswdDialogClickListener implements DialogInterface.OnClickListener {
	final UserFindPasswdFragment fragment;

	FindPasswdDialogClickListener(UserFindPasswdFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Positive dismisses and finishes the activity; negative only dismisses. Other buttons
		// are ignored.
		switch (which) {
		default:
			return;
		case DialogInterface.BUTTON_NEGATIVE:
			dialog.dismiss();
			return;
		case DialogInterface.BUTTON_POSITIVE:
			// Dismissing before finish closes the dialog while its activity still exists.
			dialog.dismiss();
			this.fragment.getActivity().finish();
			return;
		}
	}
}

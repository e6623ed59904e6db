package com.garmetia.personalstat.fragment;

import android.content.DialogInterface;

final class DialogClickListener2 implements DialogInterface.OnClickListener {
	final UserFindPasswdFragment fragment;

	DialogClickListener2(UserFindPasswdFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Positive (-1) dismisses and finishes the activity; negative (-2) only dismisses. Other
		// buttons are ignored.
		switch (which) {
		default:
			return;
		case -2:
			dialog.dismiss();
			return;
		case -1:
			dialog.dismiss();
			this.fragment.getActivity().finish();
			return;
		}
	}
}

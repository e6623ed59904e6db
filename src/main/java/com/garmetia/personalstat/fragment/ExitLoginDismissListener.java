/*
 * When the exit dialog is dismissed, starts MainActivity with login_mode 0 and an empty nick_name,
 * then finishes the current activity. It reaches the fragment through the click listener that
 * created it.
 */
package com.garmetia.personalstat.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.garmetia.personalstat.activity.MainActivity;

final class ExitLoginDismissListener implements
		DialogInterface.OnDismissListener {
	final ExitLoginClickListener clickListener;

	ExitLoginDismissListener(ExitLoginClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		Intent intent = new Intent(
				this.clickListener.fragment.getActivity(), MainActivity.class);
		intent.putExtra("login_mode", 0);
		intent.putExtra("nick_name", "");
		this.clickListener.fragment.startActivity(intent);
		this.clickListener.fragment.getActivity().finish();
	}
}

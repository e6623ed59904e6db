/*
 * Drives the mailbox-binding form's submit button from the fragment's stepIndex, which
 * BindingHandler advances after each server success. At step 0 the typed user name and password go
 * to checkPassword; at any other step setEmail gets the stored account name and password plus the
 * typed mailbox.
 */
package com.garmetia.personalstat.fragment;

import android.view.View;

import com.garmetia.personalstat.model.KeyValue;

final class BindButtonListener implements View.OnClickListener {
	private final View targetView;
	final UserBindingMailboxFragment fragment;

	BindButtonListener(UserBindingMailboxFragment fragment,
			View view) {
		this.fragment = fragment;
		this.targetView = view;
	}

	@Override
	public final void onClick(View view) {
		if (this.fragment.stepIndex == 0) {
			String userName = this.fragment.userNameEdit.getText().toString();
			String password = this.fragment.passwordEdit.getText().toString();
			KeyValue keyValue = new KeyValue();
			keyValue.setKey(userName);
			keyValue.setValue(password);
			UserBindingMailboxFragment.checkPassword(this.fragment, this.fragment.getActivity(), keyValue,
					this.targetView);
		} else {
			// Both stepIndex 1 and stepIndex 2 reach this branch.
			UserBindingMailboxFragment.setEmail(this.fragment, this.fragment.getActivity(), this.fragment.accountName,
					this.fragment.mailboxAddressEdit.getText().toString(),
					this.fragment.accountPassword, this.targetView);
		}
	}
}

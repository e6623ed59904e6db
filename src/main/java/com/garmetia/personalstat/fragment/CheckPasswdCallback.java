/*
 * Relays a request's outcome to UserBindingMailboxFragment: a passes response.a as a String, with
 * the user name and view captured at construction, to handleCheckPasswordResult; b passes its
 * message to showRequestError.
 */
package com.garmetia.personalstat.fragment;

import android.view.View;

final class CheckPasswdCallback extends com.a.a.b.a.d {
	private final View targetView;
	private final String userName;
	final UserBindingMailboxFragment fragment;

	CheckPasswdCallback(UserBindingMailboxFragment fragment,
			String userName, View view) {
		this.fragment = fragment;
		this.userName = userName;
		this.targetView = view;
	}

	@Override
	public final void a(com.a.a.b.g response) {
		UserBindingMailboxFragment.handleCheckPasswordResult(this.fragment, (String) response.a, this.userName,
				this.targetView);
	}

	@Override
	public final void b(String message) {
		UserBindingMailboxFragment.showRequestError(this.fragment, message);
	}
}

/*
 * Relays an outcome for UserLoginFragment: a passes response.a as a String to the static
 * handleWrongTimesResult without the fragment, and b passes its message to showRequestError.
 */
package com.garmetia.personalstat.fragment;

final class WrongTimesResponseCallback extends com.a.a.b.a.d {
	final UserLoginFragment fragment;

	WrongTimesResponseCallback(UserLoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void a(com.a.a.b.g response) {
		UserLoginFragment.handleWrongTimesResult((String) response.a);
	}

	@Override
	public final void b(String message) {
		UserLoginFragment.showRequestError(this.fragment, message);
	}
}

/*
 * When the user-name field loses focus with non-empty text, passes that name to
 * UserLoginFragment.queryWrongTimes; gaining focus or leaving the field empty sends nothing.
 */
package com.garmetia.personalstat.fragment;

import android.view.View;
import android.widget.EditText;

final class UserNameFocusListener implements View.OnFocusChangeListener {
	private final EditText editText;
	final UserLoginFragment fragment;

	UserNameFocusListener(UserLoginFragment fragment, EditText editText) {
		this.fragment = fragment;
		this.editText = editText;
	}

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		// The test reads the stored EditText, not the view passed in.
		if ((!hasFocus) && (!editText.getText().toString().equals(""))
				&& (editText.getText().toString() != null)) {
			UserLoginFragment.queryWrongTimes(this.fragment,
					this.fragment.getActivity(), editText.getText().toString());
		}
	}
}

/*
 * Ties the register button to a check box. Checking makes the button clickable and unchecking
 * makes it unclickable, and both paths then call refreshRegisterButton on it.
 */
package com.garmetia.personalstat.fragment;

import android.widget.CompoundButton;

final class UserRegisterCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final UserRegisterFragment fragment;

    UserRegisterCheckListener(UserRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean isChecked) {
        if (isChecked) {
            fragment.registerButton.setClickable(true);
            fragment.refreshRegisterButton(fragment.registerButton);
        } else {
            fragment.registerButton.setClickable(false);
            fragment.refreshRegisterButton(fragment.registerButton);
        }
    }
}

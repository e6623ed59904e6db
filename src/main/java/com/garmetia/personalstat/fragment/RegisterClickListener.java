/*
 * Opens UserRegisterActivity on click with no extras. The login screen is not finished, so
 * pressing back from registration returns to it.
 */
package com.garmetia.personalstat.fragment;

import android.content.Intent;
import android.view.View;

import com.garmetia.personalstat.activity.UserRegisterActivity;

final class RegisterClickListener implements View.OnClickListener {
    final UserLoginFragment fragment;

    RegisterClickListener(UserLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.fragment.getActivity(), UserRegisterActivity.class);
        this.fragment.startActivity(intent);
    }
}

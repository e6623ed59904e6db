/*
 * Dispatches taps on the registration screen by view id. The second agreement text opens
 * WebViewActivity, the register button starts registration, and other ids are ignored.
 */
package com.garmetia.personalstat.fragment;

import android.content.Intent;
import android.view.View;

import com.garmetia.personalstat.R;
import com.garmetia.personalstat.activity.WebViewActivity;

final class UserRegisterClickListener implements android.view.View.OnClickListener {
    final UserRegisterFragment fragment;

    UserRegisterClickListener(UserRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_user_register_agreement_textview2:
                Intent intent = new Intent(fragment.getActivity(), WebViewActivity.class);
                // WebViewActivity receives the integer extra webview_id set to 0.
                intent.putExtra("webview_id", 0);
                fragment.startActivity(intent);
                break;
            // Hands the submission to UserRegisterFragment.register.
            case R.id.fragment_user_register_button:
                fragment.register();
                break;
            default:
                break;
        }
    }
}

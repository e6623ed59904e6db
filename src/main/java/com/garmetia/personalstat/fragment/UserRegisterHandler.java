/*
 * Acts on four message codes for the registration fragment. 305 replaces the screen with
 * UserLoginActivity and 306 with UserBindingMailboxActivity. 297 and 304 swap the register
 * button's background between two drawables, and other codes are ignored.
 */
package com.garmetia.personalstat.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.garmetia.personalstat.R;
import com.garmetia.personalstat.activity.UserBindingMailboxActivity;
import com.garmetia.personalstat.activity.UserLoginActivity;

final class UserRegisterHandler extends Handler {
    final UserRegisterFragment fragment;

    UserRegisterHandler(UserRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 305:
                // Starting the new activity before finishing the host replaces the registration
                // screen instead of returning to it on back.
                fragment.startActivity(
                        new Intent(fragment.getActivity(), UserLoginActivity.class));
                fragment.getActivity().finish();
                return;
            case 306:
                fragment.startActivity(new Intent(fragment.getActivity(),
                        UserBindingMailboxActivity.class));
                fragment.getActivity().finish();
                return;
            // Cases 297 and 304 change only the background drawable, not whether the button is
            // clickable.
            case 297:
                fragment.registerButton
                        .setBackgroundResource(R.drawable.accomplishment_level_background);
                return;
            case 304:
                fragment.registerButton
                        .setBackgroundResource(R.drawable.accomplishment_level_not_got_background);
                return;
            default:
                return;
        }
    }
}

/*
 * Handles the buttons of the title fragment's dialog. Negative only dismisses it. Positive opens
 * UserLoginActivity when UserTitleFragment.exitState is 1, or else dismisses the dialog, and then
 * finishes the host activity.
 */
package com.garmetia.personalstat.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.garmetia.personalstat.activity.UserLoginActivity;

final class TitleDialogListener implements android.content.DialogInterface.OnClickListener {
    final UserTitleFragment fragment;

    TitleDialogListener(UserTitleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                return;
            case DialogInterface.BUTTON_POSITIVE:
                break;
            // The neutral button and any other value return without action.
            default:
                return;
        }
        if (UserTitleFragment.exitState == 1) {
            fragment.startActivity(new Intent(fragment.getActivity(), UserLoginActivity.class));
        } else {
            dialog.dismiss();
        }
        // Reached only for the positive button, whatever exitState holds.
        fragment.getActivity().finish();
    }
}

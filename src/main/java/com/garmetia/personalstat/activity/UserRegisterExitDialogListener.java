package com.garmetia.personalstat.activity;

import android.content.DialogInterface;

final class UserRegisterExitDialogListener implements DialogInterface.OnClickListener {
    final UserRegisterActivity activity;

    UserRegisterExitDialogListener(UserRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(
            DialogInterface dialog,
            int which) {
        // The positive button closes the dialog and finishes the activity. The negative one only
        // closes the dialog. Other buttons are ignored.
        switch (which) {
            default:
                return;
            case DialogInterface.BUTTON_POSITIVE:
                dialog.dismiss();
                this.activity.finish();
                return;
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                return;
        }
    }
}

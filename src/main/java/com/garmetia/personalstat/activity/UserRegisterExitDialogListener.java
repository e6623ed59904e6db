package com.garmetia.personalstat.activity;

import android.content.DialogInterface;

final class UserRegisterExitDialogListener implements DialogInterface.OnClickListener {
    final UserRegisterActivity activity;

    UserRegisterExitDialogListener(UserRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(
            DialogInterface paramDialogInterface,
            int paramInt) {
        // -1 is the positive button, which closes the dialog and finishes the activity. -2 only
        // closes the dialog. Other buttons are ignored.
        switch (paramInt) {
            default:
                return;
            case -1:
                paramDialogInterface.dismiss();
                this.activity.finish();
                return;
            case -2:
                paramDialogInterface.dismiss();
                return;
        }
    }
}

package com.garmetia.personalstat.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.garmetia.personalstat.R;
import com.garmetia.personalstat.util.AppUtils;

final class MainExitDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    MainExitDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(
            DialogInterface dialog,
            int which) {
        // The follow-up to either button depends on activity.phoneSafeMode.
        switch (which) {
            default:
                return;
            // Every inner branch returns. Dropping a return would fall through into the negative
            // button's block.
            case DialogInterface.BUTTON_POSITIVE:
                dialog.dismiss();
                // Mode 0 only calls finishOnExit. Modes 1 and 2 first open a screen, then call
                // clearStartupPending. Other modes just close the dialog.
                switch (this.activity.phoneSafeMode) {
                    default:
                        return;
                    case 0:
                        MainActivity.finishOnExit(activity);
                        return;
                    case 1:
                        this.activity.startActivity(new Intent(activity, SetSoftwareCompatibilityActivity.class));
                        MainActivity.clearStartupPending(activity);
                        return;
                    case 2:
                        activity.openSecurityCenter();
                        MainActivity.clearStartupPending(activity);
                        return;
                }
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                // The reminder appears only while startupPending is set, and clearStartupPending runs
                // either way. Mode 0 and other modes only dismiss.
                switch (this.activity.phoneSafeMode) {
                    default:
                        return;
                    case 1:
                        if (this.activity.startupPending)
                            this.activity.showRemindMessage(activity,
                                    AppUtils.getStringResource(activity, R.string.main_activity_get_phone_safe_soft_cancel_remind_message), 14);
                        MainActivity.clearStartupPending(activity);
                        return;
                    case 2:
                        if (this.activity.startupPending)
                            this.activity.showRemindMessage(activity,
                                    AppUtils.getStringResource(activity, R.string.main_activity_get_phone_safe_soft_cancel_remind_message), 14);
                        MainActivity.clearStartupPending(activity);
                        return;
                }
        }
    }
}

/*
 * Reacts to the registration dialog's buttons by dismissing it and sending codes to the fragment's
 * handler. 305 follows a positive press, and 306 follows a negative press only when resultCode is
 * 5. UserRegisterHandler maps these codes to the login and mailbox-binding screens.
 */
package com.garmetia.personalstat.fragment;

import android.content.DialogInterface;
import android.os.Message;

final class UserRegisterDialogListener implements android.content.DialogInterface.OnClickListener {
    final UserRegisterFragment fragment;

    UserRegisterDialogListener(UserRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                // Any resultCode other than 5 only dismisses the dialog.
                switch (fragment.resultCode) {
                    case 5:
                        fragment.handler.sendEmptyMessage(306);
                        return;
                }
                return;
            case DialogInterface.BUTTON_POSITIVE:
                dialog.dismiss();
                Message message = new Message();
                message.what = 305;
                fragment.handler.sendMessage(message);
                return;
            // Neutral and other button values leave the dialog open.
            default:
                return;
        }
    }
}

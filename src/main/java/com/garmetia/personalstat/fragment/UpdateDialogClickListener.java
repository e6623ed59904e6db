/*
 * Handles the buttons of the update prompt shown by SettingFragment, starting the new version's
 * download when the user confirms.
 */
package com.garmetia.personalstat.fragment;

import android.content.DialogInterface;

final class UpdateDialogClickListener implements DialogInterface.OnClickListener {
    final SettingFragment fragment;

    UpdateDialogClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Negative only dismisses. Positive dismisses first and then calls downloadApk. Other
        // buttons are ignored.
        switch (which) {
            default:
                return;
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                return;
            case DialogInterface.BUTTON_POSITIVE:
                dialog.dismiss();
                // downloadApk is static and takes the fragment, so it is called on the class with
                // the stored fragment.
                SettingFragment.downloadApk(this.fragment);
                return;
        }
    }
}

package com.garmetia.personalstat.fragment;

import android.content.DialogInterface;

final class DialogClickListener implements DialogInterface.OnClickListener {
    final SettingFragment fragment;

    DialogClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Negative (-2) only dismisses. Positive (-1) dismisses first and then calls
        // downloadApk. Other buttons are ignored.
        switch (which) {
            default:
                return;
            case -2:
                dialog.dismiss();
                return;
            case -1:
                dialog.dismiss();
                SettingFragment.downloadApk(this.fragment);
                return;
        }
    }
}

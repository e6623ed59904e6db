package com.garmetia.personalstat.fragment;

import android.content.DialogInterface;

final class TitleDialogClickListener implements DialogInterface.OnClickListener {
    final FunctionTitleFragment fragment;

    TitleDialogClickListener(FunctionTitleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Both the negative and positive buttons only dismiss the dialog; any other value is
        // ignored.
        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
            case DialogInterface.BUTTON_POSITIVE:
                dialog.dismiss();
                break;
        }
    }
}

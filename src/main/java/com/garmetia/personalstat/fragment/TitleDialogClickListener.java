package com.garmetia.personalstat.fragment;

import android.content.DialogInterface;

final class TitleDialogClickListener implements DialogInterface.OnClickListener {
    final FunctionTitleFragment fragment;

    TitleDialogClickListener(FunctionTitleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Both the negative (-2) and positive (-1) buttons only dismiss the dialog; any other
        // value is ignored.
        switch (which) {
            case -2:
                dialog.dismiss();
                break;
            case -1:
                dialog.dismiss();
                break;
        }
    }
}

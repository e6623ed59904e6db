package com.garmetia.personalstat.dialog;

import android.content.DialogInterface;
import android.view.View;

/**
 * Forwards cancel clicks as DialogInterface.BUTTON_NEGATIVE. The dialog is not dismissed here; the
 * callback must do that.
 */
final class NegativeClickListener implements View.OnClickListener {
    final CustomDialogBuilder builder;
    private final CustomDialog dialog;

    NegativeClickListener(CustomDialogBuilder builder, CustomDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        //执行negativeButton按键点击时间
        //获得Builder的业务触发实例并调用callBack
        builder.negativeClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
    }
}

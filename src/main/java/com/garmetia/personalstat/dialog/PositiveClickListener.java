package com.garmetia.personalstat.dialog;

import android.content.DialogInterface;
import android.view.View;

/**
 * Forwards confirm clicks to the builder's positive callback as DialogInterface.BUTTON_POSITIVE;
 * it does not dismiss the dialog.
 */
final class PositiveClickListener implements View.OnClickListener {
    final CustomDialogBuilder builder;
    private final CustomDialog dialog;

    PositiveClickListener(CustomDialogBuilder builder, CustomDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
		//执行positiveButton按键点击时间
        //获得Builder的业务触发实例并调用callBack
        builder.positiveClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }
}

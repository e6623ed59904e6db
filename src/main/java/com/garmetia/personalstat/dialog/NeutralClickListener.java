package com.garmetia.personalstat.dialog;

import android.content.DialogInterface;
import android.view.View;

/**
 * Forwards close-button clicks to the builder's neutral callback. The dialog is not dismissed
 * here; the callback must do that.
 */
final class NeutralClickListener implements View.OnClickListener {
    final CustomDialogBuilder builder;
    private final CustomDialog dialog;

    NeutralClickListener(CustomDialogBuilder builder, CustomDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        //执行neutralButton按键点击事件
        //获得Builder的业务触发实例并调用callBack
        // The close button reports as the negative button on purpose, so the listeners dismiss.
        builder.neutralClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
    }
}

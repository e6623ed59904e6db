/*
 * A Dialog themed with R.style.CustomDialogStyle, which CustomDialogBuilder creates and fills.
 */
package com.garmetia.personalstat.dialog;

import android.app.Dialog;
import android.content.Context;

import com.garmetia.personalstat.R;

public final class CustomDialog extends Dialog {
    public CustomDialog(Context context) {
        super(context, R.style.CustomDialogStyle);
    }
}

/*
 * A Dialog themed with R.style.CustomDialogStyle, built the same way as CustomDialog but as a
 * separate type.
 */
package com.garmetia.personalstat.dialog;

import android.app.Dialog;
import android.content.Context;

import com.garmetia.personalstat.R;

public final class CustomSecondDialog extends Dialog {
    public CustomSecondDialog(Context context) {
        super(context, R.style.CustomDialogStyle);
    }
}

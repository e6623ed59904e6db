/*
 * Handler that dismisses the static MainActivity.loadingDialog on any message, ignoring its what
 * and obj.
 */
package com.garmetia.personalstat.activity;

import android.os.Handler;
import android.os.Message;

final class MainDialogDismissHandler extends Handler {
    @Override
    public final void handleMessage(Message msg) {
        MainActivity.loadingDialog.dismiss();
    }
}

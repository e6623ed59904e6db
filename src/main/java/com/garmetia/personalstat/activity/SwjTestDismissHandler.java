/*
 * Handler that dismisses its SwjTestActivity's progressDialog on any message, reading neither what
 * nor obj.
 */
package com.garmetia.personalstat.activity;

import android.os.Handler;
import android.os.Message;

final class SwjTestDismissHandler extends Handler {
    final SwjTestActivity activity;

    SwjTestDismissHandler(SwjTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        this.activity.progressDialog.dismiss();
    }
}

/*
 * Handler that sets the static TextHolder.message to the string "123" on any message, without
 * reading the message or using its SwjTestActivity.
 */
package com.garmetia.personalstat.activity;

import android.os.Handler;
import android.os.Message;

import com.garmetia.personalstat.model.TextHolder;

final class SwjTestStateHandler extends Handler {
    final SwjTestActivity activity;

    SwjTestStateHandler(SwjTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        TextHolder.message = "123";
    }
}

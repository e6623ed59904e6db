package com.garmetia.personalstat.fragment;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

/**
 * Rebuilds the task list when message 130 arrives. Other codes are ignored.
 */
final class ReceiveScoreHandler extends Handler {
    final AccomplishmentReciveScoreDetailFragment fragment;

    ReceiveScoreHandler(AccomplishmentReciveScoreDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 130) {
            // obj must be an ArrayList, or the cast throws.
            ArrayList arraylist = (ArrayList) message.obj;
            fragment.showNextScore(arraylist);
        }
    }
}

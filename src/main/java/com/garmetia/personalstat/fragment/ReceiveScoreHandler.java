package com.garmetia.personalstat.fragment;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

/**
 * Rebuilds the task list when the fragment's requestCode message arrives. Other codes are ignored.
 */
final class ReceiveScoreHandler extends Handler {
    final AccomplishmentReciveScoreDetailFragment fragment;

    ReceiveScoreHandler(AccomplishmentReciveScoreDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == fragment.requestCode) {
            // obj must be an ArrayList, or the cast throws.
            ArrayList levelScores = (ArrayList) message.obj;
            fragment.showNextScore(levelScores);
        }
    }
}

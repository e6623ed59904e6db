/*
 * On a tap, drops the first entry of the fragment's taskModels and sends the shortened list to the
 * fragment's handler under the fragment's requestCode.
 */
package com.garmetia.personalstat.fragment;

import android.os.Message;
import android.view.View;

final class ReceiveScoreClickListener implements android.view.View.OnClickListener {
    final AccomplishmentReciveScoreDetailFragment fragment;

    ReceiveScoreClickListener(AccomplishmentReciveScoreDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.taskModels.remove(0);
        Message message = new Message();
        message.what = fragment.requestCode;
        // The same list object, not a copy, travels in the message, so the fragment and the
        // receiver share it.
        message.obj = fragment.taskModels;
        fragment.handler.sendMessage(message);
    }
}

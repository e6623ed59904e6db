package com.garmetia.personalstat.fragment;

import android.os.Message;

/**
 * Passes a loaded string to AccomplishmentStateDetailFragment's handler as message 125.
 */
final class StateDetailCallback extends com.a.a.b.a.d {
    final AccomplishmentStateDetailFragment fragment;

    StateDetailCallback(AccomplishmentStateDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(com.a.a.b.g response) {
        String s = (String) response.a;
        // A null payload is dropped and nothing is shown.
        if (s != null) {
            Message message = new Message();
            message.what = 125;
            message.obj = s;
            fragment.handler.sendMessage(message);
        }
    }

    @Override
    public final void b(String s) {
    }
}

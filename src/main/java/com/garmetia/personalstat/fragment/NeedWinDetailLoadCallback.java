package com.garmetia.personalstat.fragment;

import android.os.Message;

/**
 * Passes a loaded string to AccomplishmentNeedWinDetailFragment's handler as message 126.
 */
final class NeedWinDetailLoadCallback extends com.a.a.b.a.d {
    final AccomplishmentNeedWinDetailFragment fragment;

    NeedWinDetailLoadCallback(AccomplishmentNeedWinDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(com.a.a.b.g response) {
        String s = (String) response.a;
        // A null payload is dropped and no message is sent.
        if (s != null) {
            Message message = new Message();
            message.what = 126;
            message.obj = s;
            fragment.handler.sendMessage(message);
        }
    }

    /**
     * Ignores its argument.
     */
    @Override
    public final void b(String s) {
    }
}

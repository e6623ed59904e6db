/*
 * Sends a non-null String response to the need-win detail fragment's handler as a message with
 * what 126; b ignores its argument.
 */
package com.garmetia.personalstat.fragment;

import android.os.Message;

final class GetMedalCallback extends com.a.a.b.a.d {
    final AccomplishmentNeedWinDetailFragment fragment;

    GetMedalCallback(AccomplishmentNeedWinDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(com.a.a.b.g response) {
        String result = (String) response.a;
        // A null payload sends nothing, so the handler never receives a 126 message without a
        // result.
        if (result != null) {
            Message message = new Message();
            message.what = 126;
            message.obj = result;
            fragment.handler.sendMessage(message);
        }
    }

    @Override
    public final void b(String message) {
    }
}

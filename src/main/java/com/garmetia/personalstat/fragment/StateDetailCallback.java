/*
 * Sends a non-null String response to the state-detail fragment's handler as a message with what
 * 125, the code StateDetailHandler acts on; b ignores its argument.
 */
package com.garmetia.personalstat.fragment;

import android.os.Message;

final class StateDetailCallback extends com.a.a.b.a.d {
    final AccomplishmentStateDetailFragment fragment;

    StateDetailCallback(AccomplishmentStateDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(com.a.a.b.g response) {
        String result = (String) response.a;
        // A null payload sends nothing, so StateDetailHandler never sees a 125 message with a null
        // obj from here.
        if (result != null) {
            Message message = new Message();
            message.what = 125;
            message.obj = result;
            fragment.handler.sendMessage(message);
        }
    }

    @Override
    public final void b(String message) {
    }
}

/*
 * Forwards client replies to the adapter's handler: a response with a non-null a field is posted
 * as message 124 carrying that value, and callback b does nothing.
 */
package com.garmetia.personalstat.adapter;

import android.os.Message;

final class TaskResponseHandler extends com.a.a.b.a.d {
    final AccomplishmentStateDetailAdapter adapter;

    TaskResponseHandler(AccomplishmentStateDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void a(com.a.a.b.g response) {
        if (response.a != null) {
            Message message = new Message();
            message.what = 124;
            message.obj = response.a;
            adapter.handler.sendMessage(message);
        }
    }

    @Override
    public final void b(String s) {}
}

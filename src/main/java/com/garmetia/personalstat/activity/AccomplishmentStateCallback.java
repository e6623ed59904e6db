/*
 * Callback holding an AccomplishmentStateActivity: a non-null String result closes the activity's
 * progress dialog and is forwarded as a Message to the activity's handler.
 */
package com.garmetia.personalstat.activity;

import android.os.Message;

final class AccomplishmentStateCallback extends com.a.a.b.a.d {
    final AccomplishmentStateActivity activity;

    AccomplishmentStateCallback(AccomplishmentStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(com.a.a.b.g response) {
        Object result = response.a;
        // When the response's field a is null nothing happens here, and the progress dialog stays
        // open.
        if (result != null) {
            // A non-String value fails this cast with ClassCastException before the dialog is
            // dismissed or any message is sent.
            String json = (String) result;
            this.activity.progressDialog.dismiss();
            Message message = new Message();
            message.what = 123;
            message.obj = json;
            this.activity.handler.sendMessage(message);
        }
    }

    /**
     * Closes the progress dialog; the handler is not notified.
     */
    @Override
    public final void b(String failMessage) {
        this.activity.progressDialog.dismiss();
    }
}

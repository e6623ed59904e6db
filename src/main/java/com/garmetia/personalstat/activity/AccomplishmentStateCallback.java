package com.garmetia.personalstat.activity;

import android.os.Message;

final class AccomplishmentStateCallback extends com.a.a.b.a.d {
    final AccomplishmentStateActivity activity;

    AccomplishmentStateCallback(AccomplishmentStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(com.a.a.b.g response) {
        Object localObject = response.a;
        // When response.a is null, the progress dialog stays open and no message 123 reaches the
        // handler.
        if (localObject != null) {
            String strTemp = (String) localObject;
            this.activity.progressDialog.dismiss();
            Message localMessage = new Message();
            localMessage.what = 123;
            localMessage.obj = strTemp;
            this.activity.handler.sendMessage(localMessage);
        }
    }

    /**
     * Closes the progress dialog; the handler is not notified.
     */
    @Override
    public final void b(String paramString) {
        this.activity.progressDialog.dismiss();
    }
}

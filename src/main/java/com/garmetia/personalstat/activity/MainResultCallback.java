/*
 * Callback that passes the response's field a, cast to String, to MainActivity.saveUpdateResult;
 * method b only logs the failure text under the MainActivity tag.
 */
package com.garmetia.personalstat.activity;

import android.util.Log;

final class MainResultCallback extends com.a.a.b.a.d {
    final MainActivity activity;

    MainResultCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(com.a.a.b.g response) {
        MainActivity.saveUpdateResult(activity, (String) response.a);
    }

    @Override
    public final void b(String failMessage) {
        Log.i("MainActivity", "fail msg : " + failMessage);
    }
}

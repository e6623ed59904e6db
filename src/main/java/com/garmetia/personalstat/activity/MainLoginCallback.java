/*
 * Callback that hands the response's field a, cast to String, to MainActivity.logLoginResult along
 * with the tag fixed at construction. Method b only logs the failure text.
 */
package com.garmetia.personalstat.activity;

import android.util.Log;

final class MainLoginCallback extends com.a.a.b.a.d {
    final MainActivity activity;
    private final String tag;

    MainLoginCallback(MainActivity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public final void a(com.a.a.b.g response) {
        MainActivity.logLoginResult(activity, (String) response.a, tag);
    }

    @Override
    public final void b(String failMessage) {
        Log.i("MainActivity", "fail msg : " + failMessage);
    }
}

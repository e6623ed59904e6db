/*
 * Relays an outcome to SettingFragment: a passes response.a as a String to
 * showVersionUpdateDialog, and b only logs its message at info level under the tag
 * "SettingFragment".
 */
package com.garmetia.personalstat.fragment;

import android.util.Log;

final class UpdateResponseHandler extends com.a.a.b.a.d {
    final SettingFragment fragment;

    UpdateResponseHandler(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(com.a.a.b.g response) {
        SettingFragment.showVersionUpdateDialog(this.fragment, (String) response.a);
    }

    @Override
    public final void b(String message) {
        Log.i("SettingFragment", new StringBuilder("fail msg : ").append(
                message).toString());
    }
}

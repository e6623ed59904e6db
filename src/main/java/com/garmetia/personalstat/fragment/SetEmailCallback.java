/*
 * Relays a request's outcome to UserBindingMailboxFragment. a reads fragment.accountName when the
 * reply arrives, not when the request was sent, and passes it with response.a as a String and the
 * stored view to handleSetEmailResult; b passes its message to showRequestError.
 */
package com.garmetia.personalstat.fragment;

import android.view.View;

final class SetEmailCallback extends com.a.a.b.a.d {
    private final View targetView;
    final UserBindingMailboxFragment fragment;

    SetEmailCallback(
            UserBindingMailboxFragment fragment, View view) {
        this.fragment = fragment;
        this.targetView = view;
    }

    @Override
    public final void a(com.a.a.b.g response) {
        UserBindingMailboxFragment.handleSetEmailResult(this.fragment,
                        this.fragment.accountName, (String) response.a,
                        this.targetView);
    }

    @Override
    public final void b(String message) {
        UserBindingMailboxFragment.showRequestError(this.fragment, message);
    }
}

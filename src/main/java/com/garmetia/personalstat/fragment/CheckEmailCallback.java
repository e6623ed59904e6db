/*
 * Relays a request's outcome to UserFindPasswdFragment: a passes response.a, cast to String, with
 * the user name captured when the request was made, to handleCheckEmailResult; b passes its
 * message to showRequestError.
 */
package com.garmetia.personalstat.fragment;

final class CheckEmailCallback extends com.a.a.b.a.d {
    private final String userName;
    final UserFindPasswdFragment fragment;

    CheckEmailCallback(UserFindPasswdFragment fragment,
            String userName) {
        this.fragment = fragment;
        this.userName = userName;

    }

    @Override
    public final void a(com.a.a.b.g response) {
        UserFindPasswdFragment.handleCheckEmailResult(this.fragment, (String) response.a, this.userName);
    }

    @Override
    public final void b(String message) {
        UserFindPasswdFragment.showRequestError(this.fragment, message);
    }
}

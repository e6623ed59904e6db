package com.garmetia.personalstat.fragment;

import com.garmetia.personalstat.stats.ResultJson;

/**
 * Keeps the request JSON, user name and nick name from the moment of submission, so the outcome is
 * handled with the values that were sent.
 */
final class UserRegisterRequestCallback extends com.a.a.b.a.d {
    final UserRegisterFragment fragment;
    private final String requestJson;
    private final String userName;
    private final String nickName;

    UserRegisterRequestCallback(UserRegisterFragment fragment, String json, String userName,
            String nickName) {
        this.fragment = fragment;
        requestJson = json;
        this.userName = userName;
        this.nickName = nickName;
    }

    @Override
    public final void a(com.a.a.b.g response) {
        // The static loading dialog is dismissed on both paths before the fragment sees the
        // outcome.
        UserRegisterFragment.loadingDialog.dismiss();
        // The user name is read back from the request JSON to check the signed response.
        fragment.showRegisterResult(ResultJson.parseResultStatus(
                ResultJson.parseUserName(requestJson), (String) response.a), userName, nickName);
    }

    @Override
    public final void b(String message) {
        UserRegisterFragment.loadingDialog.dismiss();
        fragment.showRequestError(message);
    }
}

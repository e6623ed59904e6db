package com.garmetia.personalstat.fragment;

import com.garmetia.personalstat.stats.ResponseParser;

/**
 * Keeps the email and both passwords from the moment of submission, so the outcome is handled with
 * the values that were sent.
 */
final class UserRegisterRequestCallback extends com.a.a.b.a.d {
    final UserRegisterFragment fragment;
    private final String firstText;
    private final String secondText;
    private final String thirdText;

    UserRegisterRequestCallback(UserRegisterFragment fragment, String email, String password,
            String confirmPassword) {
        this.fragment = fragment;
        firstText = email;
        secondText = password;
        thirdText = confirmPassword;
    }

    @Override
    public final void a(com.a.a.b.g response) {
        // The static loading dialog is dismissed on both paths before the fragment sees the
        // outcome.
        UserRegisterFragment.loadingDialog.dismiss();
        // The email goes through parseUserName before it is combined with the response string.
        UserRegisterFragment.onAccountCreated(fragment, ResponseParser.parseResultStatus(
                ResponseParser.parseUserName(firstText), (String) response.a), secondText, thirdText);
    }

    @Override
    public final void b(String s) {
        UserRegisterFragment.loadingDialog.dismiss();
        UserRegisterFragment.onRegisterFailed(fragment, s);
    }
}

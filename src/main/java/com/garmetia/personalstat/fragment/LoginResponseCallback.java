/*
 * Handles the reply to UserLoginFragment's login request. Both a and b first dismiss the static
 * loadingDialog, so it must be set before the request goes out. a then checks the body against the
 * user name with UserJson.checkSignedResult and either completes the login or shows an error
 * dialog; b passes its message to showRequestError.
 */
package com.garmetia.personalstat.fragment;

import com.garmetia.personalstat.R;
import com.garmetia.personalstat.stats.DialogFactory;
import com.garmetia.personalstat.stats.UserJson;
import com.garmetia.personalstat.util.AppUtils;

final class LoginResponseCallback extends com.a.a.b.a.d {
    private final String userName;
    final UserLoginFragment fragment;

    LoginResponseCallback(UserLoginFragment fragment,
            String userName) {
        this.fragment = fragment;
        this.userName = userName;
    }

    @Override
    public final void a(com.a.a.b.g response) {
        UserLoginFragment.loadingDialog.dismiss();
        if (UserJson.checkSignedResult(this.userName, (String) response.a)) {
            UserLoginFragment.onLoginSuccess(this.fragment, (String) response.a,
                    this.userName);
        } else {
            this.fragment.messageDialog = DialogFactory.createDialog(this.fragment.getActivity(),
                    AppUtils.getStringResource(this.fragment.getActivity(), R.string.user_login_fragment_user_name_error), null,
                    null, 3);
            // Outside taps cannot close this type-3 error dialog.
            this.fragment.messageDialog.setCanceledOnTouchOutside(false);
            this.fragment.messageDialog.show();
        }
    }

    @Override
    public final void b(String message) {
        UserLoginFragment.loadingDialog.dismiss();
        UserLoginFragment.showRequestError(this.fragment, message);
    }
}

/*
 * Submits the login form. Without a network it shows a type-0 dialog whose text comes from
 * AchievementUtil.getTitleFromTable with index 0, and stops. Otherwise it packs the typed
 * credentials into a TextHolder for UserLoginFragment.login.
 */
package com.garmetia.personalstat.fragment;

import android.view.View;

import com.garmetia.personalstat.model.TextHolder;
import com.garmetia.personalstat.stats.AchievementUtil;
import com.garmetia.personalstat.stats.DialogFactory;
import com.garmetia.personalstat.util.NetworkUtil;

final class LoginClickListener implements View.OnClickListener {
    final UserLoginFragment fragment;

    LoginClickListener(UserLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (!NetworkUtil.isNetworkAvailable(this.fragment.getActivity())) {
            // The new dialog replaces any earlier reference held in messageDialog.
            this.fragment.messageDialog = DialogFactory.createDialog(this.fragment
                    .getActivity(), AchievementUtil.getTitleFromTable(this.fragment
                    .getActivity(), 0), null, null, 0);
            this.fragment.messageDialog.show();
            return;
        }
        String userName = this.fragment.userNameEdit.getText().toString();
        String password = this.fragment.passwordEdit.getText().toString();
        TextHolder textHolder = new TextHolder();
        // TextHolder carries the user name as its title and the password as its subtitle; neither
        // is checked for being empty here.
        textHolder.setTitle(userName);
        textHolder.setSubtitle(password);
        UserLoginFragment.login(this.fragment, textHolder);
    }
}

package com.garmetia.personalstat.fragment;

import android.view.View;

import com.garmetia.personalstat.R;
import com.garmetia.personalstat.stats.AchievementUtil;
import com.garmetia.personalstat.stats.DialogFactory;
import com.garmetia.personalstat.stats.LoadingDialogFactory;
import com.garmetia.personalstat.util.AppUtils;
import com.garmetia.personalstat.util.NetworkUtil;

final class FindPasswdClickListener implements View.OnClickListener {
    final UserFindPasswdFragment fragment;

    FindPasswdClickListener(UserFindPasswdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Without a network, a message dialog built from title-table entry 0 is shown and no
        // request is sent.
        if (!NetworkUtil.isNetworkAvailable(this.fragment.getActivity())) {
            this.fragment.dialog = DialogFactory.createDialog(this.fragment
                    .getActivity(), AchievementUtil.getTitleFromTable(
                    this.fragment.getActivity(), 0), null, null, 0);
            this.fragment.dialog.show();
            return;
        }
        // Empty fields are passed to checkEmail as they are; nothing is validated here.
        String userName = this.fragment.userNameEdit.getText().toString();
        String mailbox = this.fragment.mailboxEdit.getText().toString();
        UserFindPasswdFragment.checkEmail(this.fragment, userName, mailbox);
        // The loading dialog is shown only after checkEmail returns. The static loadingDialog
        // field is overwritten on each tap without dismissing the old one.
        UserFindPasswdFragment.loadingDialog = LoadingDialogFactory.create(this.fragment.getActivity(),
                AppUtils.getStringResource(this.fragment.getActivity(),
                        R.string.dialog_submit_request_loading_label_message));
        UserFindPasswdFragment.loadingDialog.show();
    }
}

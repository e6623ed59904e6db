/*
 * On click, writes an empty string to ConfigStore entry 60, then shows a type-4 dialog with the
 * exit-account text. Navigation waits for the dialog's dismissal, which ExitLoginDismissListener
 * handles.
 */
package com.garmetia.personalstat.fragment;

import android.view.View;

import com.garmetia.personalstat.R;
import com.garmetia.personalstat.stats.DialogFactory;
import com.garmetia.personalstat.stats.ConfigStore;
import com.garmetia.personalstat.util.AppUtils;

final class ExitLoginClickListener implements View.OnClickListener {
    final SwitchLoginUserFragment fragment;

    ExitLoginClickListener(SwitchLoginUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ConfigStore.saveEntry(this.fragment.getActivity(), 60, "");
        this.fragment.dialog = DialogFactory.createDialog(this.fragment.getActivity(),
                AppUtils.getStringResource(this.fragment.getActivity(), R.string.switch_login_user_fragment_exit_account_ok), null, null, 4);
        // Outside taps no longer dismiss it; any other dismissal still triggers the restart in
        // ExitLoginDismissListener.
        this.fragment.dialog.setCanceledOnTouchOutside(false);
        this.fragment.dialog.setOnDismissListener(new ExitLoginDismissListener(this));
        this.fragment.dialog.show();
    }
}

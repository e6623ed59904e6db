/*
 * Click listener that shows an indeterminate progress dialog on SwjTestActivity and starts a
 * DatabaseInstallThread, which dismisses that dialog when it finishes.
 */
package com.garmetia.personalstat.activity;

import android.app.ProgressDialog;
import android.view.View;

final class DatabaseUpgradeClickListener implements View.OnClickListener {
    final SwjTestActivity activity;

    DatabaseUpgradeClickListener(SwjTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View paramView) {
        try {
            // Cancelable is false, so the back key cannot close the dialog while the install runs.
            ProgressDialog progressDialog =
                    ProgressDialog.show(this.activity, "升级", "[仅用于内测版]\n正在安装数据库(约5-10分钟)...请稍后", true, false);
            new DatabaseInstallThread(this, progressDialog).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

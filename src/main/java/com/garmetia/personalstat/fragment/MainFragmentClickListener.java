/*
 * Handles clicks on MainFragment's views; only the login button acts, and any other id returns. It
 * opens UserLoginActivity with is_main_to_login set, finishes the current activity and stores "1"
 * in ConfigStore entry 62.
 */
package com.garmetia.personalstat.fragment;

import android.content.Intent;
import android.view.View;

import com.garmetia.personalstat.R;
import com.garmetia.personalstat.activity.UserLoginActivity;
import com.garmetia.personalstat.stats.ConfigStore;

final class MainFragmentClickListener implements View.OnClickListener {
    final MainFragment fragment;

    MainFragmentClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            default:
                return;
            case R.id.fragment_main_activity_login_button:
                Intent intent = new Intent(this.fragment.getActivity(), UserLoginActivity.class);
                intent.putExtra("is_main_to_login", true);
                this.fragment.startActivity(intent);
                this.fragment.getActivity().finish();
                // finish() only schedules the close, so getActivity() still yields the activity
                // for this write.
                ConfigStore.saveEntry(this.fragment.getActivity(), 62, "1");
                return;
        }

    }
}

package com.garmetia.personalstat.fragment;

import android.view.View;

/**
 * Passes the static viewMode as it stands at click time.
 */
final class TitleSecondClickListener implements android.view.View.OnClickListener {
    final UserTitleFragment fragment;

    TitleSecondClickListener(UserTitleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onExtraButtonClicked(UserTitleFragment.viewMode);
    }
}

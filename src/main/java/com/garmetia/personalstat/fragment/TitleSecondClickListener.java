/*
 * viewMode is read at tap time, so a mode changed after attaching the listener is the one passed
 * on.
 */
package com.garmetia.personalstat.fragment;

import android.view.View;

/**
 * Passes this title bar's viewMode.
 */
final class TitleSecondClickListener implements android.view.View.OnClickListener {
    final UserTitleFragment fragment;

    TitleSecondClickListener(UserTitleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onExtraButtonClicked(fragment.viewMode);
    }
}

/*
 * Forwards any tap on the view it is attached to to the title fragment's onBackClicked, without
 * checking which view was tapped.
 */
package com.garmetia.personalstat.fragment;

import android.view.View;

/**
 * Delegates the tap to UserTitleFragment.onBackClicked.
 */
final class TitleLogoutClickListener implements android.view.View.OnClickListener {
    final UserTitleFragment fragment;

    TitleLogoutClickListener(UserTitleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.onBackClicked();
    }
}

package com.garmetia.personalstat.fragment;

import android.view.View;

/**
 * Switches the app list to sort mode 0 (run counts).
 */
final class AppRunCountTabClickListener implements View.OnClickListener {
    final FunctionDataAppRunCurrentFragment fragment;
    private final View view;

    AppRunCountTabClickListener(FunctionDataAppRunCurrentFragment fragment2,
            View mainView) {
        fragment = fragment2;
        view = mainView;
    }

    @Override
    public final void onClick(View view1) {
        // Repeated taps on the active tab do nothing, which avoids redundant redraws.
        if (fragment.sortMode != 0) {
            fragment.sortMode = 0;
            FunctionDataAppRunCurrentFragment.refresh(fragment, view);
        }
    }
}

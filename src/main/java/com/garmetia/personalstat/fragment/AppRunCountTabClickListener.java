/*
 * Lets the app-run fragment show its rows by count: a tap sets the fragment's shared sortMode to 0
 * and redraws it through the static refresh, using the view captured at construction.
 */
package com.garmetia.personalstat.fragment;

import android.view.View;

final class AppRunCountTabClickListener implements View.OnClickListener {
    final FunctionDataAppRunCurrentFragment fragment;
    private final View view;

    AppRunCountTabClickListener(FunctionDataAppRunCurrentFragment fragment,
            View mainView) {
        this.fragment = fragment;
        view = mainView;
    }

    @Override
    public final void onClick(View v) {
        // A tap while mode 0 is already set does nothing, so repeated taps never trigger a
        // refresh.
        if (fragment.sortMode != 0) {
            fragment.sortMode = 0;
            FunctionDataAppRunCurrentFragment.refresh(fragment, view);
        }
    }
}

/*
 * Lets the app-run fragment show its rows by time: a tap sets the shared sortMode to 1 and redraws
 * the fragment through its static refresh.
 */
package com.garmetia.personalstat.fragment;

import android.view.View;

final class AppRunTimeTabClickListener implements View.OnClickListener
{
    AppRunTimeTabClickListener(FunctionDataAppRunCurrentFragment fragment, View mainView) {
        this.fragment = fragment;
        view = mainView;
    }

    @Override
    public final void onClick(View v) {
        // Only an actual change of mode refreshes the view.
        if (fragment.sortMode != 1) {
            fragment.sortMode = 1;
            FunctionDataAppRunCurrentFragment.refresh(fragment, view);
        }
    }

    final FunctionDataAppRunCurrentFragment fragment;
    private final View view;
}

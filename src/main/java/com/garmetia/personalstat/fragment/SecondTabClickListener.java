/*
 * Switches FunctionStatListFragment to mode 1 on click and calls applyTabState with the tab view
 * given at construction; taps while already in mode 1 do nothing.
 */
package com.garmetia.personalstat.fragment;

import android.view.View;

final class SecondTabClickListener implements View.OnClickListener {
    private final View tabView;
    final FunctionStatListFragment fragment;

    SecondTabClickListener(FunctionStatListFragment fragment,
            View view) {
        this.fragment = fragment;
        tabView = view;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.mode != 1) {
            fragment.mode = 1;
            fragment.applyTabState(tabView);
        }
    }
}

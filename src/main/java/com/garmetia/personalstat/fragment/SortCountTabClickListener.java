/*
 * Switches the fragment to the count tab. A tap shows the count button as selected and the time
 * button as normal by swapping their background drawables. It then asks the fragment to reload
 * usage into the stored target view, passing 0.
 */
package com.garmetia.personalstat.fragment;

import android.view.View;
import android.widget.Button;

import com.garmetia.personalstat.R;

final class SortCountTabClickListener implements View.OnClickListener {
    final FunctionDataSortAppRunCurrentFragment fragment;
    private final Button countButton;
    private final Button timeButton;
    /**
     * Passed unchanged to loadUsage on every click; the listener only holds the reference.
     */
    private final View targetView;

    SortCountTabClickListener(FunctionDataSortAppRunCurrentFragment fragment, Button countButton, Button timeButton, View targetView) {
        this.fragment = fragment;
        this.countButton = countButton;
        this.timeButton = timeButton;
        this.targetView = targetView;
    }

    @Override
    public final void onClick(View view) {
        countButton.setBackgroundResource(R.drawable.count_click);
        timeButton.setBackgroundResource(R.drawable.time_normal);
        fragment.loadUsage(targetView, 0);
    }
}

/*
 * Forwards only the tapped position to MainFragment.handleFunctionItemClick; the clicked view and
 * the row id are dropped, so the position alone decides what runs.
 */
package com.garmetia.personalstat.fragment;

import android.view.View;
import android.widget.AdapterView;

final class FunctionGridItemClickListener implements AdapterView.OnItemClickListener {
    final MainFragment fragment;

    FunctionGridItemClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        MainFragment.handleFunctionItemClick(this.fragment, position);
    }
}

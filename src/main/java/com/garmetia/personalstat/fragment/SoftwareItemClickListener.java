/*
 * Toggles single selection in the software list: tapping the selected row clears it, and tapping
 * any other row selects that row. Example: with 2 selected, tapping 2 gives -1 and tapping 5 gives
 * 5.
 */
package com.garmetia.personalstat.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garmetia.personalstat.adapter.SoftwareCompatibilityAdapter;

final class SoftwareItemClickListener implements AdapterView.OnItemClickListener {
    private final ListView listView;
    final SetSoftwareCompatibilityFragment fragment;

    SoftwareItemClickListener(SetSoftwareCompatibilityFragment fragment,
            ListView listView) {
        this.fragment = fragment;
        this.listView = listView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        // The adapter is read from the stored ListView, not from parent, and must be a
        // SoftwareCompatibilityAdapter or the cast throws.
        SoftwareCompatibilityAdapter adapter = (SoftwareCompatibilityAdapter) this.listView
                .getAdapter();
        // Tapping the selected item again clears the selection
        if (adapter.getSelectedPosition() == position) {
            adapter.setSelectedPosition(-1);
        } else {
            adapter.setSelectedPosition(position);
        }
        // Redraws the rows so the new selection shows.
        adapter.notifyDataSetChanged();
    }
}

/*
 * Keeps at most one row of the state-detail list expanded. Tapping the expanded row collapses it,
 * and tapping any other row expands that one. The choice is mirrored in the fragment's static
 * selectedIndex, with -1 meaning none.
 */
package com.garmetia.personalstat.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garmetia.personalstat.adapter.AccomplishmentStateDetailAdapter;

final class StateDetailItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final AccomplishmentStateDetailFragment fragment;
    private final ListView listView;

    StateDetailItemClickListener(AccomplishmentStateDetailFragment fragment, ListView listView) {
        this.fragment = fragment;
        this.listView = listView;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // The cast requires the list's adapter to be an AccomplishmentStateDetailAdapter; the
        // parent argument is not used.
        AccomplishmentStateDetailAdapter adapter = (AccomplishmentStateDetailAdapter) listView.getAdapter();
        if (adapter.getExpandedGroup() == position) {
            adapter.setExpandedGroup(-1);
            AccomplishmentStateDetailFragment.selectedIndex = -1;
        } else {
            adapter.setExpandedGroup(position);
            AccomplishmentStateDetailFragment.selectedIndex = position;
        }
        // Without this call the list would not redraw its rows for the new expanded group.
        adapter.notifyDataSetChanged();
    }
}

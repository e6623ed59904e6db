/*
 * Handles a tap on a medal in an expanded row's grid by mapping the cell to an index in the
 * adapter's flat list, recording it, and requesting that item's tasks.
 */
package com.garmetia.personalstat.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.garmetia.personalstat.activity.AccomplishmentScore;
import com.garmetia.personalstat.stats.TaskQuery;

final class ChildItemClickListener implements AdapterView.OnItemClickListener {
    final AccomplishmentStateDetailAdapter adapter;
    private final int position;

    ChildItemClickListener(AccomplishmentStateDetailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final void onItemClick(AdapterView parent, View view, int childPosition, long id) {
        TaskQuery.queryTaskInfo(adapter.context);
        if (position == adapter.expandedGroup) {
            // Example: row 1, cell 2 gives 1 * 3 + 3 + 2 = 8, sent with item 8's parent id as
            // category and 9 as plan id.
            int itemPosition = position * 3 + 3 + childPosition;
            adapter.selectedItemPosition = itemPosition;
            adapter.selectedChildPosition = childPosition;
            adapter.requestTask(
                adapter.context, ((AccomplishmentScore) adapter.items.get(itemPosition)).getParentIdA(), itemPosition + 1);
        }
    }
}

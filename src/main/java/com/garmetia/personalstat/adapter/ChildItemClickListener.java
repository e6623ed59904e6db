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

    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        TaskQuery.queryTaskInfo(adapter.context);
        if (position == adapter.expandedGroup) {
            int j = position * 3 + 3 + i;
            adapter.selectedItemPosition = j;
            adapter.selectedChildPosition = i;
            adapter.requestTask(
                adapter.context, ((AccomplishmentScore) adapter.items.get(j)).getParentIdA(), j + 1);
        }
    }
}

/*
 * Handles a tap on a row's medal icon: it builds a task query for that row, records the row in
 * selectedItemPosition, and sends the query through the adapter, whose reply reaches
 * MedalResultHandler.
 */
package com.garmetia.personalstat.adapter;

import android.view.View;

import com.garmetia.personalstat.stats.TaskQuery;

final class ExpandButtonClickListener implements View.OnClickListener {
    final AccomplishmentStateDetailAdapter adapter;
    private final int position;

    ExpandButtonClickListener(AccomplishmentStateDetailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final void onClick(View view) {
        String json = TaskQuery.buildTaskQuery(position);
        adapter.selectedItemPosition = position;
        try {
            // Keeps the checked catch below valid.
            if (false) {
                throw (com.a.a.a.b) null;
            }
            // When offline, sendTaskRequest sends nothing.
            adapter.sendTaskRequest(adapter.context, json);
        } catch (com.a.a.a.b ex) {
            ex.printStackTrace();
        }
    }
}

/*
 * Handles task-query replies on the thread that owns the adapter's handler. For message 124 it
 * parses the reply text twice, once into task entries and once into a category summary. If either
 * parse returns null it shows a DialogFactory dialog and keeps it in the adapter's static
 * loadingDialog. Otherwise it starts AccomplishmentTaskActivity with both results and the
 * adapter's selectedChildPosition.
 */
package com.garmetia.personalstat.adapter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.garmetia.personalstat.activity.AccomplishmentTaskActivity;
import com.garmetia.personalstat.model.LevelResult;
import com.garmetia.personalstat.stats.AchievementUtil;
import com.garmetia.personalstat.stats.DialogFactory;
import com.garmetia.personalstat.stats.TaskHelper;

import java.util.ArrayList;

final class MedalResultHandler extends Handler {
    final AccomplishmentStateDetailAdapter adapter;

    MedalResultHandler(AccomplishmentStateDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
        case 124:
            {
                // obj is the value TaskResponseHandler posted, turned into text with toString
                // before both parses.
                ArrayList entries = TaskHelper.parseEntries(message.obj.toString());
                LevelResult levelResult = TaskHelper.parseCategorySum(message.obj.toString());
                if (entries == null || levelResult == null) {
                    AccomplishmentStateDetailAdapter.loadingDialog = DialogFactory.createDialog(
                                adapter.context,
                                AchievementUtil.getTitleFromTable(adapter.context, 1),
                                null, null,
                                0);
                    AccomplishmentStateDetailAdapter.loadingDialog.show();
                } else {
                    Intent intent = new Intent(adapter.context , AccomplishmentTaskActivity.class);
                    intent.putExtra("accomplishment_medal_internal_model", levelResult);
                    intent.putExtra("accomplishment_task_internal_models", entries);
                    intent.putExtra("position", adapter.selectedChildPosition);
                    adapter.context.startActivity(intent);
                }
            }
        // Case 124 has no break and falls into default, which only breaks.
        default:
            break;
        }
    }
}

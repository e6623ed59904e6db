/*
 * Turns a message with what 125 into the need-win screen. The String in obj is parsed by
 * TaskHelper.parseEntries into a task list, which is passed to AccomplishmentNeedWinActivity. When
 * parsing returns null, a dialog titled from table entry 1 is also shown and kept in the
 * fragment's static dialog field.
 */
package com.garmetia.personalstat.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.garmetia.personalstat.activity.AccomplishmentNeedWinActivity;
import com.garmetia.personalstat.stats.AchievementUtil;
import com.garmetia.personalstat.stats.DialogFactory;
import com.garmetia.personalstat.stats.TaskHelper;

import java.util.ArrayList;

final class StateDetailHandler extends Handler {
    final AccomplishmentStateDetailFragment fragment;

    StateDetailHandler(AccomplishmentStateDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 125) {
            // obj must be non-null here, or toString throws and nothing in this method catches it.
            String result = message.obj.toString();
            ArrayList tasks = TaskHelper.parseEntries(result);
            if (tasks == null) {
                AccomplishmentStateDetailFragment.dialog = DialogFactory.createDialog(fragment.getActivity(),
                        AchievementUtil.getTitleFromTable(fragment.getActivity(), 1), null, null, 0);
                AccomplishmentStateDetailFragment.dialog.show();
            }
            // The activity starts whether or not the dialog above was shown; with a null list the
            // extra is null.
            Intent intent = new Intent(fragment.getActivity(), AccomplishmentNeedWinActivity.class);
            // A raw ArrayList matches the Serializable overload of putExtra, so its elements must
            // be serializable.
            intent.putExtra("accomplishment_task_internal_model", tasks);
            fragment.startActivity(intent);
        }
    }
}

/*
 * A tap opens AccomplishmentStateActivity and then finishes the host activity, so pressing back
 * does not return to this task title screen.
 */
package com.garmetia.personalstat.fragment;

import android.content.Intent;
import android.view.View;

import com.garmetia.personalstat.activity.AccomplishmentStateActivity;

final class TaskTitleClickListener implements android.view.View.OnClickListener {
    final AccomplishmentTaskTitleFragment fragment;

    TaskTitleClickListener(AccomplishmentTaskTitleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), AccomplishmentStateActivity.class);
        fragment.startActivity(intent);
        fragment.getActivity().finish();
    }
}

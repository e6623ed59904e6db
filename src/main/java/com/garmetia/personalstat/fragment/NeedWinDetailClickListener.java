/*
 * On click, passes the activity and TaskHelper.toJson of the fragment's taskModels to the
 * fragment's getMedal. A com.a.a.a.b thrown on that path is caught and its stack trace printed, so
 * it never leaves onClick.
 */
package com.garmetia.personalstat.fragment;

import android.view.View;

import com.garmetia.personalstat.stats.TaskHelper;

class NeedWinDetailClickListener implements View.OnClickListener {
    final AccomplishmentNeedWinDetailFragment fragment;

    NeedWinDetailClickListener(AccomplishmentNeedWinDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        try {
            // Keeps the checked catch below valid.
            if (false) {
                throw (com.a.a.a.b) null;
            }
            this.fragment.getMedal(
                    this.fragment.getActivity(),
                    TaskHelper.toJson(this.fragment.taskModels));
            return;
        } catch (com.a.a.a.b e) {
            e.printStackTrace();
        }
    }
}

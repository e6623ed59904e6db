/*
 * Chooses a tap's effect from the fragment's needWin. A value of 0 shows a dialog titled from
 * AchievementUtil table entry 3 and keeps it in the fragment's static dialog field. Any other
 * value calls queryUncatchedTask with a request JSON from AchievementUtil.
 */
package com.garmetia.personalstat.fragment;

import android.view.View;

import com.garmetia.personalstat.stats.AchievementUtil;
import com.garmetia.personalstat.stats.DialogFactory;

final class StateDetailClickListener implements android.view.View.OnClickListener {
    final AccomplishmentStateDetailFragment fragment;

    StateDetailClickListener(AccomplishmentStateDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.needWin == 0) {
            AccomplishmentStateDetailFragment.dialog = DialogFactory.createDialog(fragment.getActivity(),
                    AchievementUtil.getTitleFromTable(fragment.getActivity(), 3), null, null, 0);
            AccomplishmentStateDetailFragment.dialog.show();
        } else {
            try {
                // Keeps the checked catch below valid.
                if (false) {
                    throw (com.a.a.a.b) null;
                }
                // An exception of type com.a.a.a.b from this call is printed and the tap ends
                // without further action.
                fragment.queryUncatchedTask(fragment.getActivity(),
                        AchievementUtil.buildRequestJson());
            } catch (com.a.a.a.b e) {
                e.printStackTrace();
            }
        }
    }
}

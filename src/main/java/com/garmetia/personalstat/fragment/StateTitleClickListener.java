/*
 * A tap opens SwjTestActivity and then finishes the host activity, so pressing back does not
 * return to this title screen.
 */
package com.garmetia.personalstat.fragment;

import android.content.Intent;
import android.view.View;

import com.garmetia.personalstat.activity.SwjTestActivity;

final class StateTitleClickListener implements android.view.View.OnClickListener {
    final AccomplishmentStateTitleFragment fragment;

    StateTitleClickListener(AccomplishmentStateTitleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), SwjTestActivity.class);
        fragment.startActivity(intent);
        fragment.getActivity().finish();
    }
}

package com.garmetia.personalstat.fragment;

import android.content.Intent;
import android.view.View;

/**
 * Opens SwjTestActivity and finishes the current one, so back does not return here.
 */
final class StateTitleClickListener implements android.view.View.OnClickListener {
    final AccomplishmentStateTitleFragment fragment;

    StateTitleClickListener(AccomplishmentStateTitleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The test screen is named rather than referenced, so this one builds without it
        Intent intent = new Intent().setClassName(fragment.getActivity(),
                "com.garmetia.personalstat.activity.SwjTestActivity");
        fragment.startActivity(intent);
        fragment.getActivity().finish();
    }
}

/*
 * Finishes the hosting activity on click; any exception, such as one from getActivity() returning
 * null after the fragment is detached, is printed instead.
 */
package com.garmetia.personalstat.fragment;

import android.view.View;

final class TitleClickListener implements View.OnClickListener {
    final FunctionTitleFragment fragment;

    TitleClickListener(FunctionTitleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        try {
            this.fragment.getActivity().finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Calls FunctionTitleFragment.showHelpDialog for its fragment on every click, whichever view was
 * tapped.
 */
package com.garmetia.personalstat.fragment;

import android.view.View;

final class TitleRightViewClickListener implements View.OnClickListener {
    final FunctionTitleFragment fragment;

    TitleRightViewClickListener(FunctionTitleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FunctionTitleFragment.showHelpDialog(this.fragment);
    }
}

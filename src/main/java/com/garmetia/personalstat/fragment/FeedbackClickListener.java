/*
 * Handles taps on the feedback screen by view id. The submit button builds a title and reads the
 * dial and content fields, then passes all three with the activity to the static sendFeedback. A
 * tap on the content layout moves focus into the content field, and any other id is ignored.
 */
package com.garmetia.personalstat.fragment;

import android.view.View;

import com.garmetia.personalstat.R;
import com.garmetia.personalstat.stats.ConfigStore;
import com.garmetia.personalstat.util.AppUtils;

final class FeedbackClickListener implements android.view.View.OnClickListener {
    final FeedbackFragment fragment;

    FeedbackClickListener(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_feedback_submit_button:
                String title;
                // The title depends on isLoggedIn. It comes from config entry 60 if true, or
                // the tourist prefix followed by the user field's text if false.
                boolean isPersonalAuthenticatedState = com.garmetia.personalstat.stats.UserJson
                        .isLoggedIn(fragment.getActivity());
                if (isPersonalAuthenticatedState) {
                    // When logged in, config entry 60 must exist, or getTitle throws a
                    // NullPointerException that nothing here catches.
                    title = ConfigStore.getEntry(60, fragment.getActivity()).getTitle();
                } else {
                    title = new StringBuilder(String.valueOf(AppUtils.getStringResource(fragment
                            .getActivity(), R.string.user_feedback_fragment_tourist))).append(
                            fragment.userFeedbackEdit.getText().toString()).toString();
                }
                // The fields are read at tap time, so whatever text they hold is sent, including
                // empty strings.
                String dial = fragment.dialFeedbackEdit.getText().toString();
                String content = fragment.contentFeedbackEdit.getText().toString();
                FeedbackFragment.sendFeedback(fragment, fragment.getActivity(), title, dial,
                        content);
                return;
            case R.id.fragment_content_feedback_relativelayout:
                // A tap anywhere on the content layout focuses the edit field, so the whole area
                // works as a touch target for typing.
                fragment.contentFeedbackEdit.requestFocus();
                return;
            default:
                return;
        }
    }
}

/*
 * Relays a feedback submission's outcome: a casts the response's field a to a String for
 * showSubmitResult, and b logs its message under the FeedbackFragment tag.
 */
package com.garmetia.personalstat.fragment;

import android.util.Log;

/**
 * Hands the result string to FeedbackFragment.showSubmitResult.
 */
final class FeedbackCallback extends com.a.a.b.a.d {
    final FeedbackFragment fragment;

    FeedbackCallback(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(com.a.a.b.g response) {
        // A null payload passes through the cast unchanged; a non-String one throws
        // ClassCastException.
        String result = (String) response.a;
        FeedbackFragment.showSubmitResult(fragment, result);
    }

    @Override
    public final void b(String message) {
        Log.i("FeedbackFragment", (new StringBuilder("fail msg : ")).append(message).toString());
    }
}

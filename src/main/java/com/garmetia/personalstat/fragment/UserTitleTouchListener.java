/*
 * Gives the touched view a pressed look: ACTION_DOWN sets one background colour resource and
 * ACTION_UP sets another.
 */
package com.garmetia.personalstat.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.garmetia.personalstat.R;

final class UserTitleTouchListener implements android.view.View.OnTouchListener {
    final UserTitleFragment fragment;

    UserTitleTouchListener(UserTitleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent) {
        // Other actions leave the colour unchanged.
        if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
            view.setBackgroundResource(R.color.back_button_press_down_background_color);
        } else if (motionevent.getAction() == MotionEvent.ACTION_UP) {
            view.setBackgroundResource(R.color.back_button_press_up_background_color);
        }
        // Returning false leaves the event unconsumed, so the view's own handling and click
        // listener still run.
        return false;
    }
}

/*
 * Gives a touched view press feedback by setting one background color resource on ACTION_DOWN and
 * another on ACTION_UP.
 */
package com.garmetia.personalstat.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.garmetia.personalstat.R;

final class TitleTouchListener implements View.OnTouchListener {
    final FunctionTitleFragment fragment;

    TitleTouchListener(FunctionTitleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Returning false leaves the event to the view's normal click handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            view.setBackgroundResource(R.color.back_button_press_down_background_color);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            view.setBackgroundResource(R.color.back_button_press_up_background_color);
        }
        return false;
    }
}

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
        // Action 0 is ACTION_DOWN and 1 is ACTION_UP. Returning false leaves the event to the
        // view's normal click handling.
        if (event.getAction() == 0) {
            view.setBackgroundResource(R.color.back_button_press_down_background_color);
        } else if (event.getAction() == 1) {
            view.setBackgroundResource(R.color.back_button_press_up_background_color);
        }
        return false;
    }
}

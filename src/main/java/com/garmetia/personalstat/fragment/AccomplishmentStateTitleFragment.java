/*
 * Shows the title bar of the achievement state screen, whose back button is wired to a
 * StateTitleClickListener holding this fragment. newInstance creates an instance without
 * arguments, and onCreateView inflates the layout against the container without attaching it and
 * binds the button. The remaining overrides only log a timestamped line for each lifecycle step.
 */
package com.garmetia.personalstat.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.garmetia.personalstat.util.DateUtils2;

public class AccomplishmentStateTitleFragment extends Fragment {

    /**
     * Null is returned only if the constructor throws, and no arguments are attached.
     */
    public static AccomplishmentStateTitleFragment newInstance() {
        AccomplishmentStateTitleFragment myFragment = null;
        try {
            myFragment = new AccomplishmentStateTitleFragment();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return myFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(
                com.garmetia.personalstat.R.layout.accomplishment_state_title_layout, container, false);
        // Looked up in the freshly inflated view; the layout must contain this id for the listener
        // to be set on the next line.
        Button back = (Button) v
                .findViewById(com.garmetia.personalstat.R.id.accomplishment_state_title_back_button);
        // The listener is given only this fragment instance.
        back.setOnClickListener(new StateTitleClickListener(this));
        return v;
    }

    @Override
    public void onDestroy() {
        // Each override writes an error-level log line with the class name and a timestamp from
        // DateUtils2.formatTime.
        Log.e("AccomplishmentStateTitleFragment",
                "---------------- fragment ---------------- onDestroy : "
                        + DateUtils2.formatTime(System.currentTimeMillis()));
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        Log.e("AccomplishmentStateTitleFragment",
                "---------------- fragment ---------------- onDestroyView : "
                        + DateUtils2.formatTime(System.currentTimeMillis()));
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        Log.e("AccomplishmentStateTitleFragment",
                "---------------- fragment ---------------- onDetach : "
                        + DateUtils2.formatTime(System.currentTimeMillis()));
        super.onDetach();
    }

    @Override
    public void onStop() {
        // super.onStop runs before the log line, the reverse of the other three overrides.
        super.onStop();
        Log.e("AccomplishmentStateTitleFragment",
                "---------------- fragment ---------------- onStop : "
                        + DateUtils2.formatTime(System.currentTimeMillis()));
    }
}

/*
 * Supplies the title view of the receive-score screen. newInstance makes an instance without
 * arguments, and onCreateView inflates a fixed layout against the container without attaching it
 * and binds no listeners. The remaining overrides only log a timestamped line for each lifecycle
 * step.
 */
package com.garmetia.personalstat.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garmetia.personalstat.util.DateUtils2;

public class AccomplishmentReciveScoreTitleFragment extends Fragment {

    /**
     * Null comes back only if the constructor throws.
     */
    public static AccomplishmentReciveScoreTitleFragment newInstance() {
        AccomplishmentReciveScoreTitleFragment myFragment = null;
        try {
            myFragment = new AccomplishmentReciveScoreTitleFragment();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return myFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(
                com.garmetia.personalstat.R.layout.accomplishment_receive_score_title_layout, container, false);
        return v;
    }

    @Override
    public void onDestroy() {
        // The tag is the class name written inline, and the time comes from DateUtils2.formatTime.
        Log.e("AccomplishmentReciveScoreTitleFragment",
                "---------------- fragment ---------------- onDestroy : "
                        + DateUtils2.formatTime(System.currentTimeMillis()));
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        Log.e("AccomplishmentReciveScoreTitleFragment",
                "---------------- fragment ---------------- onDestroyView : "
                        + DateUtils2.formatTime(System.currentTimeMillis()));
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        Log.e("AccomplishmentReciveScoreTitleFragment",
                "---------------- fragment ---------------- onDetach : "
                        + DateUtils2.formatTime(System.currentTimeMillis()));
        super.onDetach();
    }

    @Override
    public void onStop() {
        // onStop logs after calling super; the other three overrides log before it.
        super.onStop();
        Log.e("AccomplishmentReciveScoreTitleFragment",
                "---------------- fragment ---------------- onStop : "
                        + DateUtils2.formatTime(System.currentTimeMillis()));
    }
}

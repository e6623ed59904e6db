/*
 * Provides the header view for the need-win screen. newInstance creates the fragment without
 * arguments, and onCreateView inflates a fixed layout without binding any views. The four
 * lifecycle overrides only write a timestamped error-level log line under this class name.
 */
package com.garmetia.personalstat.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garmetia.personalstat.util.DateUtils2;

public class AccomplishmentNeedWinTitleFragment extends Fragment {

    /**
     * Returns null only if the constructor throws, and no arguments Bundle is attached.
     */
    public static AccomplishmentNeedWinTitleFragment newInstance() {
        AccomplishmentNeedWinTitleFragment myFragment = null;
        try {
            myFragment = new AccomplishmentNeedWinTitleFragment();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return myFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The layout is inflated with a null root, so the container's layout parameters are not
        // applied to the layout's root view.
        View v = inflater.inflate(
                com.garmetia.personalstat.R.layout.accomplishment_need_win_title_layout, null);
        return v;
    }

    @Override
    public void onDestroy() {
        // The tag is written inline in every override here rather than kept in a field; the time
        // comes from DateUtils2.formatTime.
        Log.e("AccomplishmentNeedWinTitleFragment", "---------------- fragment ---------------- onDestroy : "
                + DateUtils2.formatTime(System.currentTimeMillis()));
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        Log.e("AccomplishmentNeedWinTitleFragment", "---------------- fragment ---------------- onDestroyView : "
                + DateUtils2.formatTime(System.currentTimeMillis()));
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        Log.e("AccomplishmentNeedWinTitleFragment", "---------------- fragment ---------------- onDetach : "
                + DateUtils2.formatTime(System.currentTimeMillis()));
        super.onDetach();
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e("AccomplishmentNeedWinTitleFragment", "---------------- fragment ---------------- onStop : "
                + DateUtils2.formatTime(System.currentTimeMillis()));
    }
}

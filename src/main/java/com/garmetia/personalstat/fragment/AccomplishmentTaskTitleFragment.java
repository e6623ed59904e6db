/*
 * Shows a title bar whose back button is wired to a TaskTitleClickListener that holds this
 * fragment. It takes no arguments, and the remaining callbacks only log each lifecycle step with a
 * formatted timestamp.
 */
package com.garmetia.personalstat.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.garmetia.personalstat.R;
import com.garmetia.personalstat.util.DateUtils2;

public class AccomplishmentTaskTitleFragment extends Fragment {

    public AccomplishmentTaskTitleFragment() {
    }

    /**
     * Returns null only if the constructor throws; unlike the detail fragment, no argument bundle
     * is attached.
     */
    public static AccomplishmentTaskTitleFragment newInstance() {
        AccomplishmentTaskTitleFragment fragment = null;
        try {
            fragment = new AccomplishmentTaskTitleFragment();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.accomplishment_task_title_layout, container, false);
        Button backButton = (Button) view.findViewById(R.id.accomplishment_task_title_back_button);
        // The listener receives the fragment itself, so the click is handled with a reference to
        // this instance.
        backButton.setOnClickListener(new TaskTitleClickListener(this));
        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Error-level log tagged with the class name and stamped through
        // DateUtils2.formatDateTime.
        Log.e("AccomplishmentTaskTitleFragment", "---------------- fragment ---------------- onStop : " + DateUtils2.formatDateTime(System.currentTimeMillis()));
    }

    @Override
    public void onDestroyView()  {
        // Logged before super.onDestroyView, so the entry comes before the view teardown.
        Log.e("AccomplishmentTaskTitleFragment", "---------------- fragment ---------------- onDestroyView : " + DateUtils2.formatDateTime(System.currentTimeMillis()));
        super.onDestroyView();
    }

    @Override
    public void onDestroy()  {
        Log.e("AccomplishmentTaskTitleFragment", "---------------- fragment ---------------- onDestroy : " + DateUtils2.formatDateTime(System.currentTimeMillis()));
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        Log.e("AccomplishmentTaskTitleFragment", "---------------- fragment ---------------- onDetach : " + DateUtils2.formatDateTime(System.currentTimeMillis()));
        super.onDetach();
    }
}

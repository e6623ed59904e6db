/*
 * Shows a list of task records passed in through the fragment arguments, and wires a button on
 * that screen to a click listener that receives this fragment. newInstance packs the list into a
 * Bundle, onCreate reads it back into taskModels, and onCreateView hands the same list to
 * AccomplishmentTaskDetailListViewAdapter, so the list is filled by the call order newInstance,
 * onCreate, onCreateView. getMedal builds a query URL from a JSON string and passes it on with a
 * GetMedalCallback bound to this fragment. The lifecycle overrides only write a timestamped log
 * line.
 */
package com.garmetia.personalstat.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.a.a.a_2;
import com.a.a.b.b.b_2;
import com.garmetia.personalstat.adapter.AccomplishmentTaskDetailListViewAdapter;
import com.garmetia.personalstat.util.AppUtils;
import com.garmetia.personalstat.util.DateUtils2;
import com.garmetia.personalstat.util.NetworkUtil;
import com.garmetia.personalstat.util.StoragePaths;

import java.util.ArrayList;

public class AccomplishmentNeedWinDetailFragment extends Fragment {

    /**
     * Tag used by the four lifecycle log lines below.
     */
    private final String           logTag     = "AccomplishmentNeedWinDetailFragment";
    /**
     * Filled in onCreate from the arguments, and stays null if that argument was never stored.
     */
    ArrayList                      taskModels = null;
    ListView                       listView;

    /**
     * Built when the fragment object is constructed and holds a reference to it; it is public, so
     * other classes can post to it.
     */
    public Handler                 handler    = new AccomplishmentHandler(this);

    /**
     * Stores the list as a Serializable under "accomplishment_task_internal_model", the key
     * onCreate reads. If anything in the try throws, the exception is printed and whatever was
     * assigned so far is returned, which may be null or an instance without arguments.
     */
    public static AccomplishmentNeedWinDetailFragment newInstance(
            ArrayList taskInternalModels) {
        AccomplishmentNeedWinDetailFragment myFragment = null;
        try {
            myFragment = new AccomplishmentNeedWinDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable(
                    "accomplishment_task_internal_model",
                    taskInternalModels);
            myFragment.setArguments(bundle);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return myFragment;
    }

    /**
     * Does nothing when NetworkUtil reports no network. Otherwise it hands the URL and a
     * GetMedalCallback holding this fragment to http.a. Nothing is returned here, and any
     * exception is only printed.
     */
    void getMedal(Context context, String json) {
        try {
            if (NetworkUtil.isNetworkAvailable(context)) {
                a_2 http = new a_2();
                http.a();
                // quotes and braces of the JSON payload are escaped for the query string
                String url = new StringBuilder(String.valueOf(StoragePaths.serverUrl + "personalstat/get_medal.php?json="))
                        .append(json.replace("\"", "%22").replace("{", "%7B").replace("}", "%7D")).toString();
                // Only quotes and braces are replaced, so a json of {"id":3} ends the URL with
                // %7B%22id%22:3%7D, and colons or spaces are left as they are.
                http.a(b_2.GET, url, new GetMedalCallback(this));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        taskModels = (ArrayList) getArguments().getSerializable(
                "accomplishment_task_internal_model");
        // A missing or empty list only shows a toast; onCreateView still runs and gives that same
        // null or empty list to the adapter.
        if (taskModels == null || taskModels.size() == 0) {
            AppUtils
                    .showToast(
                            getActivity(),
                            AppUtils
                                    .getStringResource(
                                            getActivity(),
                                            com.garmetia.personalstat.R.string.accomplishment_need_win_detail_fragment_toast_message_notget_result));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The layout is inflated with a null root, so the container's layout parameters are not
        // applied to the layout's root view.
        View v = inflater.inflate(
                com.garmetia.personalstat.R.layout.accomplishment_need_win_detail_layout, null);
        listView = (ListView) v
                .findViewById(com.garmetia.personalstat.R.id.accomplishment_need_win_score_listview);
        Button button = (Button) v
                .findViewById(com.garmetia.personalstat.R.id.accomplishment_need_win_score_button);

        AccomplishmentTaskDetailListViewAdapter adapter = new AccomplishmentTaskDetailListViewAdapter(
                getActivity(), taskModels);
        listView.setAdapter(adapter);

        // The listener is given this fragment rather than the list, so any state it needs comes
        // through the fragment.
        button.setOnClickListener(new NeedWinDetailClickListener(this));
        return v;
    }

    @Override
    public void onDestroy() {
        // Each lifecycle override logs at error level with the current time formatted by
        // DateUtils2; in this one the log comes before super.
        Log.e(logTag, "---------------- fragment ---------------- onDestroy : "
                + DateUtils2.formatTime(System.currentTimeMillis()));
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        Log.e(logTag,
                "---------------- fragment ---------------- onDestroyView : "
                        + DateUtils2.formatTime(System.currentTimeMillis()));
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        Log.e(logTag, "---------------- fragment ---------------- onDetach : "
                + DateUtils2.formatTime(System.currentTimeMillis()));
        super.onDetach();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Here the log line comes after super.onStop, unlike the other three overrides.
        Log.e(logTag, "---------------- fragment ---------------- onStop : "
                + DateUtils2.formatTime(System.currentTimeMillis()));
    }
}

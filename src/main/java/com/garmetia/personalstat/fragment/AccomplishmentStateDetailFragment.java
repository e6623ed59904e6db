/*
 * Shows achievement statistics and a list built from models passed in the arguments, together with
 * a need-win count. onCreate reads the models and the count back from the Bundle. onCreateView
 * fills the counters and the list only when AchievementUtil.loadLevels returns non-null; otherwise
 * the views stay as inflated and no listeners are set. queryUncatchedTask builds a query URL from
 * a JSON string and passes it on with a StateDetailCallback bound to this fragment. selectedIndex
 * is static, so every instance shares it, and it is reset to -2 each time the view is built.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.a.a.a_2;
import com.a.a.b.b.b_2;
import com.garmetia.personalstat.adapter.AccomplishmentStateDetailAdapter;
import com.garmetia.personalstat.dialog.CustomDialog;
import com.garmetia.personalstat.stats.AchievementUtil;
import com.garmetia.personalstat.stats.TaskHelper;
import com.garmetia.personalstat.util.DateUtils2;
import com.garmetia.personalstat.util.NetworkUtil;
import com.garmetia.personalstat.util.StoragePaths;

import java.util.ArrayList;

public class AccomplishmentStateDetailFragment extends Fragment {

    /**
     * Public and static, so it is shared by every instance; -2 is the value onCreateView writes
     * before setting the adapter.
     */
    public static int             selectedIndex = -2;
    static CustomDialog           dialog        = null;
    ArrayList                     models;
    /**
     * Overwritten in onCreate. Bundle.getInt yields 0 when the key is missing, so the -1 default
     * does not survive onCreate.
     */
    int                           needWin       = -1;

    /**
     * Created with the fragment object and holds a reference to it.
     */
    public Handler                handler       = new StateDetailHandler(this);

    /**
     * The keys used here must match the ones onCreate reads. If anything throws, the exception is
     * printed and a possibly null or argument-less instance is returned.
     */
    public static AccomplishmentStateDetailFragment newInstance(
            ArrayList achievementModels, int needWin) {
        AccomplishmentStateDetailFragment myFragment = null;
        try {
            myFragment = new AccomplishmentStateDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable(
                    "accomplishment_state_models",
                    achievementModels);
            bundle.putInt("need_win", needWin);
            myFragment.setArguments(bundle);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return myFragment;
    }

    /**
     * Skipped when NetworkUtil reports no network. Otherwise the URL and a StateDetailCallback
     * holding this fragment go to http.a. Nothing is returned here, and any exception is only
     * printed.
     */
    void queryUncatchedTask(Context context, String json) {
        try {
            if (NetworkUtil.isNetworkAvailable(context)) {
                a_2 http = new a_2();
                http.a();
                // quotes and braces of the JSON payload are escaped for the query string
                String url = new StringBuilder(String.valueOf(StoragePaths.serverUrl + "personalstat/query_uncatched_task.php?mode:query_uncatched_task&json="))
                        .append(json.replace("\"", "%22").replace("{", "%7B").replace("}", "%7D")).toString();
                // A json of {"uid":5} ends the URL with %7B%22uid%22:5%7D, because only quotes and
                // braces are replaced.
                http.a(b_2.GET, url, new StateDetailCallback(this));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Read with the untyped Bundle.get under the same key that newInstance used, then cast to
        // a list.
        models = (ArrayList) bundle.get("accomplishment_state_models");
        this.needWin = bundle.getInt("need_win");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(
                com.garmetia.personalstat.R.layout.accomplishment_state_detail_layout, container, false);

        TextView medalCountTextView = (TextView) v
                .findViewById(com.garmetia.personalstat.R.id.accomplishment_state_medal_count_textview);
        TextView totalCountTextView = (TextView) v
                .findViewById(com.garmetia.personalstat.R.id.accomplishment_state_medal_total_count_textview);
        TextView totalScoreTextView = (TextView) v
                .findViewById(com.garmetia.personalstat.R.id.accomplishment_state_medal_total_score_textview);
        TextView unclaimedTextView = (TextView) v
                .findViewById(com.garmetia.personalstat.R.id.accomplishment_state_medal_unclaimed_textview);
        LinearLayout unclaimedLinearLayout = (LinearLayout) v
                .findViewById(com.garmetia.personalstat.R.id.accomplishment_state_medal_unclaimed_linearlayout);

        // A null from loadLevels skips all counters, the list and both listeners.
        boolean accomplishmentDataIsOK = AchievementUtil.loadLevels(getActivity()) == null ? false
                : true;
        if (accomplishmentDataIsOK) {
            // 初始化统计数据
            medalCountTextView.setText(new StringBuilder().append(
                    TaskHelper.countPositive(models)).toString());
            // The total count is simply models.size(); the medal count and the total score come
            // from TaskHelper over the same list.
            totalCountTextView.setText(new StringBuilder().append(models.size()).toString());
            totalScoreTextView.setText(new StringBuilder().append(
                    TaskHelper.sumCompleted(models)).toString());
            // Shows the needWin value from the arguments as plain text.
            unclaimedTextView.setText(needWin + "");

            // 显示成就列表
            ListView listView = (ListView) v
                    .findViewById(com.garmetia.personalstat.R.id.accomplishment_state_listview);
            // Reset before the adapter is set, so a selection left in the static field by an
            // earlier view does not carry over.
            selectedIndex = -2;
            listView.setAdapter(new AccomplishmentStateDetailAdapter(getActivity(), models));

            // The item listener gets both the fragment and the ListView, while the unclaimed row's
            // listener gets only the fragment.
            listView.setOnItemClickListener(new StateDetailItemClickListener(this,listView));
            unclaimedLinearLayout.setOnClickListener(new StateDetailClickListener(this));
        }
        return v;
    }

    @Override
    public void onDestroy() {
        // Each override writes an error-level log line with a DateUtils2 timestamp; onStop logs
        // after super, and the rest log before it.
        Log.e("AccomplishmentStateDetailFragment",
                "---------------- fragment ---------------- onDestroy : "
                        + DateUtils2.formatTime(System.currentTimeMillis()));
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        Log.e("AccomplishmentStateDetailFragment",
                "---------------- fragment ---------------- onDestroyView : "
                        + DateUtils2.formatTime(System.currentTimeMillis()));
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        Log.e("AccomplishmentStateDetailFragment",
                "---------------- fragment ---------------- onDetach : "
                        + DateUtils2.formatTime(System.currentTimeMillis()));
        super.onDetach();
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e("AccomplishmentStateDetailFragment",
                "---------------- fragment ---------------- onStop : "
                        + DateUtils2.formatTime(System.currentTimeMillis()));
    }

}

/*
 * Shows one medal's progress (icon, label, score bar and level) above a list of its tasks.
 * newInstance packs the medal, task list and position into the argument bundle, and onCreate
 * unpacks them under the same keys into fields. onCreateView reads those fields to fill the
 * layout, so onCreate must have run first. The callbacks from onStop to onDetach only log each
 * step with a formatted timestamp.
 */
package com.garmetia.personalstat.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garmetia.personalstat.R;
import com.garmetia.personalstat.adapter.AccomplishmentTaskDetailListViewAdapter;
import com.garmetia.personalstat.model.LevelResult;
import com.garmetia.personalstat.stats.AchievementUtil;
import com.garmetia.personalstat.stats.TaskHelper;
import com.garmetia.personalstat.util.AppUtils;
import com.garmetia.personalstat.util.DateUtils2;

import java.util.ArrayList;

public class AccomplishmentTaskDetailFragment extends Fragment {

    /**
     * Raw task list from the arguments; it is passed through TaskHelper.removeLowLevel only when
     * the list adapter is built.
     */
    private ArrayList tasks;

    private LevelResult medal;

    /**
     * Index handed to AchievementUtil for the icon and, when idB is non-zero, for the description
     * text.
     */
    private int position = 0;

    public AccomplishmentTaskDetailFragment() {

    }

    /**
     * Multiplying by 100.0 first makes the division run in floating point: a score of 3 of 4 gives
     * 75.0, cast to 75, where integer division would give 0.
     */
    private int getProgressPercent() {
        return (int) (100.0 * medal.getUserScore() / medal.getPassScore());
    }

    /**
     * Returns null if building the fragment or its bundle throws; the three keys written here must
     * match the ones read in onCreate.
     */
    public static AccomplishmentTaskDetailFragment newInstance(LevelResult medal, ArrayList tasks,int position) {
        AccomplishmentTaskDetailFragment fragment = null;
        try {
            fragment = new AccomplishmentTaskDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("accomplishment_medal_internal_model", medal);
            bundle.putSerializable("accomplishment_task_internal_models", tasks);
            bundle.putInt("position",position);
            fragment.setArguments(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragment;
    }

    /**
     * Picks a title when idB is zero, otherwise a description tied to the position; both lookups
     * pass idA minus one.
     */
    private String getTaskLabel(LevelResult medal, int position) {
        String label;
        if (medal.getIdB() == 0) {
            label = AchievementUtil.getTitleString(getActivity(), medal.getIdA() - 1);
        } else {
            label = AchievementUtil.getDescription(getActivity(), medal.getIdA() - 1, position);
        }
        return label;
    }

    /**
     * Renders the score as "user/pass", e.g. 3 and 4 give "3/4".
     */
    private String getProgressText() {
        StringBuilder sb = new StringBuilder();
        sb.append(medal.getUserScore()).append("/").append(medal.getPassScore());
        return sb.toString();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null for an instance made without newInstance, so the reads below depend
        // on the bundle set there.
        Bundle bundle = getArguments();
        medal = (LevelResult) bundle.getSerializable("accomplishment_medal_internal_model");
        tasks = (ArrayList) bundle.getSerializable("accomplishment_task_internal_models");
        position = bundle.getInt("position");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.accomplishment_task_detail_task_layout, container, false);

        ImageView iconView = (ImageView) view.findViewById(R.id.accomplishment_task_medal_imageview);
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.accomplishment_task_progressbar);
        TextView progressView = (TextView) view.findViewById(R.id.accomplishment_task_progress_textview);
        TextView levelView = (TextView) view.findViewById(R.id.accomplishment_task_level_textview);
        TextView labelView = (TextView) view.findViewById(R.id.accomplishment_task_label_textview);

        // Level-zero medals get the no-medal label color and no level text; GONE also frees the
        // level view's space in the layout.
        if (medal.getLevel() == 0) {
            iconView.setImageResource(AchievementUtil.getCountFor(medal, medal.getIdA() - 1, position));
            labelView.setText(getTaskLabel(medal, position));
            labelView.setTextColor(getActivity().getResources().getColor(R.color.accomplishment_state_no_medal_label_textview));
            progressBar.setProgress(getProgressPercent());
            progressView.setText(getProgressText());
            levelView.setVisibility(View.GONE);
        } else {
            iconView.setImageResource(AchievementUtil.getCountFor(medal, medal.getIdA() - 1, position));
            labelView.setText(getTaskLabel(medal, position));
            progressBar.setProgress(getProgressPercent());
            progressView.setText(getProgressText());
            // Shows the level number followed by the level suffix string from resources.
            levelView.setText(new StringBuilder().append(medal.getLevel())
                    .append(AppUtils.getStringResource(getActivity(), R.string.accomplishment_state_detail_gridview_adapter_level)).toString());
        }
        ListView listView = (ListView) view.findViewById(R.id.accomplishment_task_detail_listview);
        // The adapter gets the result of TaskHelper.removeLowLevel(tasks), not the raw list.
        listView.setAdapter(new AccomplishmentTaskDetailListViewAdapter(getActivity(), TaskHelper.removeLowLevel(tasks)));
        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Logs at error level after super.onStop, while the later callbacks log before calling
        // super.
        Log.e("AccomplishmentTaskDetailFragment", "---------------- fragment ---------------- onStop : " + DateUtils2.formatDateTime(System.currentTimeMillis()));
    }

    @Override
    public void onDestroyView()  {
        Log.e("AccomplishmentTaskDetailFragment", "---------------- fragment ---------------- onDestroyView : " + DateUtils2.formatDateTime(System.currentTimeMillis()));
        super.onDestroyView();
    }

    @Override
    public void onDestroy()  {
        Log.e("AccomplishmentTaskDetailFragment", "---------------- fragment ---------------- onDestroy : " + DateUtils2.formatDateTime(System.currentTimeMillis()));
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        Log.e("AccomplishmentTaskDetailFragment", "---------------- fragment ---------------- onDetach : " + DateUtils2.formatDateTime(System.currentTimeMillis()));
        super.onDetach();
    }
}

/*
 * Shows the first LevelScore of a list passed in the arguments as a badge card: an icon, a colored
 * label, the current and next level, a progress bar with a numeric ratio, an encouragement line
 * and an upgrade note. newInstance and onCreate move the list through the Bundle key
 * "accomplishment_need_win_task_internal_model", and onCreateView reads only element 0. When the
 * list holds more than one entry, the OK button gets a ReceiveScoreClickListener bound to this
 * fragment. showNextScore swaps a new instance of this fragment, built from a given list, into the
 * receive-detail frame layout.
 */
package com.garmetia.personalstat.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garmetia.personalstat.model.LevelScore;
import com.garmetia.personalstat.stats.AchievementUtil;
import com.garmetia.personalstat.util.AppUtils;
import com.garmetia.personalstat.util.DateUtils2;

import java.util.ArrayList;

public class AccomplishmentReciveScoreDetailFragment extends Fragment {

    /**
     * Tag for the lifecycle log lines.
     */
    private final String       logTag     = "AccomplishmentReciveScoreDetailFragment";
    /**
     * Set in onCreate. onCreateView needs at least one LevelScore in it, because every displayed
     * field is read from index 0.
     */
    ArrayList                  taskModels;

    final int                  requestCode = 130;

    /**
     * Created with the fragment object and holds a reference to it.
     */
    Handler                    handler     = new ReceiveScoreHandler(this);

    /**
     * Uses the same key that onCreate reads. If anything in the try throws, the exception is
     * printed and the returned value may be null or lack arguments.
     */
    public static AccomplishmentReciveScoreDetailFragment newInstance(
            ArrayList levelScores) {
        AccomplishmentReciveScoreDetailFragment myFragment = null;
        try {
            myFragment = new AccomplishmentReciveScoreDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable(
                    "accomplishment_need_win_task_internal_model",
                    levelScores);
            myFragment.setArguments(bundle);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return myFragment;
    }

    /**
     * Needs the fragment to be attached, since getActivity() supplies the fragment manager.
     * FragmentTransaction.commit schedules the replacement rather than running it at once, so the
     * old view is still present when this method returns.
     */
    void showNextScore(ArrayList levelScores) {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(com.garmetia.personalstat.R.id.accomplishment_receive_detail_framelayout,
                newInstance(levelScores));
        transaction.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        taskModels = (ArrayList) getArguments()
                .getSerializable(
                        "accomplishment_need_win_task_internal_model");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(
                com.garmetia.personalstat.R.layout.accomplishment_receive_score_detail_layout,
                container, false);

        ImageView imageView = (ImageView) v
                .findViewById(com.garmetia.personalstat.R.id.accomplishment_receive_score_imageview);
        TextView itemNameTextView = (TextView) v
                .findViewById(com.garmetia.personalstat.R.id.accomplishment_receive_score_title_textview);
        TextView lowLevelTextView = (TextView) v
                .findViewById(com.garmetia.personalstat.R.id.accomplishment_receive_score_detail_low_level_textView);
        TextView highLevelTextView = (TextView) v
                .findViewById(com.garmetia.personalstat.R.id.accomplishment_receive_score_detail_high_level_textView);
        ProgressBar progressBar = (ProgressBar) v
                .findViewById(com.garmetia.personalstat.R.id.accomplishment_receive_score_progressbar);
        TextView progressValueTextView = (TextView) v
                .findViewById(com.garmetia.personalstat.R.id.accomplishment_receive_score_progress_label_textview);
        TextView upgradeTextView = (TextView) v
                .findViewById(com.garmetia.personalstat.R.id.accomplishment_receive_score_upgrade_instructions_label_textview);
        TextView excitationTextView = (TextView) v
                .findViewById(com.garmetia.personalstat.R.id.accomplishment_receive_score_excitation_label_textview);
        Button buttonOK = (Button) v
                .findViewById(com.garmetia.personalstat.R.id.accomplishment_receive_score_button);

        // 徽章图标
        int imageId = AchievementUtil.computeCount(
                ((LevelScore) taskModels.get(0)).getIdA(), ((LevelScore) taskModels.get(0)).getIdB(),
                ((LevelScore) taskModels.get(0)).getType() - 1);
        // The icon id is computed from idA, idB and getType() minus one, which is the same level
        // value used below for the color, the texts and the upgrade note.
        imageView.setImageResource(imageId);

        // 徽章类型(颜色)
        itemNameTextView.setText(AchievementUtil.getLabel(getActivity(), ((LevelScore) taskModels
                .get(0)).getIdA(), ((LevelScore) taskModels.get(0)).getIdB()));
        // A level of 0 (getType() equal to 1) picks the no-medal color; any other level picks the
        // medal color.
        itemNameTextView
                .setTextColor(getActivity().getResources().getColor(
                        ((LevelScore) taskModels.get(0)).getType() - 1 == 0 ? com.garmetia.personalstat.R.color.accomplishment_state_no_medal_label_textview
                                : com.garmetia.personalstat.R.color.accomplishment_state_medal_label_textview));

        // 等级
        lowLevelTextView.setText(new StringBuilder()
                .append(((LevelScore) taskModels.get(0)).getType() - 1)
                .append(AppUtils.getStringResource(getActivity(), com.garmetia.personalstat.R.string.accomplishment_state_detail_gridview_adapter_level))
                .toString());
        // The low label shows type minus one and the high label shows type, each followed by the
        // level string; for getType() 3 they read 2 and 3. The progress bar below is set to 100.0
        // * getLevel() / getUserScore(), truncated to an int, so 38 and 50 give 76, and the label
        // next to it reads 38/50.
        highLevelTextView.setText(new StringBuilder().append(((LevelScore) taskModels.get(0)).getType()).append(AppUtils.getStringResource(getActivity(), com.garmetia.personalstat.R.string.accomplishment_state_detail_gridview_adapter_level))
                .toString());

        // 进度条
        progressBar.setProgress((int) (100.0 * ((LevelScore) taskModels.get(0)).getLevel()
                / ((LevelScore) taskModels.get(0)).getUserScore()));
        // 具体得分 eg：38/50
        progressValueTextView.setText(new StringBuilder().append(
                ((LevelScore) taskModels.get(0)).getLevel()).append("/")
                .append(((LevelScore) taskModels.get(0)).getUserScore()).toString());

        // 鼓励语言
        excitationTextView.setText(((LevelScore) taskModels.get(0)).getType() - 1 == 0 ? AppUtils
                .getStringResource(getActivity(), com.garmetia.personalstat.R.string.accomplishment_recive_score_detail_fragment_hold_on)
                : AppUtils
                        .getStringResource(getActivity(), com.garmetia.personalstat.R.string.accomplishment_recive_score_detail_fragment_congratulations));

        // 升级说明
        int idA = ((LevelScore) taskModels.get(0)).getIdA();
        // idA, idB and the level are copied into locals for the upgrade note. The encouragement
        // text above uses the same level test: the hold-on string for 0 and the congratulations
        // string otherwise.
        int idB = ((LevelScore) taskModels.get(0)).getIdB();
        int level = ((LevelScore) taskModels.get(0)).getType() - 1;
        // For level 0 the note is the label, then "1", then the more-waiting string. For getType()
        // 3 (level 2) it is the get string, the label, "2" and the label string.
        String upgradeMessge = level == 0 ? new StringBuilder(String.valueOf(
                AchievementUtil.getLabel(getActivity(), idA, idB)))
                .append(level + 1)
                .append(AppUtils.getStringResource(getActivity(), com.garmetia.personalstat.R.string.accomplishment_recive_score_detail_fragment_more_waitting))
                .toString() : new StringBuilder()
                .append(AppUtils.getStringResource(getActivity(), com.garmetia.personalstat.R.string.accomplishment_recive_score_detail_fragment_get))
                .append(AchievementUtil.getLabel(getActivity(), idA, idB)).append(level)
                .append(AppUtils.getStringResource(getActivity(), com.garmetia.personalstat.R.string.accomplishment_recive_score_detail_fragment_label))
                .toString();
        upgradeTextView.setText(upgradeMessge);

        // Exactly one entry leaves the button without a listener; two or more entries wire the
        // ReceiveScoreClickListener.
        if (taskModels.size() != 1) {
            buttonOK.setOnClickListener(new ReceiveScoreClickListener(this));
        } else {
            // The button is made unclickable and its text replaced, so a single remaining entry
            // offers nothing more to receive.
            buttonOK.setClickable(false);
            buttonOK.setText(AppUtils
                    .getStringResource(
                            getActivity(),
                            com.garmetia.personalstat.R.string.accomplishment_recive_score_detail_fragment_no_score_to_received));
        }
        return v;
    }

    @Override
    public void onDestroy() {
        // The lifecycle overrides log an error-level line with a DateUtils2 timestamp; onStop logs
        // after super, and the others log before it.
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
        Log.e(logTag, "---------------- fragment ---------------- onStop : "
                + DateUtils2.formatTime(System.currentTimeMillis()));
    }
}

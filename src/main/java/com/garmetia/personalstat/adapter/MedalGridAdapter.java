/*
 * Fills the grid of one expanded category row with a cell for each AccomplishmentScore it is
 * given. Each cell's icon comes from AchievementUtil's table, looked up by category (parent id
 * minus 1), cell position and whether the medal is earned. The cell also shows level, label and
 * "score/total" text. Unearned medals (level 0) get the grey label, no level text and an empty
 * progress bar.
 */
package com.garmetia.personalstat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garmetia.personalstat.R;
import com.garmetia.personalstat.activity.AccomplishmentScore;
import com.garmetia.personalstat.stats.AchievementUtil;
import com.garmetia.personalstat.util.AppUtils;

import java.util.ArrayList;

public final class MedalGridAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Holds the list built for one row by AccomplishmentStateDetailAdapter, stored by reference;
     * null gives a grid with no cells.
     */
    private ArrayList medals;

    public MedalGridAdapter(Context context, ArrayList medals) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.medals = medals;
    }
    /*
     * Private method for formatting progress.
     * 
     * @param model The achievement model.
     * @return Achievement result in certain format: <progress>/<total>.
     */
    private static String formatProgress(AccomplishmentScore model) {

        String result = "";

        String progress;
        String total;

        // Example: user score 30 of 120 gives "30/120".
        progress = result + model.getUserScore();
        total = progress + (char) 0x002f; // Use "/" to separate 2 numbers.
        result = total + model.getScore();

        return result;
    }
    @Override
    public int getCount() {
        return (null != medals) ? medals.size() : 0;
    }
    @Override
    public Object getItem(int position) {
        return (null != medals) ? medals.get(position) : null;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AccomplishmentMedalViewHolder holder;
                                                                
        // Views without a holder tag are inflated fresh and tagged, so recycled cells skip the id
        // lookups.
        if ((null == convertView) || (null == convertView.getTag())) {
            // If no view is reused.
            convertView = inflater.inflate(
                    R.layout.accomplishment_state_detail_gridview_item_layout, 
                    null);
            holder = new AccomplishmentMedalViewHolder(this, convertView);
            convertView.setTag(holder); 
        } else {
            holder = (AccomplishmentMedalViewHolder) convertView.getTag();
        } // end of if 
                        
        // Get the current medal and its text respectively.   
        if ( ((AccomplishmentScore) (medals.get(position))).getUserLevel() == 0 ) {

            // The table row is parentIdA - 1, so children of categories 1 to 4 use rows 0 to 3;
            // the column is the cell position, and the flag is false here and true for earned
            // medals.
            holder.medalIcon.setImageResource(
              AchievementUtil.getTableValue(((AccomplishmentScore) (medals.get(position))).getParentIdA() - 1, position, false));
                
            // No level for no medal.
            holder.levelText.setVisibility(View.GONE);

            // Label Text.
            holder.labelText.setText(AchievementUtil.getLevelText(medals, position));
             
            holder.labelText.setTextColor(
                    context.getResources().getColor(
                    R.color.accomplishment_state_no_medal_label_textview));
            // Progress.
            holder.progressBar.setProgress(0);

            // Progress Text.
            holder.progressText.setText(formatProgress((AccomplishmentScore) (medals.get(position))));
                                
        } else {

            holder.medalIcon.setImageResource(
            AchievementUtil.getTableValue(((AccomplishmentScore) (medals.get(position))).getParentIdA() - 1, position, true));
                        
            // Progress.
            AccomplishmentScore score = (AccomplishmentScore) (medals.get(position));
            // The percentage is computed in floating point and then truncated: 30 of 120 gives 25,
            // and 119 of 120 gives 99.
            int progressPercent = (int) (100.0 * score.getUserScore() / score.getScore());
            holder.progressBar.setProgress(progressPercent);

            // Level.
            holder.levelText.setText(((AccomplishmentScore) (medals.get(position))).getUserLevel() + 
                    AppUtils.getStringResource(context, R.string.accomplishment_state_detail_gridview_adapter_level));

            // Label Text.
            holder.labelText.setText(AchievementUtil.getLevelText(medals, position));

            // Progress Data.
            holder.progressText.setText(formatProgress((AccomplishmentScore) (medals.get(position))));

        } // end of if
                                                
        return convertView;

    }

}

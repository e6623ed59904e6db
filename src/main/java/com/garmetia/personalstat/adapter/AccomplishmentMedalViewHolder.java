/*
 * Caches the views of one medal cell in an expanded category grid (icon, label, level, progress
 * bar and progress text), found once by id so MedalGridAdapter can refill recycled cells without
 * searching the layout again.
 */
package com.garmetia.personalstat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garmetia.personalstat.R;

final class AccomplishmentMedalViewHolder {

    public ImageView medalIcon;
    public TextView labelText;
    public TextView levelText;
    public ProgressBar progressBar;
    public TextView progressText;
    final MedalGridAdapter adapter;

    /**
     * An id absent from the inflated layout leaves its field null, because findViewById returns
     * null when no view matches.
     */
    public AccomplishmentMedalViewHolder(final MedalGridAdapter medalGridAdapter, View convertView) {
        this.adapter = medalGridAdapter;
        medalIcon = (ImageView) convertView.findViewById(
                R.id.accomplishment_state_detail_gridview_medal_imageview);
        labelText = (TextView) convertView.findViewById(
                R.id.accomplishment_state_detail_gridview_label_textview);
        levelText = (TextView) convertView.findViewById(
                R.id.accomplishment_state_detail_gridview_level_textview);
        progressBar = (ProgressBar) convertView.findViewById(
                R.id.accomplishment_state_detail_gridview_progressbar);
        progressText = (TextView) convertView.findViewById(
                R.id.accomplishment_state_detail_gridview_progress_textview);
    }

}

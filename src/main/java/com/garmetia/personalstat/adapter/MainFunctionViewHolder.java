/*
 * Caches one grid cell's title, label and icon views, looked up once from the inflated cell, for
 * MainFunctionAdapter to rebind on recycle.
 */
package com.garmetia.personalstat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmetia.personalstat.R;

final class MainFunctionViewHolder {
  /**
   * Ids missing from the cell layout leave their fields null.
   */
  public MainFunctionViewHolder(final MainFunctionAdapter parent, View root)
  {
    this.titleText = (TextView) root.findViewById(R.id.fragment_main_function_gridview_item_title_textview);
    this.labelText = (TextView) root.findViewById(R.id.fragment_main_function_gridview_item_label_textview);
    this.iconImage = (ImageView) root.findViewById(R.id.fragment_main_function_gridview_item_icon_imageview);
    this.owner = parent;
  }
  public TextView titleText;
  public TextView labelText;
  public ImageView iconImage;
  final MainFunctionAdapter owner;
}

/*
 * Caches the icon and label of one GalleryGridAdapter cell, looked up once by id so recycled cells
 * can be refilled without another search.
 */
package com.garmetia.personalstat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmetia.personalstat.R;

final class CompatibilityGridViewHolder {

    public ImageView icon = null;
    public TextView label = null;
    final GalleryGridAdapter owner;

    public CompatibilityGridViewHolder(GalleryGridAdapter adapter, View convertView) {
        owner = adapter;
        icon = (ImageView) convertView.findViewById(
                R.id.adapter_set_compatibility_gridview_imageview);
        label = (TextView) convertView.findViewById(
                R.id.adapter_set_compatibility_gridview_textview);
    }

}

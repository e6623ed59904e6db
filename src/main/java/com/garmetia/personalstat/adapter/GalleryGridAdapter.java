/*
 * Grid adapter that shows one thumbnail per resource ID in stepSet, each labelled with its
 * one-based position out of the total. Each cell view is inflated once and carries a holder as its
 * tag. On every bind the adapter asks ZFApplication to load the thumbnail through the application
 * cache and attaches a listener that opens the gallery at that position. A byte-capped cache and a
 * static access-ordered map are set up here; the cache moves removed bitmaps into the map.
 */
package com.garmetia.personalstat.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garmetia.personalstat.R;
import com.garmetia.personalstat.application.ZFApplication;

import java.util.LinkedHashMap;

public final class GalleryGridAdapter
  extends BaseAdapter
{
  static final LinkedHashMap viewCache;
  private final int cacheSize;
  Context context;
  int[] stepSet;
  private final LruCache bitmapCache;
  private LayoutInflater inflater;
  private Activity activity;
  
  public GalleryGridAdapter(Activity activity, int[] stepSet)
  {
    cacheSize = 8388608;
    bitmapCache = new BitmapEvictionCache(this);
    this.stepSet = stepSet;
    this.activity = activity;
    context = activity;
    inflater = LayoutInflater.from(context);
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
    CompatibilityGridViewHolder holder;
    // A recycled view with no holder tag is inflated again, since the cast below needs the tag.
    if (convertView == null || convertView.getTag() == null)
    {
      convertView = inflater.inflate(R.layout.adapter_set_compatibility_step_gridview_item_layout, null);
      holder = new CompatibilityGridViewHolder(this, convertView);
      convertView.setTag(holder);
    }
    else
    {
      holder = (CompatibilityGridViewHolder)convertView.getTag();
    }
    ((ZFApplication)activity.getApplication()).loadThumbnail(stepSet[position], holder.icon);
    // For example, position 0 of five items shows "1/5".
    holder.label.setText((position + 1) + "/" + getCount());
    // A fresh listener on each bind captures the current position, not the one from the view's
    // earlier use.
    holder.icon.setOnClickListener(new ItemClickListener(this, position));
    return convertView;
  }

  public final Object getItem(int position)
  {
    return stepSet != null ? Integer.valueOf(stepSet[position]) : null;
  }

  public final long getItemId(int position)
  {
    return 0L;
  }

  public final int getCount()
  {
    // A null stepSet gives a count of 0, so getView is never asked to index it.
    return stepSet != null ? stepSet.length : 0;
  }

  static
  {
    viewCache = new AccessOrderedMap();
  }
}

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
  
  public GalleryGridAdapter(Activity paramActivity, int[] paramArrayOfInt)
  {
    cacheSize = 8388608;
    bitmapCache = new BitmapEvictionCache(this);
    stepSet = null;
    inflater = null;
    context = null;
    activity = null;
    stepSet = paramArrayOfInt;
    activity = paramActivity;
    context = activity;
    inflater = LayoutInflater.from(context);
  }

  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    CompatibilityGridViewHolder localCompatibilityGridViewHolder;
    if (paramView == null || paramView.getTag() == null)
    {
      paramView = inflater.inflate(R.layout.adapter_set_compatibility_step_gridview_item_layout, null);
      localCompatibilityGridViewHolder = new CompatibilityGridViewHolder(this, paramView);
      paramView.setTag(localCompatibilityGridViewHolder);
    }
    else
    {
      localCompatibilityGridViewHolder = (CompatibilityGridViewHolder)paramView.getTag();
    }
    ((ZFApplication)activity.getApplication()).loadThumbnail(stepSet[paramInt], localCompatibilityGridViewHolder.icon);
    localCompatibilityGridViewHolder.label.setText((paramInt + 1) + "/" + getCount());
    localCompatibilityGridViewHolder.icon.setOnClickListener(new ItemClickListener(this, paramInt));
    return paramView;
  }

  public final Object getItem(int paramInt)
  {
    return stepSet != null ? Integer.valueOf(stepSet[paramInt]) : null;
  }

  public final long getItemId(int paramInt)
  {
    return 0L;
  }

  public final int getCount()
  {
    return stepSet != null ? stepSet.length : 0;
  }

  static
  {
    viewCache = new AccessOrderedMap();
  }
}

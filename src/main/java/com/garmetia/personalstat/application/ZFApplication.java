package com.garmetia.personalstat.application;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import com.garmetia.personalstat.R;

import java.util.HashMap;

public class ZFApplication extends ActivityManagerApplication
{
  public LruCache bitmapCache;
  public HashMap infoMap;
  public HashMap categoryMap;
  
  private Bitmap getCachedBitmap(String paramString)
  {
    return (Bitmap)bitmapCache.get(paramString);
  }
  
  public final void loadThumbnail(int paramInt, ImageView paramImageView)
  {
    Bitmap localBitmap = getCachedBitmap(String.valueOf(paramInt));
    if (localBitmap != null) {
      paramImageView.setImageBitmap(localBitmap);
    } else {
      paramImageView.setImageResource(R.drawable.set_software_default_image);
      new ThumbnailLoadTask(this, paramImageView).execute(new Integer[] { Integer.valueOf(paramInt) });
    }
  }
  
  public final void cacheBitmap(String paramString, Bitmap paramBitmap)
  {
    if (getCachedBitmap(paramString) == null) {
      bitmapCache.put(paramString, paramBitmap);
    }
  }
  
  public void onCreate()
  {
    super.onCreate();
    infoMap = new HashMap();
    categoryMap = new HashMap();
    
    int i = (int)(Runtime.getRuntime().maxMemory() / 1024L);
    
    int j = i / 8;
    
    bitmapCache = new BitmapLruCache(this, j);
  }
}

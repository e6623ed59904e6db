/*
 * Adds a kilobyte-sized bitmap cache and two empty maps to the activity-tracking application.
 * loadThumbnail serves a cached bitmap by resource ID, or shows a default image and starts a
 * ThumbnailLoadTask that fills the cache. onCreate must run before either call so that bitmapCache
 * exists.
 */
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
  
  private Bitmap getCachedBitmap(String key)
  {
    return (Bitmap)bitmapCache.get(key);
  }
  
  public final void loadThumbnail(int resId, ImageView imageView)
  {
    Bitmap bitmap = getCachedBitmap(String.valueOf(resId));
    if (bitmap != null) {
      imageView.setImageBitmap(bitmap);
    } else {
      imageView.setImageResource(R.drawable.set_software_default_image);
      new ThumbnailLoadTask(this, imageView).execute(new Integer[] { Integer.valueOf(resId) });
    }
  }
  
  public final void cacheBitmap(String key, Bitmap bitmap)
  {
    // Adds only on a miss, so an existing entry is kept and the new bitmap is not stored.
    if (getCachedBitmap(key) == null) {
      bitmapCache.put(key, bitmap);
    }
  }
  
  public void onCreate()
  {
    super.onCreate();
    infoMap = new HashMap();
    categoryMap = new HashMap();
    
    int maxMemoryKb = (int)(Runtime.getRuntime().maxMemory() / 1024L);
    
    // One eighth of the heap limit; for example, a 262144 KB maximum gives a 32768 KB cache.
    int cacheSizeKb = maxMemoryKb / 8;
    
    bitmapCache = new BitmapLruCache(this, cacheSizeKb);
  }
}

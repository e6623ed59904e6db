/*
 * Supplies resource images to a Gallery, building a new ImageView per call. Each decoded bitmap is
 * put in the LRU memory cache under a position key and read back through getCachedBitmap. That
 * lookup falls back to the static softCache, which BitmapMemoryCache fills with displaced bitmaps.
 * The last position passed to getItem, getItemId or getView is exposed through getPosition.
 */
package com.garmetia.personalstat.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v4.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;

public final class GalleryAdapter extends BaseAdapter
{
   /**
    * Static, so soft-referenced bitmaps outlive any one adapter and are shared by all; access is
    * synchronized on the map itself.
    */
   static final LinkedHashMap softCache = new AccessOrderMap();

   final private LruCache memoryCache;

   final private int cacheSize = 8388608;

   private Context context;

   private int[] imageIds;

   private int position;

   private final String cacheKeyPrefix = "gallery_key_bitmap";
   
   public GalleryAdapter(final Context context, final int[] imageIds)
   {
      memoryCache = new BitmapMemoryCache(this);

      this.context = context;
      this.imageIds = imageIds;
   }

   /**
    * Checks the memory cache first, then the soft map; a soft reference whose bitmap has been
    * collected is dropped and null is returned.
    */
   private Bitmap getCachedBitmap(final String key)
   {
      Bitmap result;
      synchronized (memoryCache)
      {
         result = (Bitmap) memoryCache.get(key);
         if (result != null)
            return result;
      }
      // fall back to bitmaps evicted from the memory cache
      synchronized (softCache)
      {
         SoftReference<Bitmap> softReference = (SoftReference<Bitmap>) softCache
               .get(key);
         if (softReference != null)
         {
            result = softReference.get();
            if (result != null)
               return result;
            softCache.remove(key);
         }
         result = null;
      }
      return result;
   }

   /**
    * Returns false and stores nothing for a null bitmap, e.g. when the resource cannot be decoded.
    */
   private boolean cacheBitmap(final String key, final Bitmap bitmap)
   {
      boolean result = false;
      if (bitmap != null)
      {
         result = true;
         synchronized (memoryCache)
         {
            this.memoryCache.put(key, bitmap);
         }
      }
      return result;
   }

   public final int getPosition()
   {
      return position;
   }

   @Override
   public final int getCount()
   {
      return imageIds.length;
   }

   @Override
   public final Object getItem(int position)
   {
      this.position = position;
      return position;
   }

   @Override
   public final long getItemId(int position)
   {
      this.position = position;
      return position;
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent)
   {
      this.position = position;

      // convertView is ignored: every call builds a new view and decodes the resource again,
      // replacing the cached entry for that key.
      ImageView image = new ImageView(context);
      image.setBackgroundColor(Color.BLACK);
      image.setScaleType(ImageView.ScaleType.FIT_CENTER);
      image.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT, Gallery.LayoutParams.MATCH_PARENT));

      Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
            imageIds[position]);
      cacheBitmap(cacheKeyPrefix + position, bitmap);
      // The image is set only when decoding succeeded; otherwise the black background shows.
      if (bitmap != null) image.setImageBitmap(getCachedBitmap(cacheKeyPrefix + position));

      return image;
   }
}

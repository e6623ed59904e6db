/*
 * Byte-bounded LRU cache of gallery bitmaps that passes each displaced bitmap to GalleryAdapter's
 * soft-reference map as a second tier.
 */
package com.garmetia.personalstat.adapter;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import java.lang.ref.SoftReference;

final class BitmapMemoryCache extends LruCache
{
	BitmapMemoryCache(final GalleryAdapter galleryAdapter)
   {
      // Limit is 8388608 bytes (8 MiB), because sizeOf measures entries in bytes.
      super(8388608);
      this.owner = galleryAdapter;
   }

   final GalleryAdapter owner;

   @Override
   protected final void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue)
   {
      // LruCache calls this on eviction, removal and replacement, so the shared softCache receives
      // every displaced bitmap.
      GalleryAdapter.softCache.put(key, new SoftReference<Bitmap>((Bitmap) oldValue));
   }

   @Override
   public final int sizeOf(Object key, Object value)
   {
      Bitmap bitmap = (Bitmap) value;
      return bitmap.getRowBytes() * bitmap.getHeight();
   }
}

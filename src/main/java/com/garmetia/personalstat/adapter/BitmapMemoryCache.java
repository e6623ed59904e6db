package com.garmetia.personalstat.adapter;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import java.lang.ref.SoftReference;

final class BitmapMemoryCache extends LruCache
{
	BitmapMemoryCache(final GalleryAdapter galleryAdapter)
   {
      super(8388608);
      this.owner = galleryAdapter;
   }

   final GalleryAdapter owner;

   @Override
   protected final void entryRemoved(boolean arg0, Object key, Object oldValue, Object newValue)
   {
      String key1 = (String) key;
      Bitmap oldValue1 = (Bitmap) oldValue;
      GalleryAdapter.softCache.put(key1, new SoftReference<Bitmap>(oldValue1));
   }

   @Override
   public final int sizeOf(Object object, Object object1)
   {
      Bitmap bitmap = (Bitmap) object1;
      return bitmap.getRowBytes() * bitmap.getHeight();
   }
}

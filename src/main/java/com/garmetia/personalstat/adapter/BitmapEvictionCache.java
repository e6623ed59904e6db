/*
 * Caps in-memory bitmaps at 8388608 bytes, sizing each as row bytes times height, and hands every
 * bitmap the cache drops to the adapter's static soft-reference map.
 */
package com.garmetia.personalstat.adapter;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import java.lang.ref.SoftReference;

final class BitmapEvictionCache extends LruCache<String, Bitmap> {
  final GalleryGridAdapter owner;

  BitmapEvictionCache(GalleryGridAdapter adapter) { super(8388608);
	owner = adapter;
}
  public final int sizeOf(String key, Bitmap bitmap) {
    return bitmap.getRowBytes() * bitmap.getHeight();
  }
  // Evicted bitmaps are kept as soft references in the shared map
  protected final void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
	// The evicted flag is not checked, so replaced and explicitly removed values land here too.
	GalleryGridAdapter.viewCache.put(key, new SoftReference<Bitmap>(oldValue));
	}
}

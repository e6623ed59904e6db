package com.garmetia.personalstat.adapter;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import java.lang.ref.SoftReference;

final class BitmapEvictionCache extends LruCache<String, Bitmap> {
  final GalleryGridAdapter owner;

  BitmapEvictionCache(GalleryGridAdapter adapter) { super(8388608);
	owner = adapter;
}
  public final int sizeOf(String paramObject1, Bitmap paramObject2) {
    Bitmap localBitmap = paramObject2;
    return localBitmap.getRowBytes() * localBitmap.getHeight();
  }
  // Evicted bitmaps are kept as soft references in the shared map
  protected final void entryRemoved(boolean paramBoolean, String paramObject1, Bitmap paramObject2, Bitmap paramObject3) {
	GalleryGridAdapter.viewCache.put(paramObject1, new SoftReference<Bitmap>(paramObject2));
	}
}

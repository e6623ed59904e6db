/*
 * Bitmap LRU cache whose capacity and entry sizes are both in kilobytes, truncated, so a 300x300
 * bitmap at 4 bytes per pixel counts as 351.
 */
package com.garmetia.personalstat.application;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

final class BitmapLruCache extends LruCache<String, Bitmap>
{
	final ZFApplication application;

	BitmapLruCache(ZFApplication zfApplication, int maxSizeKb)
	{
		super(maxSizeKb);
		application = zfApplication;
	}

	// Size in kilobytes
	protected final int sizeOf(String key, Bitmap value)
	{
		return value.getRowBytes() * value.getHeight() / 1024;
	}
}

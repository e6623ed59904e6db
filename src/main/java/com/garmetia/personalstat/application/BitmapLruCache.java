package com.garmetia.personalstat.application;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

final class BitmapLruCache extends LruCache<String, Bitmap>
{
	final ZFApplication application;

	BitmapLruCache(ZFApplication zfApplication, int paramInt)
	{
		super(paramInt);
		application = zfApplication;
	}

	// Size in kilobytes
	protected final int sizeOf(String key, Bitmap value)
	{
		Bitmap bitmap = value;
		int i = bitmap.getRowBytes() * bitmap.getHeight();
		return i / 1024;
	}
}

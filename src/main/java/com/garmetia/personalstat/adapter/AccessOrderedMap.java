/*
 * Maps string keys to soft bitmap references, iterating from least to most recently accessed.
 */
package com.garmetia.personalstat.adapter;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;

final class AccessOrderedMap extends LinkedHashMap<String, SoftReference<Bitmap>>
{
	AccessOrderedMap()
	{
		super(40, 0.75F, true);
	}
}

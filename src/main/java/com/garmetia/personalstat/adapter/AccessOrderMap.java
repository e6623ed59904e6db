/*
 * LinkedHashMap kept in access order; holds the gallery's soft-referenced bitmaps.
 */
package com.garmetia.personalstat.adapter;

import java.util.LinkedHashMap;

final class AccessOrderMap extends LinkedHashMap
{
	AccessOrderMap()
   {
      super(40, 0.75F, true);
   }
}

/*
 * Wraps a SqliteCategoryTagDao, built from the context, behind the TextLookup interface; getText
 * passes its index to getStringAt and clear forwards directly.
 */
package com.garmetia.personalstat.facade;

import android.content.Context;

import com.garmetia.personalstat.dao.SqliteCategoryTagDao;
import com.garmetia.personalstat.dao2.TextLookup;

public final class CategoryTagFacade
{
	TextLookup delegate;
	
	public CategoryTagFacade (final Context context)
	{
		delegate = new SqliteCategoryTagDao(context);
	}
	
	public final String getText (final int index)
	{
		return delegate.getStringAt(index);
	}
	
	public final void clear ()
	{
		delegate.clear();
	}
}

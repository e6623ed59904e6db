/*
 * Screen-state statistics are read and written through a ScreenStateSqlDao built from the given
 * Context, and every method hands its argument straight to that DAO and returns its result
 * unchanged.
 */
package com.garmetia.personalstat.facade;

import android.content.Context;

import com.garmetia.personalstat.dao.ScreenStateSqlDao;
import com.garmetia.personalstat.dao2.ScreenStateStatDao;
import com.garmetia.personalstat.model.StatRecord;

import java.util.Date;

public final class ScreenStateStatFacade
{
	/**
	 * The field is package-private and not final, so code in this package can replace the DAO
	 * after construction.
	 */
	ScreenStateStatDao delegate;
	
	public ScreenStateStatFacade (final Context context)
	{
		delegate = new ScreenStateSqlDao(context);
	}
	
	public final StatRecord findByDate (final Date day)
	{
		return delegate.getByDate(day);
	}
	
	public final void clear ()
	{
		delegate.clear();
	}
	
	public final void save (final StatRecord usage)
	{
		delegate.insert(usage);
	}
	
	public final boolean existsByName (final String name)
	{
		return delegate.exists(name);
	}
}

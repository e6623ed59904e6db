/*
 * Front over the screen on/off records through a ScreenStateDao built in the constructor. Every
 * method forwards to the matching ScreenStateDataDao call and returns its result unchanged.
 */
package com.garmetia.personalstat.facade;

import android.content.Context;

import com.garmetia.personalstat.dao.ScreenStateDao;
import com.garmetia.personalstat.dao2.ScreenStateDataDao;
import com.garmetia.personalstat.model.UsageRecord;

import java.util.List;

public final class ScreenStateFacade
{
	ScreenStateDataDao delegate;
	
	public ScreenStateFacade (final Context context)
	{
		delegate = new ScreenStateDao(context);
	}
	
	/**
	 * daysAgo counts back from today, matching deleteByDay; the records are UsageRecord objects in
	 * a raw List.
	 */
	public final List listByDay (final int daysAgo)
	{
		return delegate.listByDay(daysAgo);
	}
	
	public final void clear ()
	{
		delegate.clear();
	}
	
	public final void save (final UsageRecord record)
	{
		delegate.insert(record);
	}
	
	/**
	 * This and the other time getters return long values straight from the DAO.
	 */
	public final long getLastScreenOffTime ()
	{
		return delegate.getLastScreenOffTime();
	}
	
	public final void deleteByDay (final int daysAgo)
	{
		delegate.deleteByDay(daysAgo);
	}
	
	public final long getLastScreenOnTime ()
	{
		return delegate.getLastScreenOnTime();
	}
	
	public final long getFirstTime ()
	{
		return delegate.getFirstTime();
	}
	
	public final long getLastTime ()
	{
		return delegate.getLastTime();
	}
}

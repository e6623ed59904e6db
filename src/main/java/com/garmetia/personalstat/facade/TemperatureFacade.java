/*
 * Temperature readings are listed, saved, updated and deleted by day through a TemperatureSqlDao
 * built from the given Context, and each method forwards to the matching DAO call.
 */
package com.garmetia.personalstat.facade;

import android.content.Context;

import com.garmetia.personalstat.dao.TemperatureSqlDao;
import com.garmetia.personalstat.dao2.TemperatureDataDao;
import com.garmetia.personalstat.model.LevelRecord;

import java.util.List;

public final class TemperatureFacade
{
	TemperatureDataDao delegate;
	
	public TemperatureFacade (final Context context)
	{
		delegate = new TemperatureSqlDao(context);
	}
	
	/**
	 * The list is raw, so callers cast each element themselves.
	 */
	public final List listByDay (final int daysAgo)
	{
		return delegate.listByDay(daysAgo);
	}
	
	public final void clear ()
	{
		delegate.clear();
	}
	
	public final void save (final LevelRecord result)
	{
		delegate.insert(result);
	}
	
	public final long getFirstTime ()
	{
		return delegate.getFirstTime();
	}
	
	public final void deleteByDay (final int daysAgo)
	{
		delegate.deleteByDay(daysAgo);
	}
	
	public final void update (final LevelRecord result)
	{
		delegate.update(result);
	}
	
	/**
	 * The name differs from the DAO method it calls, getLatest, but nothing is added in between.
	 */
	public final LevelRecord getLast ()
	{
		return delegate.getLatest();
	}
}

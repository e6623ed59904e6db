/*
 * Front over the charging event table through a ChargingDao built in the constructor; each method
 * forwards straight to the ChargingDataDao call of the same meaning.
 */
package com.garmetia.personalstat.facade;

import android.content.Context;

import com.garmetia.personalstat.dao.ChargingDao;
import com.garmetia.personalstat.dao2.ChargingDataDao;
import com.garmetia.personalstat.model.ChargingEvent;

import java.util.List;

public final class ChargingFacade
{
	ChargingDataDao delegate;
	
	public ChargingFacade (final Context context)
	{
		delegate = new ChargingDao(context);
	}
	
	/**
	 * daysAgo counts back from today, the same day numbering deleteByDay uses; the result is a raw
	 * List.
	 */
	public final List listByDay (final int daysAgo)
	{
		return delegate.listByDay(daysAgo);
	}
	
	public final void clear ()
	{
		delegate.clear();
	}
	
	public final void save (final ChargingEvent event)
	{
		delegate.insert(event);
	}
	
	public final long getFirstTime ()
	{
		return delegate.getFirstTime();
	}
	
	public final void deleteByDay (final int daysAgo)
	{
		delegate.deleteByDay(daysAgo);
	}
	
	public final ChargingEvent getLast ()
	{
		return delegate.getLatest();
	}
}

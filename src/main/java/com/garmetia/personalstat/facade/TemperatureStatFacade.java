/*
 * Temperature statistics are stored and fetched by date or name through a TemperatureStatSqlDao
 * built from the given Context, and each method forwards its argument to the DAO unchanged.
 */
package com.garmetia.personalstat.facade;

import android.content.Context;

import com.garmetia.personalstat.dao.TemperatureStatSqlDao;
import com.garmetia.personalstat.dao2.TemperatureStatDao;
import com.garmetia.personalstat.model.MetricRecord;

import java.util.Date;

public final class TemperatureStatFacade
{
	/**
	 * The field is package-private and not final, so code in this package can swap in another
	 * TemperatureStatDao.
	 */
	TemperatureStatDao delegate;
	
	public TemperatureStatFacade (final Context context)
	{
		delegate = new TemperatureStatSqlDao(context);
	}
	
	public final MetricRecord findByDate (final Date day)
	{
		return delegate.getByDate(day);
	}
	
	public final void clear ()
	{
		delegate.clear();
	}
	
	public final void save (final MetricRecord info)
	{
		delegate.insert(info);
	}
	
	public final boolean existsByName (final String name)
	{
		return delegate.exists(name);
	}
}

/*
 * Front over the charging statistics, using a ChargingStatSqlDao built from the context; records
 * are ReportSettings looked up by Date.
 */
package com.garmetia.personalstat.facade;

import android.content.Context;

import com.garmetia.personalstat.dao.ChargingStatSqlDao;
import com.garmetia.personalstat.dao2.ChargingStatDao;
import com.garmetia.personalstat.model.ReportSettings;

import java.util.Date;

public final class ChargingStatFacade
{
	ChargingStatDao delegate;
	
	public ChargingStatFacade (final Context context)
	{
		delegate = new ChargingStatSqlDao(context);
	}
	
	public final ReportSettings findByDate (final Date day)
	{
		return delegate.getByDate(day);
	}
	
	public final void clear ()
	{
		delegate.clear();
	}
	
	public final void save (final ReportSettings usage)
	{
		delegate.insert(usage);
	}
	
	/**
	 * Forwards the name to the DAO's exists, which takes a String key rather than the Date used by
	 * findByDate.
	 */
	public final boolean existsByName (final String name)
	{
		return delegate.exists(name);
	}
}

/*
 * Thin front over the app run table. The constructor builds a SqliteAppRunDao from the context,
 * and every method forwards its arguments unchanged to one AppRunDataDao call and returns that
 * call's result.
 */
package com.garmetia.personalstat.facade;

import android.content.Context;

import com.garmetia.personalstat.dao.SqliteAppRunDao;
import com.garmetia.personalstat.dao2.AppRunDataDao;
import com.garmetia.personalstat.model.AppRunRecord;

import java.util.ArrayList;

public final class AppRunFacade
{
	/**
	 * Package-visible and not final, so code in this package can swap the DAO after construction.
	 */
	AppRunDataDao delegate;
	
	public AppRunFacade (final Context context)
	{
		delegate = new SqliteAppRunDao(context);
	}
	
	public final AppRunRecord findByKeyAndName (final long id, final String name)
	{
		return delegate.get(id, name);
	}
	
	public final ArrayList listByKey (final long time)
	{
		return delegate.listByTime(time);
	}
	
	public final ArrayList listByName (final String name)
	{
		return delegate.listByName(name);
	}
	
	public final ArrayList listByKeys (final long[] ids)
	{
		return delegate.listByIds(ids);
	}
	
	public final void clear ()
	{
		delegate.clear();
	}
	
	public final  void save (final AppRunRecord record)
	{
		delegate.insert(record);
	}
	
	public final long getFirstDate ()
	{
		return delegate.getFirstDate();
	}
	
	/**
	 * Despite the name, the id goes to the DAO's listAfter; listByParents below goes to
	 * listExcludingIds.
	 */
	public final ArrayList listByParent (final long id)
	{
		return delegate.listAfter(id);
	}
	
	public final ArrayList listByParents (final long[] ids)
	{
		return delegate.listExcludingIds(ids);
	}
	
	public final void update (AppRunRecord record)
	{
		delegate.update(record);
	}
	
	/**
	 * countById forwards to countByTime, while countByKey further down forwards to sumByTime. The
	 * lists above come back as raw ArrayLists.
	 */
	public final int countById (long id)
	{
		return delegate.countByTime(id);
	}
	
	public final int countMatching (final AppRunRecord record)
	{
		return delegate.countSame(record);
	}
	
	public final int countByKey (long id)
	{
		return delegate.sumByTime(id);
	}
}

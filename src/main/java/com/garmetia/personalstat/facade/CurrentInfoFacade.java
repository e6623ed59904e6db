/*
 * Front over the current info table via a SqliteCurrentInfoDao built from the context; each method
 * forwards to the CurrentInfoDao call of the same meaning.
 */
package com.garmetia.personalstat.facade;

import android.content.Context;

import com.garmetia.personalstat.dao.SqliteCurrentInfoDao;
import com.garmetia.personalstat.dao2.CurrentInfoDao;
import com.garmetia.personalstat.model.SyncRecord;

public final class CurrentInfoFacade
{
	CurrentInfoDao delegate;
	
	public CurrentInfoFacade (final Context context)
	{
		delegate = new SqliteCurrentInfoDao(context);
	}
	
	/**
	 * The boxed Integer id is passed on as is, without being unboxed here.
	 */
	public final SyncRecord findById (final Integer N)
	{
		return delegate.get(N);
	}
	
	public final void clear ()
	{
		delegate.clear();
	}
	
	public final void save (final SyncRecord info)
	{
		delegate.insert(info);
	}
	
	public final void update (final SyncRecord info)
	{
		delegate.update(info);
	}
}

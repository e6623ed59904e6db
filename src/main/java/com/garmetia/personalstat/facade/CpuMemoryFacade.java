/*
 * Front over the CPU and memory statistics through a CpuMemoryDao built in the constructor; every
 * method forwards to the matching CpuMemoryDataDao call.
 */
package com.garmetia.personalstat.facade;

import android.content.Context;

import com.garmetia.personalstat.dao.CpuMemoryDao;
import com.garmetia.personalstat.dao2.CpuMemoryDataDao;
import com.garmetia.personalstat.model.SystemStatRecord;

public final class CpuMemoryFacade
{
	CpuMemoryDataDao delegate;
	
	public CpuMemoryFacade (final Context context)
	{
		delegate = new CpuMemoryDao(context);
	}
	
	/**
	 * The date is a long, the key of one SystemStatRecord per day.
	 */
	public final SystemStatRecord findByDate (final long date)
	{
		return delegate.getByDate(date);
	}
	
	public final void clear ()
	{
		delegate.clear();
	}
	
	public final void save (final SystemStatRecord record)
	{
		delegate.insert(record);
	}
	
	public final void update (SystemStatRecord record)
	{
		delegate.update(record);
	}
}

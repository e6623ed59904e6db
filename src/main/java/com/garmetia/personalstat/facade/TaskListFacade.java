package com.garmetia.personalstat.facade;

import android.content.Context;

import com.garmetia.personalstat.dao.ChargingDao;
import com.garmetia.personalstat.dao2.RecordDao;
import com.garmetia.personalstat.model.ChargingEvent;

import java.util.List;

public final class TaskListFacade
{
	RecordDao delegate;
	
	public TaskListFacade (final Context context)
	{
		delegate = new ChargingDao(context);
	}
	
	public final List listByType (final int type)
	{
		return delegate.listByType(type);
	}
	
	public final void clear ()
	{
		delegate.clear();
	}
	
	public final void save (final ChargingEvent sample)
	{
		delegate.insert(sample);
	}
	
	public final long getLatestTime ()
	{
		return delegate.getTotal();
	}
	
	public final void deleteByType (final int type)
	{
		delegate.deleteByType(type);
	}
	
	public final ChargingEvent getLast ()
	{
		return delegate.getLatest();
	}
}

/*
 * Front over the network statistics through a NetworkDao built in the constructor; methods forward
 * unchanged to NetworkDataDao.
 */
package com.garmetia.personalstat.facade;

import android.content.Context;

import com.garmetia.personalstat.dao.NetworkDao;
import com.garmetia.personalstat.dao2.NetworkDataDao;
import com.garmetia.personalstat.model.DeviceStatRecord;

import java.util.List;

public final class NetworkFacade
{
	NetworkDataDao delegate;
	
	public NetworkFacade (final Context context)
	{
		delegate = new NetworkDao(context);
	}
	
	/**
	 * Looks up the DeviceStatRecord for the day keyed by this long date.
	 */
	public final DeviceStatRecord findByDate (final long date)
	{
		return delegate.getByDate(date);
	}
	
	/**
	 * Returns the DAO's raw List, so callers must cast its elements.
	 */
	public final List listAll ()
	{
		return delegate.listAll();
	}
	
	public final void save (final DeviceStatRecord info)
	{
		delegate.insert(info);
	}
	
	public final void clear ()
	{
		delegate.clear();
	}
	
	public final void update (final DeviceStatRecord info)
	{
		delegate.update(info);
	}
}

/*
 * Task records are looked up, saved and cleared through a TaskInfoSqlDao built from the given
 * Context, and each method forwards to it unchanged.
 */
package com.garmetia.personalstat.facade;

import android.content.Context;

import com.garmetia.personalstat.dao.TaskInfoSqlDao;
import com.garmetia.personalstat.dao2.AccomplishmentTaskDao;
import com.garmetia.personalstat.model.AccomplishmentTask;

public final class TaskInfoFacade
{
	AccomplishmentTaskDao delegate;
	
	public TaskInfoFacade (final Context context)
	{
		delegate = new TaskInfoSqlDao(context);
	}
	
	/**
	 * The boxed id is passed on as is to the DAO's get.
	 */
	public final AccomplishmentTask findById (final Integer id)
	{
		return delegate.get(id);
	}
	
	public final void clear ()
	{
		delegate.clear();
	}
	
	public final void save (final AccomplishmentTask model)
	{
		delegate.insert(model);
	}
}

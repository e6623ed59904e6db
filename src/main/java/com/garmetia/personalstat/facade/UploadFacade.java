/*
 * Upload progress records are stored and fetched through an UploadRecordDao built from the given
 * Context, and each method forwards to the DAO.
 */
package com.garmetia.personalstat.facade;

import android.content.Context;

import com.garmetia.personalstat.dao.UploadRecordDao;
import com.garmetia.personalstat.dao2.UploadDao;
import com.garmetia.personalstat.model.TaskProgress;

public final class UploadFacade
{
	UploadDao delegate;
	
	public UploadFacade (final Context context)
	{
		delegate = new UploadRecordDao(context);
	}
	
	public final TaskProgress findById (final int id)
	{
		return delegate.get(id);
	}
	
	public final void clear ()
	{
		delegate.clear();
	}
	
	public final void save (final TaskProgress model)
	{
		delegate.insert(model);
	}
	
	/**
	 * The index goes to the DAO's getLatest, not to get, so it is a different lookup from
	 * findById.
	 */
	public final TaskProgress findByIndex (final int index)
	{
		return delegate.getLatest(index);
	}
	
	public final void update (final TaskProgress model)
	{
		delegate.update(model);
	}
}

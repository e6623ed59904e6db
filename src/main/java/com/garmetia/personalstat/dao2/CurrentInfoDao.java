/*
 * Declares SyncRecord access by Integer id, with insert, update and clear of those records.
 */
package com.garmetia.personalstat.dao2;

import com.garmetia.personalstat.model.SyncRecord;

public interface CurrentInfoDao {
    public abstract SyncRecord get(Integer id);

    public abstract void clear();

    public abstract void insert(SyncRecord syncRecord);

    public abstract void update(SyncRecord syncRecord);
}

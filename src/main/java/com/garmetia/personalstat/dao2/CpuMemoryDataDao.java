package com.garmetia.personalstat.dao2;

import com.garmetia.personalstat.model.SystemStatRecord;

/**
 * Stores SystemStatRecord rows addressed by a long row id.
 */
public interface CpuMemoryDataDao {
    public abstract SystemStatRecord get(long rowId);

    public abstract void clear();

    public abstract void insert(SystemStatRecord systemStatRecord);

    public abstract void update(SystemStatRecord systemStatRecord);
}

package com.garmetia.personalstat.dao2;

import com.garmetia.personalstat.model.SystemStatRecord;

/**
 * Stores SystemStatRecord rows addressed by the long date of their day.
 */
public interface CpuMemoryDataDao {
    public abstract SystemStatRecord getByDate(long date);

    public abstract void clear();

    public abstract void insert(SystemStatRecord systemStatRecord);

    public abstract void update(SystemStatRecord systemStatRecord);
}

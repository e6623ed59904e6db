package com.garmetia.personalstat.dao2;

import com.garmetia.personalstat.model.UsageRecord;

import java.util.List;

/**
 * UsageRecord rows; the type filter parameter is named level. The total, max and min seconds are
 * returned as long.
 */
public interface UsageDao {
    public abstract List listByType(int level);

    public abstract void clear();

    public abstract void insert(UsageRecord usageRecord);

    public abstract long getTotalCount();

    public abstract void deleteByType(int level);

    public abstract long getTotalSeconds();

    public abstract long getMaxSeconds();

    public abstract long getMinSeconds();
}

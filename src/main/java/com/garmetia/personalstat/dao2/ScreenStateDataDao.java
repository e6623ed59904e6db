package com.garmetia.personalstat.dao2;

import com.garmetia.personalstat.model.UsageRecord;

import java.util.List;

/**
 * UsageRecord rows; the type filter parameter is named level. The screen-off, screen-on, first
 * and last times are returned as long.
 */
public interface ScreenStateDataDao {
    public abstract List listByType(int level);

    public abstract void clear();

    public abstract void insert(UsageRecord usageRecord);

    public abstract long getLastScreenOffTime();

    public abstract void deleteByType(int level);

    public abstract long getLastScreenOnTime();

    public abstract long getFirstTime();

    public abstract long getLastTime();
}

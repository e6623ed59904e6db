package com.garmetia.personalstat.dao2;

import com.garmetia.personalstat.model.UsageRecord;

import java.util.List;

/**
 * UsageRecord rows; the day filter counts back from today. The screen-off, screen-on, first
 * and last times are returned as long.
 */
public interface ScreenStateDataDao {
    public abstract List listByDay(int daysAgo);

    public abstract void clear();

    public abstract void insert(UsageRecord usageRecord);

    public abstract long getLastScreenOffTime();

    public abstract void deleteByDay(int daysAgo);

    public abstract long getLastScreenOnTime();

    public abstract long getFirstTime();

    public abstract long getLastTime();
}

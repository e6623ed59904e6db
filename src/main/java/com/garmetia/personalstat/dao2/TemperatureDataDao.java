package com.garmetia.personalstat.dao2;

import com.garmetia.personalstat.model.LevelRecord;

import java.util.List;

/**
 * LevelRecord rows grouped by day, counted back from today; getLatest returns a single record.
 */
public interface TemperatureDataDao {
    public abstract List listByDay(int daysAgo);

    public abstract void clear();

    public abstract void insert(LevelRecord levelRecord);

    public abstract long getFirstTime();

    public abstract void deleteByDay(int daysAgo);

    public abstract void update(LevelRecord record);

    public abstract LevelRecord getLatest();
}

package com.garmetia.personalstat.dao2;

import com.garmetia.personalstat.model.LevelRecord;

import java.util.List;

/**
 * LevelRecord rows grouped by visit type; getLatest returns a single record.
 */
public interface TemperatureDataDao {
    public abstract List listByType(int visitType);

    public abstract void clear();

    public abstract void insert(LevelRecord levelRecord);

    public abstract long getFirstTime();

    public abstract void deleteByType(int visitType);

    public abstract void update(LevelRecord visitRecord);

    public abstract LevelRecord getLatest();
}

package com.garmetia.personalstat.dao2;

import com.garmetia.personalstat.model.ChargingEvent;

import java.util.List;

/**
 * ChargingEvent rows grouped by day, counted back from today, which listByDay and deleteByDay both use.
 */
public interface ChargingDataDao {
    public abstract List listByDay(int daysAgo);

    public abstract void clear();

    public abstract void insert(ChargingEvent event);

    public abstract long getFirstTime();

    public abstract void deleteByDay(int daysAgo);

    public abstract ChargingEvent getLatest();
}

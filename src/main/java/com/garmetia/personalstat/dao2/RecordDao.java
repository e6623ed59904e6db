package com.garmetia.personalstat.dao2;

import com.garmetia.personalstat.model.ChargingEvent;

import java.util.List;

/**
 * ChargingEvent rows grouped by an int type, which listByType and deleteByType both use.
 */
public interface RecordDao {
    public abstract List listByType(int type);

    public abstract void clear();

    public abstract void insert(ChargingEvent tempSample);

    public abstract long getTotal();

    public abstract void deleteByType(int type);

    public abstract ChargingEvent getLatest();
}

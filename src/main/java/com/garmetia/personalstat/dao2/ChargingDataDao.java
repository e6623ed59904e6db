package com.garmetia.personalstat.dao2;

import com.garmetia.personalstat.model.TempSample;

import java.util.List;

/**
 * TempSample rows grouped by an int type, which listByType and deleteByType both use.
 */
public interface ChargingDataDao {
    public abstract List listByType(int type);

    public abstract void clear();

    public abstract void insert(TempSample tempSample);

    public abstract long getFirstTime();

    public abstract void deleteByType(int type);

    public abstract TempSample getLatest();
}

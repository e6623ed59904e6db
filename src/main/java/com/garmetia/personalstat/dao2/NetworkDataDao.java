package com.garmetia.personalstat.dao2;

import com.garmetia.personalstat.model.DeviceStatRecord;

import java.util.List;

/**
 * DeviceStatRecord rows addressed by the long date of their day; listAll returns a raw List.
 */
public interface NetworkDataDao {
    public abstract DeviceStatRecord getByDate(long date);

    public abstract List listAll();

    public abstract void insert(DeviceStatRecord deviceStatRecord);

    public abstract void clear();

    public abstract void update(DeviceStatRecord deviceStatRecord);
}

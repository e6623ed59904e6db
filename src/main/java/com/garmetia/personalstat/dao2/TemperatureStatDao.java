/*
 * Declares MetricRecord access looked up by java.util.Date, with insert, clear and a String-keyed
 * existence check.
 */
package com.garmetia.personalstat.dao2;

import com.garmetia.personalstat.model.MetricRecord;

import java.util.Date;

public interface TemperatureStatDao {
    public abstract MetricRecord getByDate(Date date);

    public abstract void clear();

    public abstract void insert(MetricRecord metricRecord);

    public abstract boolean exists(String setting);
}

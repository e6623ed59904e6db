/*
 * Declares ReportSettings access looked up by java.util.Date, plus insert, clear and an existence
 * check that takes a String.
 */
package com.garmetia.personalstat.dao2;

import com.garmetia.personalstat.model.ReportSettings;

import java.util.Date;

public interface ChargingStatDao {
    public abstract ReportSettings getByDate(Date date);

    public abstract void clear();

    public abstract void insert(ReportSettings reportSettings);

    public abstract boolean exists(String setting);
}

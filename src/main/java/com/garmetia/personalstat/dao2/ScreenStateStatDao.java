/*
 * Declares StatRecord access looked up by java.util.Date, with insert, clear and a String-keyed
 * existence check.
 */
package com.garmetia.personalstat.dao2;

import com.garmetia.personalstat.model.StatRecord;

import java.util.Date;

public interface ScreenStateStatDao {
    public abstract StatRecord getByDate(Date date);

    public abstract void clear();

    public abstract void insert(StatRecord statRecord);

    public abstract boolean exists(String statsRecord);
}

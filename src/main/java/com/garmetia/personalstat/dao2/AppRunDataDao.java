/*
 * Declares access to AppRunRecord rows, fetched singly by a long date plus package name. Lists can
 * be taken by start time, by package name, after a date, or by included or excluded row ids, all
 * returned as raw ArrayLists. It also has insert, update and clear, a long first date, and int
 * count and sum queries.
 */
package com.garmetia.personalstat.dao2;

import com.garmetia.personalstat.model.AppRunRecord;

import java.util.ArrayList;

public interface AppRunDataDao {
    public abstract AppRunRecord get(long date, String packageName);

    public abstract ArrayList listByTime(long startTime);

    public abstract ArrayList listByName(String packageName);

    public abstract ArrayList listByIds(long[] rowIds);

    public abstract void clear();

    public abstract void insert(AppRunRecord appRunRecord);

    public abstract long getFirstDate();

    public abstract ArrayList listAfter(long date);

    public abstract ArrayList listExcludingIds(long[] rowIds);

    public abstract void update(AppRunRecord appRunRecord);

    public abstract int countByTime(long startTime);

    public abstract int countSame(AppRunRecord appRunRecord);

    public abstract int sumByTime(long startTime);
}

/*
 * Declares access to AccomplishmentTask records: get one by Integer row id, insert one, and clear.
 */
package com.garmetia.personalstat.dao2;

import com.garmetia.personalstat.model.AccomplishmentTask;

public interface AccomplishmentTaskDao {
    public abstract AccomplishmentTask get(Integer rowId);

    public abstract void clear();

    public abstract void insert(AccomplishmentTask accomplishmentTask);
}

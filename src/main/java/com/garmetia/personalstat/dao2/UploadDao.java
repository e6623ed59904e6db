package com.garmetia.personalstat.dao2;

import com.garmetia.personalstat.model.TaskProgress;

/**
 * Rows of the upload table; both getters match item_id, and get also needs behaviour 1.
 */
public interface UploadDao {
    public abstract TaskProgress get(int itemId);

    public abstract void clear();

    public abstract void insert(TaskProgress taskProgress);

    public abstract TaskProgress getLatest(int itemId);

    public abstract void update(TaskProgress taskProgress);
}

package com.garmetia.personalstat.dao2;

import com.garmetia.personalstat.model.TaskProgress;

/**
 * TaskProgress rows addressed by an int row id; getLatest filters by task type.
 */
public interface UploadDao {
    public abstract TaskProgress get(int rowId);

    public abstract void clear();

    public abstract void insert(TaskProgress taskProgress);

    public abstract TaskProgress getLatest(int taskType);

    public abstract void update(TaskProgress taskProgress);
}

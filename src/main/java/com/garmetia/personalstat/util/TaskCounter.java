package com.garmetia.personalstat.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The medal server's task counts from query_task_info (medals, categories and their sub-medals,
 * tasks), kept in their own SharedPreferences file.
 */
public final class TaskCounter {
    private final SharedPreferences preferences;

    public TaskCounter(Context context) {
        preferences = context.getSharedPreferences("task_counter", Context.MODE_PRIVATE);
    }

    public void setCount(int count) {
        preferences.edit().putInt("count", count).commit();
    }

    public void setCountA(int count) {
        preferences.edit().putInt("count_A", count).commit();
    }

    public void setCountB(int count) {
        preferences.edit().putInt("count_B", count).commit();
    }

    /** Category ids, comma separated. */
    public void setValuesA(String values) {
        preferences.edit().putString("A", values).commit();
    }

    /** Sub-medal count of each category, comma separated. */
    public void setValuesB(String values) {
        preferences.edit().putString("B", values).commit();
    }

    public void setTaskCount(int count) {
        preferences.edit().putInt("task_count", count).commit();
    }

    /** Task count of each category, comma separated. */
    public void setCountTaskA(String values) {
        preferences.edit().putString("count_task_A", values).commit();
    }
}

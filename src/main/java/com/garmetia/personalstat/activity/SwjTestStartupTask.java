/*
 * Runnable for SwjTestActivity that runs three statistics steps in order:
 * StatTableBuilder.saveMissingDays, StatCalculator.saveDailyStats, then
 * ChargeStats.recordDailyStats.
 */
package com.garmetia.personalstat.activity;

import com.garmetia.personalstat.stats.ChargeStats;
import com.garmetia.personalstat.stats.StatCalculator;
import com.garmetia.personalstat.stats.StatTableBuilder;

/**
 * 依次执行各项统计任务，单项失败不影响其余任务
 */
final class SwjTestStartupTask implements Runnable {
    final SwjTestActivity activity;

    SwjTestStartupTask(SwjTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Each try catches only Exception; an Error from any step propagates out of run and skips
        // the steps after it.
        try {
            StatTableBuilder.saveMissingDays(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            StatCalculator.saveDailyStats(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ChargeStats.recordDailyStats(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

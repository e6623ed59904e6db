/*
 * Appends screen-state records through ScreenStateFacade: behaviour 0 for screen-off, 1 for
 * screen-on and 2 for unlock. Each record is stamped with the current time and carries an interval
 * in milliseconds since the matching earlier event, or -1 when none is known. Before writing, each
 * public recorder compares the newest stored time with now. When the two fall on different days,
 * it first writes a behaviour 0 record one second before the start of today, then a set of records
 * around the start of today, and only then the actual record. Every write goes through
 * insertSession, which uses its own facade.
 */
package com.garmetia.personalstat.stats;

import android.content.Context;

import com.garmetia.personalstat.facade.ScreenStateFacade;
import com.garmetia.personalstat.util.DateUtils2;
import com.garmetia.personalstat.model.UsageRecord;

/**
 * Records usage data into the database.
 */
public final class RecordManager {

    /**
     * Creates a screen-off (type 0) record with wakeAppRuns 1 and no interval (-1).
     */
    private static UsageRecord newScreenOffRecord() {
        // wakeAppRuns is 1 here, while every other builder in this class uses -1.
        UsageRecord record = new UsageRecord();
        record.setBehaviour(Integer.valueOf(0));
        record.setTimestamp(Long.valueOf(System.currentTimeMillis()));
        record.setWakeAppRuns(Integer.valueOf(1));
        record.setIntervalMs(Integer.valueOf(-1));
        return record;
    }

    /**
     * Records a type 1 entry, first closing out the previous day when the day has changed.
     */
    public static void recordScreenOn(Context context) {
        // Exceptions are printed and dropped in the inner catch, so a failure loses only this
        // record; the outer catch rethrows anything else, such as an Error, unchanged.
        try {
            try {
                int elapsed = -1;
                UsageRecord record = new UsageRecord();
                record.setBehaviour(Integer.valueOf(1));
                record.setTimestamp(Long.valueOf(System.currentTimeMillis()));
                record.setWakeAppRuns(Integer.valueOf(-1));
                ScreenStateFacade facade = new ScreenStateFacade(context);
                long lastStart = facade.getLastScreenOffTime();
                // The interval is ServiceUtil.resolveTime's result for lastStart minus lastStart;
                // e.g. lastStart 10,000 and a result of 25,000 give 15,000 ms.
                long duration = ServiceUtil.resolveTime(context, lastStart) - lastStart;
                // A missing screen-off time (0) or a negative difference leaves the interval at
                // -1.
                if (duration >= 0L && lastStart > 0L) {
                    facade.clear();
                    elapsed = (int) duration;
                }
                record.setIntervalMs(Integer.valueOf(elapsed));
                long lastRecordTime = getLastSessionTime(context);
                // daysBetween above 0 means the newest stored record is from an earlier day; a
                // stored time of 0 means there is none and skips the close-out.
                if (lastRecordTime > 0
                        && DateUtils2.daysBetween(record.getTimestamp().longValue(), lastRecordTime) > 0) {
                    UsageRecord prev = buildPreviousRecord(context);
                    if (prev != null) {
                        // Written before flushRecords, whose records are stamped at the start of
                        // today or later, so the stored times stay in order.
                        insertSession(context, prev);
                        flushRecords(context);
                        // After a day change the interval counts from the start of today; e.g. at
                        // 00:05:00 it is 300,000 ms.
                        record.setIntervalMs(Integer.valueOf((int) (System.currentTimeMillis() - DateUtils2.startOfDay(System.currentTimeMillis()))));
                    }
                }
                insertSession(context, record);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Opens a new facade for each record and calls clear on it right after the save.
     */
    private static void insertSession(Context context, UsageRecord record) {
        ScreenStateFacade facade = new ScreenStateFacade(context);
        facade.save(record);
        facade.clear();
    }

    /**
     * Creates a type 2 marker record.
     */
    private static UsageRecord newUnlockRecord() {
        UsageRecord record = new UsageRecord();
        record.setBehaviour(Integer.valueOf(2));
        record.setTimestamp(Long.valueOf(System.currentTimeMillis()));
        record.setWakeAppRuns(Integer.valueOf(-1));
        record.setIntervalMs(Integer.valueOf(1001));
        return record;
    }

    /**
     * Records a type 0 entry, first closing out the previous day when the day has changed.
     */
    public static void recordScreenOff(Context context) {
        try {
            try {
                UsageRecord record = new UsageRecord();
                record.setBehaviour(Integer.valueOf(0));
                record.setTimestamp(Long.valueOf(System.currentTimeMillis()));
                // Milliseconds since the last screen-on time, or -1 if there is none.
                record.setIntervalMs(Integer.valueOf(getElapsedSinceLast(context)));
                record.setWakeAppRuns(Integer.valueOf(-1));
                // Boundary order: previous-day close, then the screen-off, unlock and screen-on
                // records, all stamped at the start of today.
                if (getLastSessionTime(context) > 0 && DateUtils2.daysBetween(record.getTimestamp().longValue(),
                        getLastSessionTime(context)) > 0) {
                    UsageRecord prev = buildPreviousRecord(context);
                    if (prev != null) {
                        insertSession(context, prev);
                        UsageRecord screenOffRecord = newScreenOffRecord();
                        if (screenOffRecord != null) {
                            screenOffRecord.setTimestamp(Long.valueOf(DateUtils2.startOfDay(System.currentTimeMillis())));
                            insertSession(context, screenOffRecord);
                        }
                        UsageRecord unlockRecord = newUnlockRecord();
                        if (unlockRecord != null) {
                            unlockRecord.setTimestamp(Long.valueOf(DateUtils2.startOfDay(System.currentTimeMillis())));
                            insertSession(context, unlockRecord);
                        }
                        // newScreenOnRecord is already stamped at the start of today, with
                        // interval 0.
                        UsageRecord screenOnRecord = newScreenOnRecord();
                        if (screenOnRecord != null) {
                            insertSession(context, screenOnRecord);
                        }
                    }
                }
                // The actual record is written last, after any boundary records.
                insertSession(context, record);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Creates a type 1 record stamped at the start of the day.
     */
    private static UsageRecord newScreenOnRecord() {
        UsageRecord record = new UsageRecord();
        record.setBehaviour(Integer.valueOf(1));
        record.setTimestamp(Long.valueOf(DateUtils2.startOfDay(System.currentTimeMillis())));
        record.setWakeAppRuns(Integer.valueOf(-1));
        record.setIntervalMs(Integer.valueOf(0));
        return record;
    }

    /**
     * Records a type 2 entry, first closing out the previous day when the day has changed.
     */
    public static void recordUnlock(Context context) {
        try {
            try {
                UsageRecord record = new UsageRecord();
                record.setBehaviour(Integer.valueOf(2));
                record.setTimestamp(Long.valueOf(System.currentTimeMillis()));
                // Same interval rule as recordScreenOff: time since the last screen-on, or -1.
                record.setIntervalMs(Integer.valueOf(getElapsedSinceLast(context)));
                record.setWakeAppRuns(Integer.valueOf(-1));
                if (getLastSessionTime(context) > 0 && DateUtils2.daysBetween(record.getTimestamp().longValue(),
                        getLastSessionTime(context)) > 0) {
                    UsageRecord prev = buildPreviousRecord(context);
                    if (prev != null) {
                        insertSession(context, prev);
                        // Unlike recordScreenOff, the screen-off and unlock records here keep the
                        // current time rather than the start of the day.
                        UsageRecord screenOffRecord = newScreenOffRecord();
                        if (screenOffRecord != null) {
                            insertSession(context, screenOffRecord);
                        }
                        // The order here is screen-off, screen-on, unlock, while recordScreenOff
                        // writes unlock before screen-on.
                        UsageRecord screenOnRecord = newScreenOnRecord();
                        if (screenOnRecord != null) {
                            insertSession(context, screenOnRecord);
                        }
                        UsageRecord unlockRecord = newUnlockRecord();
                        if (unlockRecord != null) {
                            insertSession(context, unlockRecord);
                        }
                    }
                }
                insertSession(context, record);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Writes the start-of-day boundary records.
     */
    public static void flushRecords(Context context) {
        // Only this first record is stamped at the start of today, and it is written only when
        // some record already exists; the screen-off and unlock records that follow keep the
        // current time.
        UsageRecord record = new UsageRecord();
        record.setBehaviour(Integer.valueOf(0));
        record.setTimestamp(Long.valueOf(DateUtils2.startOfDay(System.currentTimeMillis())));
        record.setIntervalMs(Integer.valueOf(1001));
        record.setWakeAppRuns(Integer.valueOf(-1));
        if (getLastSessionTime(context) > 0) {
            insertSession(context, record);
        }
        UsageRecord screenOffRecord = newScreenOffRecord();
        if (screenOffRecord != null) {
            insertSession(context, screenOffRecord);
        }
        UsageRecord unlockRecord = newUnlockRecord();
        if (unlockRecord != null) {
            insertSession(context, unlockRecord);
        }
    }

    /**
     * Loads the max usage time value.
     */
    public static long getLastSessionTime(Context context) {
        // 0 stands both for no stored record and for a failed read; the day-change checks skip
        // either case.
        long result = 0;
        try {
            ScreenStateFacade facade = new ScreenStateFacade(context);
            result = facade.getLastTime();
            facade.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Loads elapsed time since the last screen-on record.
     */
    private static int getElapsedSinceLast(Context context) {
        ScreenStateFacade facade = new ScreenStateFacade(context);
        long lastStart = facade.getLastScreenOnTime();
        // Same rule as the screen-on interval in recordScreenOn, but measured from the last
        // screen-on time.
        long elapsed = ServiceUtil.resolveTime(context, lastStart) - lastStart;
        int result;
        if (elapsed >= 0L && lastStart > 0L) {
            facade.clear();
            result = (int) elapsed;
        } else {
            result = -1;
        }
        return result;
    }

    /**
     * Builds a record stamped at the last second of the previous day.
     */
    private static UsageRecord buildPreviousRecord(Context context) {
        UsageRecord record = new UsageRecord();
        record.setBehaviour(Integer.valueOf(0));
        // Rounds the start of today down to whole seconds and steps back one second; e.g. a start
        // of 86,400,000 ms gives 86,399,000 ms.
        record.setTimestamp(Long.valueOf(((DateUtils2.startOfDay(System.currentTimeMillis()) / 1000) - 1) * 1000));
        // The closing record carries the time since the last screen-on, as recordScreenOff does.
        record.setIntervalMs(Integer.valueOf(getElapsedSinceLast(context)));
        record.setWakeAppRuns(Integer.valueOf(-1));
        return record;
    }
}

package com.garmetia.personalstat.stats;

import android.content.Context;
import android.content.IntentFilter;

import com.garmetia.personalstat.facade.ChargingFacade;
import com.garmetia.personalstat.model.AppRunRecord;
import com.garmetia.personalstat.model.SyncRecord;
import com.garmetia.personalstat.model.ChargingEvent;
import com.garmetia.personalstat.util.PreferenceStore;

import java.util.List;

/**
 * Tracks battery charge state, usage records, and delayed checks.
 */
public final class UsageTracker {
    /**
     * Set until the first battery broadcast has flushed a pending charge duration.
     */
    static boolean syncPending = true;
    /**
     * Whether the battery receiver may be registered again.
     */
    static boolean needsRegister = true;
    private static long lastUpdate = 0L;

    /**
     * Creates a charge history record.
     */
    private static ChargingEvent createRecord(int level, int status, int plugged) {
        // Stays null if any step below throws, so callers must check for null before saving.
        ChargingEvent record = null;
        try {
            record = new ChargingEvent();
            // updateBatteryState reads the state back from the latest record.
            record.setState(Integer.valueOf(status));
            record.setPlugged(Integer.valueOf(plugged));
            record.setLevel(Integer.valueOf(level));
            AppRunRecord mobileTracker = new AppRunRecord();
            record.setDeviceId(mobileTracker.getMobileId());
            record.setTimestamp(Long.valueOf(System.currentTimeMillis()));
            // -1 here, whereas recordUsage stores its seconds argument in this field.
            record.setSeconds(Integer.valueOf(-1));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return record;
    }

    /**
     * Registers the battery receiver once.
     */
    public static void registerBatteryReceiver(Context context) {
        BatteryReceiver receiver = new BatteryReceiver();
        try {
            // Cleared once registered and set back to true by BatteryReceiver, which unregisters
            // itself on every broadcast, so each call registers at most one receiver.
            if (needsRegister) {
                context.registerReceiver(receiver,
                        new IntentFilter("android.intent.action.BATTERY_CHANGED"));
                needsRegister = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a delayed check thread.
     */
    public static void startDelayedCheck(Context context, int statusFlag) {
        // Each call starts a new thread, and the work runs only after DelayedCheckTask's sleep.
        new Thread(new DelayedCheckTask(context, statusFlag)).start();
    }

    /**
     * Records a charge record with the stored level and plugged state.
     */
    public static void recordUsage(Context context, int statusFlag, int seconds) {
        try {
            // Entries 50 and 52 hold the level and plugged values last written by
            // updateBatteryState. A missing entry leaves that field unset, and a non-numeric one
            // throws and nothing is saved.
            SyncRecord pluggedEntry = ConfigStore.getEntry(52, context);
            ChargingEvent record = new ChargingEvent();
            record.setState(Integer.valueOf(statusFlag));
            SyncRecord levelEntry = ConfigStore.getEntry(50, context);
            if (levelEntry != null) {
                record.setLevel(Integer.valueOf(Integer.parseInt(levelEntry.getTitle())));
            }
            if (pluggedEntry != null) {
                record.setPlugged(Integer.valueOf(Integer.parseInt(pluggedEntry.getTitle())));
            }
            record.setTimestamp(Long.valueOf(System.currentTimeMillis()));
            // Callers pass elapsed seconds, or the -1/0 results of handleChargeState.
            record.setSeconds(Integer.valueOf(seconds));
            saveRecord(context, record);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the battery extras and records charge state transitions.
     */
    static void updateBatteryState(Context context, int level, int status, int plugged) {
        try {
            // The extras are stored first so that a delayed recordUsage reads the values from this
            // broadcast.
            ConfigStore.saveEntry(context,
                    50, new StringBuilder(String.valueOf(level)).toString());
            ConfigStore.saveEntry(context,
                    51, new StringBuilder(String.valueOf(status)).toString());
            ConfigStore.saveEntry(context,
                    52, new StringBuilder(String.valueOf(plugged)).toString());
            // Entry 51 keeps the battery status as sent. The records carry the start / stop flag
            // instead: 1 while plugged in, 0 once unplugged.
            status = plugged != 0 ? 1 : 0;
            // Flag 0 ends a charge. The stop is recorded at once, and only if the latest record is
            // not already status 0, so repeated broadcasts do not record repeated stops.
            if (status == 0) {
                // If no record exists yet, the call on a null record throws and the catch below
                // ends the call without recording.
                ChargingEvent lastRecord = loadLatestRecord(context);
                if (lastRecord.getState().intValue() != 0) {
                    recordUsage(context, status, handleChargeState(context, status));
                }
            } else {
                ChargingEvent lastRecord = loadLatestRecord(context);
                // A non-zero status writes a record only on a change away from 0, or as the first
                // record, giving one record per transition. It also starts the timing, so
                // BatteryReceiver starts no second one.
                if (lastRecord == null || lastRecord.getState().intValue() == 0) {
                    ChargingEvent record = createRecord(level, status, plugged);
                    if (record != null) {
                        handleChargeState(context, status);
                        saveRecord(context, record);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the charge record.
     */
    private static void saveRecord(Context context, ChargingEvent record) {
        try {
            ChargingFacade facade = new ChargingFacade(context);
            facade.save(record);
            facade.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the most recent charge record.
     */
    static ChargingEvent loadLatestRecord(Context context) {
        ChargingFacade facade = new ChargingFacade(context);
        ChargingEvent record = facade.getLast();
        facade.clear();
        return record;
    }

    /**
     * Loads the charge history records of the day daysAgo days back.
     */
    public static List loadRecords(Context context, int daysAgo) {
        // Returns null when the query fails.
        List list = null;
        try {
            ChargingFacade facade = new ChargingFacade(context);
            list = facade.listByDay(daysAgo);
            facade.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Starts (1) or ends (0) a charge timing; when ending, returns the elapsed seconds.
     */
    static int handleChargeState(Context context, int statusFlag) {
        // Flag 1 and any unknown flag return -1. Flag 0 returns 0 when no start time is stored.
        int result = -1;
        PreferenceStore store = new PreferenceStore(context);
        switch (statusFlag) {
            case 0:
                SyncRecord chargeDataTable;
                long lastValue = 0L;
                chargeDataTable = ConfigStore.getEntry(54, context);
                if (chargeDataTable != null) {
                    // A non-numeric entry throws NumberFormatException out of this method.
                    lastValue = Long.parseLong(chargeDataTable.getTitle());
                }
                if (lastValue == 0L) {
                    result = 0;
                    break;
                }
                long currentTs = ServiceUtil.resolveTime(context, lastValue);
                long duration = currentTs - lastValue;
                // Both copies of the start time are cleared, so a second end call returns 0.
                store.setTimestamp(Long.valueOf(0L));
                ConfigStore.saveEntry(context,
                        54, "0");
                // Integer division truncates: a duration of 95,500 ms gives 95 seconds.
                result = (int) (duration / 1000L);
                break;
            case 1:
                // The start is kept both in PreferenceStore and in entry 54. BatteryReceiver and
                // DelayedCheckTask test the store timestamp > 0 to tell whether a charge is being
                // timed.
                store.setTimestamp(Long.valueOf(System.currentTimeMillis()));
                ConfigStore.saveEntry(context,
                        54,
                        new StringBuilder(String.valueOf(System.currentTimeMillis())).toString());
                break;
        }
        return result;
    }
}

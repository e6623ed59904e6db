/*
 * Stores and reads daily screen statistics in the stat_screen_state table: wake, lock and unlock
 * counts and durations, plus four wake-app run counters. The constructor creates a
 * PersonalStatDatabase helper and sets the direct-database flag to false, and database is never
 * assigned here, so reads and writes go through that helper. insert binds thirteen values in
 * column order, exists counts rows for a date given as SQL text, and getByDate fills a record from
 * the first row whose date equals a Date's millisecond value.
 */
package com.garmetia.personalstat.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garmetia.personalstat.db.PersonalStatDatabase;
import com.garmetia.personalstat.dao2.ScreenStateStatDao;
import com.garmetia.personalstat.model.StatRecord;

import java.util.Date;

public final class ScreenStateSqlDao implements ScreenStateStatDao {

	/**
	 * Chooses where insert writes: database when true, helper when false. Only the constructor
	 * sets it, to false.
	 */
	private boolean useDirectDb;
	private PersonalStatDatabase helper;
	/**
	 * insert binds its argument array to these thirteen placeholders in this order.
	 */
	private String insertSql = "INSERT INTO stat_screen_state(mobile_id,date,wake_times,wake_ms,lock_times,lock_ms,unlock_times,unlock_ms,wake_app_runs,wake_app_run_times_0,wake_app_run_times_1,wake_app_run_times_2,wake_app_run_times_3) values(?,?,?,?,?,?,?,?,?,?,?,?,?)";
	private String updateSql = "UPDATE stat_screen_state SET mobile_id=?,date=?,wake_times=?,wake_ms=?,lock_times=?,lock_ms=?,unlock_times=?,unlock_ms=?,wake_app_runs=?,wake_app_run_times_0=?,wake_app_run_times_1=?,wake_app_run_times_2=?,wake_app_run_times_3=? WHERE _id = ?";
	private String deleteSql = "DELETE FROM stat_screen_state WHERE _id = ?";
	private String selectByIdSql = "SELECT * FROM stat_screen_state WHERE _id = ?";
	private String selectSinceSql = "SELECT * FROM stat_screen_state WHERE 0<=? ORDER BY _id DESC";
	private SQLiteDatabase database;

	public ScreenStateSqlDao(Context context) {
		helper = new PersonalStatDatabase(context);
		useDirectDb = false;
	}

	@Override
	public final void clear() {
		// Closes only a directly held database. It is null on the helper path, so the call does
		// nothing.
		if (database != null) {
			database.close();
		}
	}

	@Override
	public final void insert(StatRecord record) {
		// The order must match insertSql. Screen-on values go to wake_*, screen-off values to
		// lock_*, and unlock values to unlock_*.
		Object[] args = new Object[] {
		record.getDeviceId(), record.getDate(), record.getScreenOnTimes(),
				record.getScreenOnSeconds(), record.getScreenOffTimes(), record.getScreenOffSeconds(), record.getUnlockTimes(),
				record.getUnlockSeconds(), record.getWakeAppRuns(), record.getWakeAppRunTimes0(),
				record.getWakeAppRunTimes1(), record.getWakeAppRunTimes2(), record.getWakeAppRunTimes3() };
		if (useDirectDb) {
			database.execSQL(insertSql, args);
		} else {
			helper.executeWithArgs(insertSql, args);
		}
	}

	@Override
	public final boolean exists(String date) {
		// The string is concatenated as-is, so it must already be in the stored date form, for
		// example "1000" for 1000 ms.
		String str = "SELECT count(*) FROM [stat_screen_state] WHERE date=" + date;
		int count = helper.queryInt(str);
		// True for one or more matching rows, so duplicate dates are reported as present.
		return count > 0;
	}

	@Override
	public final StatRecord getByDate(Date date) {
		// Matches the exact millisecond value of the Date; LIMIT 1 keeps only the first row when
		// several share that date.
		String str = "SELECT * FROM [stat_screen_state] WHERE date=" + date.getTime() + " LIMIT 1";
		// Always returned, even if nothing matched or the query threw, so callers never get null
		// and must check the fields instead.
		StatRecord screeState = new StatRecord();
		Cursor cursor = null;
		try {
			cursor = helper.query(str);
			// False on an empty result, which leaves the record at its defaults.
			if (cursor.moveToFirst()) {
				screeState.setId(cursor.getInt(cursor.getColumnIndex("_id")));
				screeState.setDeviceId(cursor.getString(cursor.getColumnIndex("mobile_id")));
				screeState.setDate(cursor.getString(cursor.getColumnIndex("date")));
				screeState.setScreenOnTimes(cursor.getInt(cursor.getColumnIndex("wake_times")));
				// The columns named *_ms feed the *Seconds setters unchanged, so no unit
				// conversion happens here.
				screeState.setScreenOnSeconds(cursor.getInt(cursor.getColumnIndex("wake_ms")));
				screeState.setScreenOffTimes(cursor.getInt(cursor.getColumnIndex("lock_times")));
				screeState.setScreenOffSeconds(cursor.getInt(cursor.getColumnIndex("lock_ms")));
				screeState.setUnlockTimes(cursor.getInt(cursor.getColumnIndex("unlock_times")));
				screeState.setUnlockSeconds(cursor.getInt(cursor.getColumnIndex("unlock_ms")));
				screeState.setWakeAppRuns(cursor.getInt(cursor.getColumnIndex("wake_app_runs")));
				screeState.setWakeAppRunTimes0(cursor.getInt(cursor.getColumnIndex("wake_app_run_times_0")));
				screeState.setWakeAppRunTimes1(cursor.getInt(cursor.getColumnIndex("wake_app_run_times_1")));
				screeState.setWakeAppRunTimes2(cursor.getInt(cursor.getColumnIndex("wake_app_run_times_2")));
				screeState.setWakeAppRunTimes3(cursor.getInt(cursor.getColumnIndex("wake_app_run_times_3")));
			}
		} catch (Exception exception) {
		} finally {
			// Releases the cursor after success and after a swallowed exception alike.
			if (cursor != null)
				cursor.close();
		}
		return screeState;
	}
}

/*
 * Stores and reads daily charging totals in the stat_charging table, with overall, AC, USB and
 * wireless counts, levels and seconds in separate columns. The constructor creates a
 * PersonalStatDatabase helper and sets the direct-database flag to false, and nothing in this
 * class sets it back or assigns database, so insert goes through the helper. insert binds a
 * record's fourteen values in column order, getByDate reads the first row whose date equals a
 * Date's millisecond value, and exists counts rows for a date passed in as SQL text.
 */
package com.garmetia.personalstat.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garmetia.personalstat.db.PersonalStatDatabase;
import com.garmetia.personalstat.dao2.ChargingStatDao;
import com.garmetia.personalstat.model.ReportSettings;

import java.util.Date;

public final class ChargingStatSqlDao implements ChargingStatDao {

	/**
	 * Chooses where insert writes: database when true, helper when false. Only the constructor
	 * sets it, to false.
	 */
	private boolean useDirectDb;
	private PersonalStatDatabase helper;
	/**
	 * The placeholders follow this column list, so insert's argument array must keep the same
	 * fourteen-value order.
	 */
	private String insertSql = "INSERT INTO stat_charging(mobile_id,date,sum_times,sum_level,sum_charging_second,ac_times,ac_level,ac_charging_second,usb_times,usb_level,usb_charging_second,wireless_times,wireless_level,wireless_charging_second) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	private String updateSql = "UPDATE stat_charging SET mobile_id=?,date=?,sum_times=?,sum_level=?,sum_charging_second=?,ac_times=?,ac_level=?,ac_charging_second=?,usb_times=?,usb_level=?,usb_charging_second=?,wireless_times=?,wireless_level=?,wireless_charging_second=? WHERE _id = ?";
	private String deleteSql = "DELETE FROM stat_charging WHERE _id = ?";
	private String selectByIdSql = "SELECT * FROM stat_charging WHERE _id = ?";
	private String selectSinceSql = "SELECT * FROM stat_charging WHERE 0<=? ORDER BY _id DESC";
	private SQLiteDatabase database;

	public ChargingStatSqlDao(Context paramContext) {
		helper = new PersonalStatDatabase(paramContext);
		useDirectDb = false;
	}

	@Override
	public final void clear() {
		// Closes only a database held directly by this object. On the helper path the field stays
		// null and nothing happens.
		if (database != null) {
			database.close();
		}
	}

	@Override
	public final void insert(ReportSettings record) {
		// Order matches insertSql: device id and date first, then times, level and seconds for the
		// total, AC, USB and wireless groups.
		Object[] arrayOfObject = new Object[] { record.getDeviceId(), record.getDate(), record.getChargingTimes(),
				record.getChargingLevel(), record.getChargingSeconds(), record.getAdapterChargingTimes(),
				record.getAdapterChargingLevel(), record.getAdapterChargingSeconds(), record.getUsbChargingTimes(),
				record.getUsbChargingLevel(), record.getUsbChargingSeconds(), record.getWirelessChargingTimes(),
				record.getWirelessChargingLevel(), record.getWirelessChargingSeconds() };
		if (useDirectDb) {
			database.execSQL(insertSql, arrayOfObject);
		} else {
			helper.executeWithArgs(insertSql, arrayOfObject);
		}
	}

	@Override
	public final ReportSettings getByDate(Date paramDate) {
		// The match is on the exact millisecond value, so a Date of 1000 ms gives "WHERE date=1000
		// LIMIT 1", and any other stored time for that day is not found.
		String str = "SELECT * FROM [stat_charging] WHERE date=" + paramDate.getTime() + " LIMIT 1";
		// Created before the query and always returned, so callers get a record with default
		// values, not null, when no row matches or the query throws.
		ReportSettings statCharging = new ReportSettings();
		Cursor cursor = null;
		try {
			cursor = helper.query(str);
			// An empty result makes moveToFirst false, so the record keeps its defaults.
			if (cursor.moveToFirst()) {
				statCharging.setId(cursor.getInt(cursor.getColumnIndex("_id")));
				statCharging.setDeviceId(cursor.getString(cursor.getColumnIndex("mobile_id")));
				statCharging.setDate(cursor.getString(cursor.getColumnIndex("date")));
				statCharging.setChargingTimes(cursor.getInt(cursor.getColumnIndex("sum_times")));
				statCharging.setChargingLevel(cursor.getInt(cursor.getColumnIndex("sum_level")));
				statCharging.setChargingSeconds(cursor.getInt(cursor.getColumnIndex("sum_charging_second")));
				statCharging.setAdapterChargingTimes(cursor.getInt(cursor.getColumnIndex("ac_times")));
				statCharging.setAdapterChargingLevel(cursor.getInt(cursor.getColumnIndex("ac_level")));
				statCharging.setAdapterChargingSeconds(cursor.getInt(cursor.getColumnIndex("ac_charging_second")));
				statCharging.setUsbChargingTimes(cursor.getInt(cursor.getColumnIndex("usb_times")));
				statCharging.setUsbChargingLevel(cursor.getInt(cursor.getColumnIndex("usb_level")));
				statCharging.setUsbChargingSeconds(cursor.getInt(cursor.getColumnIndex("usb_charging_second")));
				statCharging.setWirelessChargingTimes(cursor.getInt(cursor.getColumnIndex("wireless_times")));
				statCharging.setWirelessChargingLevel(cursor.getInt(cursor.getColumnIndex("wireless_level")));
				statCharging.setWirelessChargingSeconds(cursor.getInt(cursor.getColumnIndex("wireless_charging_second")));
			}
		} catch (Exception localException) {
		} finally {
			// Runs both after success and after the exception is swallowed, so the cursor is
			// released on either path.
			if (cursor != null)
				cursor.close();
		}
		return statCharging;
	}

	@Override
	public final boolean exists(String paramString) {
		// The argument is appended as raw SQL text, so it must already be written the way date is
		// stored, for example a millisecond number like 1000.
		String str = "SELECT count(*) FROM [stat_charging] WHERE date=" + paramString;
		int i = helper.queryInt(str);
		// Any count of one or more means the date is present, so duplicate rows for a date still
		// give true.
		return i > 0;
	}
}

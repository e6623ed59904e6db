/*
 * Stores and reads daily temperature summaries in the stat_temperature table. Each row has an
 * average, maximum, minimum and available seconds for overall, AC, USB, wireless and not-charging
 * states. The constructor creates a PersonalStatDatabase helper and sets the direct-database flag
 * to false, and database is never assigned here, so insert goes through that helper. getByDate
 * fills a record from the first row whose date equals a Date's millisecond value, insert binds
 * twenty-two values in column order, and exists counts rows for a date string given as SQL text.
 */
package com.garmetia.personalstat.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garmetia.personalstat.db.PersonalStatDatabase;
import com.garmetia.personalstat.dao2.TemperatureStatDao;
import com.garmetia.personalstat.model.MetricRecord;

import java.util.Date;

public final class TemperatureStatSqlDao
	implements TemperatureStatDao {
    private final String logTag = "StattemperatureDAL";
    /**
     * Picks database or helper for insert. Only the constructor sets it, to false.
     */
    private boolean useDirectDb;
    private SQLiteDatabase database;
    private PersonalStatDatabase helper;
    /**
     * Twenty-two columns in five groups: the overall group comes first after mobile_id and date,
     * then ac, usb, wireless and none.
     */
    private String insertSql = "INSERT INTO stat_temperature(mobile_id,date,avg_temperature,max_temperature,min_temperature,available_second,ac_avg_temperature,ac_max_temperature,ac_min_temperature,ac_available_second,usb_avg_temperature,usb_max_temperature,usb_min_temperature,usb_available_second,wireless_avg_temperature,wireless_max_temperature,wireless_min_temperature,wireless_available_second,none_avg_temperature,none_max_temperature,none_min_temperature,none_available_second) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    private String updateSql = "UPDATE stat_temperature SET mobile_id=?,date=?,avg_temperature=?,max_temperature=?,min_temperature=?,available_second=?,ac_avg_temperature=?,ac_max_temperature=?,ac_min_temperature=?,ac_available_second=?,usb_avg_temperature=?,usb_max_temperature=?,usb_min_temperature=?,usb_available_second=?,wireless_avg_temperature=?,wireless_max_temperature=?,wireless_min_temperature=?,wireless_available_second=?,none_avg_temperature=?,none_max_temperature=?,none_min_temperature=?,none_available_second=? WHERE _id = ?";
    private String deleteSql = "DELETE FROM stat_temperature WHERE _id = ?";
    private String selectByIdSql = "SELECT * FROM stat_temperature WHERE _id = ?";
    private String selectSinceSql = "SELECT * FROM stat_temperature WHERE 0<=? ORDER BY _id DESC";

    public TemperatureStatSqlDao(Context context) {
	helper = new PersonalStatDatabase(context);
	useDirectDb = false;
    }

    /**
     * 根据日期，获取日统计记录
     */
    @Override
    public final MetricRecord getByDate(Date date) {
	// Created up front and returned whatever happens, so a missing row or a failed query gives a
	// record with default values instead of null.
	MetricRecord statRecord = new MetricRecord();
	Cursor cursor = null;
	try {
	    // Only an exact millisecond match is found, for example "WHERE date=1000" for a Date of
	    // 1000 ms; LIMIT 1 keeps the first of any duplicates.
	    cursor = helper.query("SELECT * FROM [stat_temperature] WHERE date=" + date.getTime() + " LIMIT 1");
	    // False on an empty result, so nothing is copied and the defaults stay.
	    if (cursor.moveToFirst()) {
		statRecord.setId(cursor.getInt(cursor.getColumnIndex("_id")));
		statRecord.setDeviceId(cursor.getString(cursor.getColumnIndex("mobile_id")));
		statRecord.setDate(cursor.getString(cursor.getColumnIndex("date")));
		statRecord.setAverageTemperature(cursor.getDouble(cursor.getColumnIndex("avg_temperature")));
		statRecord.setMaxTemperature(cursor.getDouble(cursor.getColumnIndex("max_temperature")));
		statRecord.setMinTemperature(cursor.getDouble(cursor.getColumnIndex("min_temperature")));
		// Every numeric column here, the seconds columns included, is read as a double.
		statRecord.setAvailableSeconds(cursor.getDouble(cursor.getColumnIndex("available_second")));
		statRecord.setAdapterAverageTemperature(cursor.getDouble(cursor.getColumnIndex("ac_avg_temperature")));
		statRecord.setAdapterMaxTemperature(cursor.getDouble(cursor.getColumnIndex("ac_max_temperature")));
		statRecord.setAdapterMinTemperature(cursor.getDouble(cursor.getColumnIndex("ac_min_temperature")));
		statRecord.setAdapterAvailableSeconds(cursor.getDouble(cursor.getColumnIndex("ac_available_second")));
		statRecord.setUsbAverageTemperature(cursor.getDouble(cursor.getColumnIndex("usb_avg_temperature")));
		statRecord.setUsbMaxTemperature(cursor.getDouble(cursor.getColumnIndex("usb_max_temperature")));
		statRecord.setUsbMinTemperature(cursor.getDouble(cursor.getColumnIndex("usb_min_temperature")));
		statRecord.setUsbAvailableSeconds(cursor.getDouble(cursor.getColumnIndex("usb_available_second")));
		statRecord.setWirelessAverageTemperature(cursor.getDouble(cursor.getColumnIndex("wireless_avg_temperature")));
		statRecord.setWirelessMaxTemperature(cursor.getDouble(cursor.getColumnIndex("wireless_max_temperature")));
		statRecord.setWirelessMinTemperature(cursor.getDouble(cursor.getColumnIndex("wireless_min_temperature")));
		statRecord.setWirelessAvailableSeconds(cursor.getDouble(cursor.getColumnIndex("wireless_available_second")));
		// The "none_" columns hold the not-charging group.
		statRecord.setNotChargingAverageTemperature(cursor.getDouble(cursor.getColumnIndex("none_avg_temperature")));
		statRecord.setNotChargingMaxTemperature(cursor.getDouble(cursor.getColumnIndex("none_max_temperature")));
		statRecord.setNotChargingMinTemperature(cursor.getDouble(cursor.getColumnIndex("none_min_temperature")));
		statRecord.setNotChargingAvailableSeconds(cursor.getDouble(cursor.getColumnIndex("none_available_second")));

	    }
	} catch (Exception localException) {
	    // Unlike the other reads in these classes, the error is printed; execution then continues
	    // to the finally block and returns the unfilled record.
	    localException.printStackTrace();
	} finally {
	    // Closes the cursor whether the read succeeded or failed.
	    if (cursor != null)
		cursor.close();
	}
	return statRecord;
    }

    @Override
    public final void clear() {
	// Closes only a directly held database; on the helper path the field is null and this does
	// nothing.
	if (database != null) {
	    database.close();
	}
    }

    @Override
    public final void insert(MetricRecord record) {
	// The order must match insertSql exactly. Shifting one value would move it into the
	// neighbouring column, for example the maximum into the average slot.
	Object[] args = new Object[] { record.getDeviceId(), record.getDate(),
		record.getAverageTemperature(), record.getMaxTemperature(), record.getMinTemperature(), record.getAvailableSeconds(),
		record.getAdapterAverageTemperature(), record.getAdapterMaxTemperature(), record.getAdapterMinTemperature(),
		record.getAdapterAvailableSeconds(), record.getUsbAverageTemperature(), record.getUsbMaxTemperature(),
		record.getUsbMinTemperature(), record.getUsbAvailableSeconds(), record.getWirelessAverageTemperature(),
		record.getWirelessMaxTemperature(), record.getWirelessMinTemperature(), record.getWirelessAvailableSeconds(),
		record.getNotChargingAverageTemperature(), record.getNotChargingMaxTemperature(),
		record.getNotChargingMinTemperature(), record.getNotChargingAvailableSeconds() };
	// false here, so the helper executes the insert.
	if (useDirectDb) {
	    database.execSQL(insertSql, args);
	} else {
	    helper.executeWithArgs(insertSql, args);
	}
    }

    @Override
    public final boolean exists(String paramString) {
	// The argument is concatenated unquoted, so it must already be in the stored date form, such
	// as a millisecond number.
	String str = "SELECT count(*) FROM [stat_temperature] WHERE date=" + paramString;
	int i = helper.queryInt(str);
	// Any positive count, duplicates included, means the date is present.
	return i > 0;
    }
}

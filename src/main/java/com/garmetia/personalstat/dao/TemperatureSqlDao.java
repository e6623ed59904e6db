/*
 * Stores individual temperature readings in the data_temperature table, each with a device id,
 * time, plugged state, temperature and available seconds. The constructor creates a
 * PersonalStatDatabase helper and sets the direct-database flag to false, and database is never
 * assigned here, so insert and update use the helper. listByDay and deleteByDay select the same
 * time window from DateUtils2.toTimestamp, so listing and deleting with the same daysAgo affect
 * the same rows. getLatest returns the row with the highest _id, and getFirstTime returns the time
 * of the first row the query yields.
 */
package com.garmetia.personalstat.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garmetia.personalstat.db.PersonalStatDatabase;
import com.garmetia.personalstat.dao2.TemperatureDataDao;
import com.garmetia.personalstat.model.LevelRecord;
import com.garmetia.personalstat.util.DateUtils2;

import java.util.ArrayList;
import java.util.List;

public final class TemperatureSqlDao
	implements TemperatureDataDao {
    private SQLiteDatabase database;
    /**
     * Picks database or helper for insert and update. Only the constructor sets it, to false.
     */
    private boolean useDirectDb;
    private PersonalStatDatabase helper;
    /**
     * insert binds five values in this column order, and update adds the id last for its WHERE
     * clause.
     */
    private String insertSql = "INSERT INTO data_temperature(mobile_id,time,plugged,temperature,available_second) values(?,?,?,?,?)";
    private String updateSql = "UPDATE data_temperature SET mobile_id=?,time=?,plugged=?,temperature=?,available_second=? WHERE _id = ?";
    private String deleteSql = "DELETE FROM data_temperature WHERE _id = ?";
    private String selectByIdSql = "SELECT * FROM data_temperature WHERE _id = ?";
    private String selectSinceSql = "SELECT * FROM data_temperature WHERE 0<=? ORDER BY _id DESC";

    public TemperatureSqlDao(Context paramContext) {
	helper = new PersonalStatDatabase(paramContext);
	useDirectDb = false;
    }

    @Override
    public final List<LevelRecord> listByDay(int daysAgo) {
	// Returned empty, not null, when nothing matches or the query throws.
	ArrayList localArrayList = new ArrayList();
	Cursor localCursor = null;
	try {
	    // Half-open window: time >= toTimestamp(daysAgo) and time < toTimestamp(daysAgo - 1). For
	    // daysAgo = 3, the rows lie between toTimestamp(3) and toTimestamp(2), and the upper bound
	    // itself is excluded.
	    localCursor = helper.query("SELECT * FROM [data_temperature] WHERE((time >="
		    + DateUtils2.toTimestamp(daysAgo) + ") AND (time <" + DateUtils2.toTimestamp(daysAgo - 1) + "))");
	    localCursor.moveToFirst();
	    // Walks every row. On an empty result, moveToFirst leaves the cursor after the last row,
	    // so the loop does not run.
	    while (!localCursor.isAfterLast()) {
		LevelRecord localLevelRecord = new LevelRecord();
		localLevelRecord.setId(localCursor.getInt(localCursor.getColumnIndex("_id")));
		localLevelRecord.setDeviceId(localCursor.getString(localCursor.getColumnIndex("mobile_id")));
		localLevelRecord.setTimestamp(localCursor.getLong(localCursor.getColumnIndex("time")));
		localLevelRecord.setPlugged(localCursor.getInt(localCursor.getColumnIndex("plugged")));
		localLevelRecord.setTemperature(localCursor.getDouble(localCursor.getColumnIndex("temperature")));
		localLevelRecord.setSeconds(localCursor.getInt(localCursor.getColumnIndex("available_second")));
		localArrayList.add(localLevelRecord);
		localCursor.moveToNext();
	    }
	} catch (Exception localException) {
	} finally {
	    // Closes the cursor on both the normal path and the swallowed-exception path.
	    if (localCursor != null)
		localCursor.close();
	}
	return localArrayList;
    }

    @Override
    public final void clear() {
	// Closes only a directly held database; on the helper path the field is null.
	if (database != null) {
	    database.close();
	}
    }

    @Override
    public final void insert(LevelRecord record) {
	Object[] arrayOfObject = new Object[] { record.getDeviceId(),
		record.getTimestamp(), record.getPlugged(), record.getTemperature(), record.getSeconds() };
	if (useDirectDb) {
	    database.execSQL(insertSql, arrayOfObject);
	} else {
	    helper.executeWithArgs(insertSql, arrayOfObject);
	}
    }

    @Override
    public final long getFirstTime() {
	// There is no ORDER BY, so the value is the time of whichever row SQLite returns first.
	long l = helper.queryLong("SELECT time FROM [data_temperature] LIMIT 1");
	return l;
    }

    @Override
    public final void deleteByDay(int daysAgo) {
	// Uses the same half-open window as listByDay, so every row that listByDay(daysAgo) returns is
	// deleted.
	helper.executeSql("DELETE FROM [data_temperature] WHERE((time >="
		+ DateUtils2.toTimestamp(daysAgo) + ") AND (time <" + DateUtils2.toTimestamp(daysAgo - 1) + "))");
    }

    @Override
    public final void update(LevelRecord record) {
	// The id goes last because it fills the final "_id = ?" placeholder in updateSql, after the
	// five SET values.
	Object[] arrayOfObject = new Object[] { record.getDeviceId(), record.getTimestamp(),
		record.getPlugged(), record.getTemperature(), record.getSeconds(), record.getId() };
	if (useDirectDb) {
	    database.execSQL(updateSql, arrayOfObject);
	} else {
	    helper.executeWithArgs(updateSql, arrayOfObject);
	}
    }

    @Override
    public final LevelRecord getLatest() {
	LevelRecord localLevelRecord = null;
	Cursor localCursor = null;
	try {
	    // Descending _id with LIMIT 1 picks the most recently inserted row.
	    String str = "SELECT * FROM [data_temperature] ORDER BY _id DESC LIMIT 1";
	    localCursor = helper.query(str);
	    localCursor.moveToFirst();
	    // Because of LIMIT 1 the loop runs at most once. An empty table skips it, so the method
	    // returns null.
	    while (!localCursor.isAfterLast()) {
		localLevelRecord = new LevelRecord();
		localLevelRecord.setId(localCursor.getInt(localCursor.getColumnIndex("_id")));
		localLevelRecord.setDeviceId(localCursor.getString(localCursor.getColumnIndex("mobile_id")));
		localLevelRecord.setTimestamp(localCursor.getLong(localCursor.getColumnIndex("time")));
		localLevelRecord.setPlugged(localCursor.getInt(localCursor.getColumnIndex("plugged")));
		localLevelRecord.setTemperature(localCursor.getDouble(localCursor.getColumnIndex("temperature")));
		localLevelRecord.setSeconds(localCursor.getInt(localCursor.getColumnIndex("available_second")));
		localCursor.moveToNext();
	    }
	} catch (Exception localException) {
	} finally {
	    if (localCursor != null)
		localCursor.close();
	}
	// Null when the table is empty or the query threw.
	return localLevelRecord;
    }
}

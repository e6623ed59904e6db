/*
 * Writes ChargingEvent rows into the data_charging table and reads them back, all through static
 * PersonalStatDatabase helpers, because the constructor leaves useDatabase false and nothing else
 * in the class changes it. listByDay and deleteByDay use the same half-open day window from
 * DateUtils2.getDayStart, so a caller can list a day and then delete exactly those rows. The
 * cursor-based reads map each row to a ChargingEvent by column name and close the cursor in a
 * finally block.
 */
package com.garmetia.personalstat.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garmetia.personalstat.dao2.ChargingDataDao;
import com.garmetia.personalstat.db.PersonalStatDatabase;
import com.garmetia.personalstat.model.ChargingEvent;
import com.garmetia.personalstat.util.DateUtils2;

import java.util.ArrayList;
import java.util.List;

public final class ChargingDao implements ChargingDataDao {
	private PersonalStatDatabase helper;
	private String insertSql = "INSERT INTO data_charging(mobile_id,time,event,plugged,level,available_second) values(?,?,?,?,?,?)";
	private String updateSql = "UPDATE data_charging SET mobile_id=?,time=?,event=?,plugged=?,level=?,available_second=? WHERE _id = ?";
	private String deleteSql = "DELETE FROM data_charging WHERE _id = ?";
	private String selectByIdSql = "SELECT * FROM data_charging WHERE _id = ?";
	private String selectSinceSql = "SELECT * FROM data_charging WHERE 0<=? ORDER BY _id DESC";
	/**
	 * Only the constructor assigns this, and it sets it to false, so the database branches in
	 * clear and insert are not taken.
	 */
	private boolean useDatabase;
	private SQLiteDatabase database;
	
	public ChargingDao(Context context)
	{
		this.helper=new PersonalStatDatabase(context);
		this.useDatabase = false;
	}
	
	@Override
	public void clear() {
		if(useDatabase)
		{
			this.database.close();
		}
	}

	@Override
	public void deleteByDay(int daysAgo) {
		// min and max are both DateUtils2.getDayStart results one day index apart, and they go
		// into the SQL as decimal long literals.
		long min = DateUtils2.getDayStart(daysAgo);
		long max = DateUtils2.getDayStart(daysAgo-1);
		// Half-open window: time >= min and time < max. The window for daysAgo-1 starts at
		// getDayStart(daysAgo-1), which is exactly this max, so neighbouring windows never share a
		// row. Uses the same bounds as listByDay.
		String sql = "DELETE FROM [data_charging] WHERE((time >="+min+") AND (time <"+max+"))";
		PersonalStatDatabase.executeSql(sql);
	}

	@Override
	public void insert(ChargingEvent record) {
		// Array order must match insertSql's column list one for one: mobile_id, time, event,
		// plugged, level, available_second, which gives six values for six placeholders.
		Object[] o = new Object[]{
				record.getDeviceId(),//String mobile_id
				record.getTimestamp(),//long time
				record.getState(),//int event
				record.getPlugged(),//int plugged
				record.getLevel(),//int level
				record.getSeconds()//int available_second
		};
		if(useDatabase)
		{
			this.database.execSQL(this.insertSql,o);
		}
		else
		{
			PersonalStatDatabase.executeWithArgs(this.insertSql,o);
		}
	}

	@Override
	public ChargingEvent getLatest() {
		// Stays null when the table is empty or the query throws, so callers must check for null.
		ChargingEvent r =null;
		// The highest _id is taken as the newest row, and the time column plays no part in the
		// ordering.
		String sql = "SELECT * FROM [data_charging] ORDER BY _id DESC LIMIT 1;";
		Cursor cur = null;
		try
		{
			cur = PersonalStatDatabase.query(sql);
			boolean hasRow = cur.moveToFirst();
        	if(hasRow)
        	{
        		r =new ChargingEvent();
        		r.setId(Integer.valueOf(cur.getInt(cur.getColumnIndex("_id"))));//int _id
        	    r.setDeviceId(cur.getString(cur.getColumnIndex("mobile_id")));//String mobile_id
        	    r.setTimestamp(Long.valueOf(cur.getLong(cur.getColumnIndex("time"))));//long time
        	    r.setState(Integer.valueOf(cur.getInt(cur.getColumnIndex("event"))));//int event
        	    r.setPlugged(Integer.valueOf(cur.getInt(cur.getColumnIndex("plugged"))));//int plugged
        	    r.setLevel(Integer.valueOf(cur.getInt(cur.getColumnIndex("level"))));//int level
        	    r.setSeconds(Integer.valueOf(cur.getInt(cur.getColumnIndex("available_second"))));//int available_second
        	}
			
		}
		catch(Exception e)
		{
			// The failure is only printed, and the method returns r as it stood, which may be null
			// or a partly filled event.
			e.printStackTrace();
		}
		finally
		{
			if (cur != null) cur.close();
		}

		return r;
	}

	@Override
	public List listByDay(int daysAgo) {
		// Exceptions inside the try are swallowed, so the caller gets the rows read before the
		// failure or an empty list, and never null.
		List l = new ArrayList();
		Cursor cur = null;
		try
		{
			long min = DateUtils2.getDayStart(daysAgo);
			long max = DateUtils2.getDayStart(daysAgo-1);
		
			// Same half-open window as deleteByDay, so listByDay(daysAgo) returns exactly the rows
			// deleteByDay(daysAgo) would remove at that moment.
			String sql = "SELECT * FROM [data_charging] WHERE((time >="+min+") AND (time <"+max+"))";
			cur = PersonalStatDatabase.query(sql);
			// On an empty result moveToFirst fails and isAfterLast is already true, so the loop
			// body never runs.
			cur.moveToFirst();
        	while(!cur.isAfterLast())
        	{
        		ChargingEvent r =new ChargingEvent();
        		r.setId(Integer.valueOf(cur.getInt(cur.getColumnIndex("_id"))));//int _id
        	    r.setDeviceId(cur.getString(cur.getColumnIndex("mobile_id")));//String mobile_id
        	    r.setTimestamp(Long.valueOf(cur.getLong(cur.getColumnIndex("time"))));//long time
        	    r.setState(Integer.valueOf(cur.getInt(cur.getColumnIndex("event"))));//int event
        	    r.setPlugged(Integer.valueOf(cur.getInt(cur.getColumnIndex("plugged"))));//int plugged
        	    r.setLevel(Integer.valueOf(cur.getInt(cur.getColumnIndex("level"))));//int level
        	    r.setSeconds(Integer.valueOf(cur.getInt(cur.getColumnIndex("available_second"))));//int available_second
        	    l.add(r);
        		cur.moveToNext();
        	}
			
		}catch(Exception e)
		{
			
		}
		finally
		{
			if (cur != null) cur.close();	
		}
		return l;
	}

	@Override
	public long getFirstTime() {
		long r = 0;
		// The query has no ORDER BY, so SQL does not fix which row's time comes back first.
		String sql = "SELECT time FROM [data_charging] LIMIT 1";
		r = PersonalStatDatabase.queryLong(sql);

		return r;
	}

}

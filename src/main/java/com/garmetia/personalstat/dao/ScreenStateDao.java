/*
 * Records UsageRecord rows in data_screen_state and answers time lookups over them, all through
 * static PersonalStatDatabase calls, because the constructor sets useDatabase false and no other
 * code here changes it. getLastScreenOffTime, getLastScreenOnTime and getLastTime each ask
 * queryLong for one time value from the row with the highest _id, while getFirstTime has no
 * ordering. listByDay and deleteByDay share one half-open day window from DateUtils2.getDayStart.
 */
package com.garmetia.personalstat.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garmetia.personalstat.dao2.ScreenStateDataDao;
import com.garmetia.personalstat.db.PersonalStatDatabase;
import com.garmetia.personalstat.model.UsageRecord;
import com.garmetia.personalstat.util.DateUtils2;

import java.util.ArrayList;
import java.util.List;

public final class ScreenStateDao implements ScreenStateDataDao {
	private PersonalStatDatabase helper;
	public final String logTag="DatascreenstateDAL";
	private SQLiteDatabase localDb;
	private String insertSql = "INSERT INTO data_screen_state(mobile_id,time,behaviour,interval_ms,wake_app_runs) values(?,?,?,?,?)";
	private String updateSql = "UPDATE data_screen_state SET mobile_id=?,time=?,behaviour=?,interval_ms=?,wake_app_runs=? WHERE _id = ?";
	private String deleteSql = "DELETE FROM data_screen_state WHERE _id = ?";
	private String selectByIdSql = "SELECT * FROM data_screen_state WHERE _id = ?";
	private String selectSinceSql = "SELECT * FROM data_screen_state WHERE 0<=? ORDER BY _id DESC";
	/**
	 * Only the constructor assigns this, and it sets it to false, so insert always binds through
	 * PersonalStatDatabase.executeWithArgs and clear closes nothing.
	 */
	private boolean useDatabase;

	public ScreenStateDao(Context con)
	{
        this.helper=new PersonalStatDatabase(con);
        this.useDatabase = false;
	}
	
	
	@Override
	public void clear() {
		if(useDatabase)
		{
			this.localDb.close();
		}
	}

	@Override
	public void deleteByDay(int daysAgo) {
		long min = DateUtils2.getDayStart(daysAgo);
		long max = DateUtils2.getDayStart(daysAgo-1);
		// Half-open [min, max) window, the same as listByDay. The window for daysAgo-1 starts at
		// this max, so neighbouring windows never overlap.
		String sql = "DELETE FROM [data_screen_state] WHERE((time >="+min+") AND (time <"+max+"))";
		// The long bounds are concatenated into the SQL as decimal literals, not bound as
		// arguments.
		PersonalStatDatabase.executeSql(sql);
	}

	@Override
	public long getLastScreenOffTime() {
		long r = 0;
    	// Time of the newest row (highest _id) with behaviour 0. getLastScreenOnTime reads
    	// behaviour 1, and getLastTime reads the newest row of any behaviour.
    	String sql = "SELECT time FROM [data_screen_state] WHERE behaviour=0 ORDER BY _id DESC LIMIT 1";

    	r = PersonalStatDatabase.queryLong(sql);
		
		return r;
	}

	@Override
	public void insert(UsageRecord record) {
		// Five values in the order of insertSql's column list: mobile_id, time, behaviour,
		// interval_ms, wake_app_runs.
		Object[] o = new Object[]{
				record.getDeviceId(),//String mobile_id
				record.getTimestamp(),//long time
				record.getBehaviour(),//int behaviour
				record.getIntervalMs(),//int interval_ms
				record.getWakeAppRuns()//int wake_app_runs
		};
		if(useDatabase)
		{
			localDb.execSQL(this.insertSql,o);
		}
		else
		{
			PersonalStatDatabase.executeWithArgs(this.insertSql,o);
		}
	}

	@Override
	public long getLastScreenOnTime() {
		long r = 0;
    	// The newest row by _id with behaviour 1 is the counterpart of getLastScreenOffTime's
    	// behaviour 0; a row inserted later still wins even if its time is earlier.
    	String sql = "SELECT time FROM [data_screen_state] WHERE behaviour=1 ORDER BY _id DESC LIMIT 1";
		r = PersonalStatDatabase.queryLong(sql);
		
		return r;
	}

	@Override
	public long getFirstTime() {
		long r = 0;
    	// The query has no ORDER BY, so SQL does not fix which row's time is returned first.
    	String sql = "SELECT time FROM [data_screen_state] LIMIT 1";
		r = PersonalStatDatabase.queryLong(sql);
		
		return r;
	}

	@Override
	public long getLastTime() {
		long r = 0;
    	// Takes the newest row by _id whatever its behaviour, so insert order, not the time
    	// column, decides the result.
    	String sql = "SELECT time FROM [data_screen_state] ORDER BY _id DESC LIMIT 1";
		r = PersonalStatDatabase.queryLong(sql);
		
		return r;
	}

	@Override
	public List listByDay(int daysAgo) {
		List l = new ArrayList();
		Cursor cur = null;
		try
		{
			long min = DateUtils2.getDayStart(daysAgo);
			long max = DateUtils2.getDayStart(daysAgo-1);
		
			// Uses the same window as deleteByDay, so this lists exactly the rows
			// deleteByDay(daysAgo) would delete at that moment.
			String sql = "SELECT * FROM [data_screen_state] WHERE((time >="+min+") AND (time <"+max+"))";
			cur = PersonalStatDatabase.query(sql);
			cur.moveToFirst();
    		// On an empty result moveToFirst fails and isAfterLast is already true, so an empty
    		// list is returned.
    		while(!cur.isAfterLast())
    		{
    			UsageRecord r =new UsageRecord();
        		r.setId(Integer.valueOf(cur.getInt(cur.getColumnIndex("_id"))));//int _id
        	    r.setDeviceId(cur.getString(cur.getColumnIndex("mobile_id")));//String mobile_id
        	    r.setTimestamp(Long.valueOf(cur.getLong(cur.getColumnIndex("time"))));//long time
        	    r.setBehaviour(Integer.valueOf(cur.getInt(cur.getColumnIndex("behaviour"))));//int behaviour
        	    r.setIntervalMs(Integer.valueOf(cur.getInt(cur.getColumnIndex("interval_ms"))));//int interval_ms
        	    r.setWakeAppRuns(Integer.valueOf(cur.getInt(cur.getColumnIndex("wake_app_runs"))));//int wake_app_runs
        	    l.add(r);
        		cur.moveToNext();
    		}
		}
		catch(Exception e)
		{
			
		}
		finally
		{
			// This close still runs after a swallowed exception, and the caller receives the rows
			// read so far, never null.
			if (cur != null) cur.close();	
		}
		return l;
	}
}

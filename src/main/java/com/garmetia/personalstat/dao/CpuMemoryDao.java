package com.garmetia.personalstat.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garmetia.personalstat.dao2.CpuMemoryDataDao;
import com.garmetia.personalstat.db.PersonalStatDatabase;
import com.garmetia.personalstat.model.SystemStatRecord;

import java.io.File;
import java.text.SimpleDateFormat;

/**
 * DAO for data_cpu_memory. If a local database file exists when the DAO is built, every write and
 * getByDate() goes to it. Otherwise the shared PersonalStatDatabase helpers are used.
 */
public final class CpuMemoryDao implements CpuMemoryDataDao {
	private File localDbFile;
	private PersonalStatDatabase helper;
	private String insertSql = "INSERT INTO data_cpu_memory(mobile_id,date,cpu_level_1,cpu_level_2,cpu_level_3,cpu_level_4,cpu_level_5,memory_level_1,memory_level_2,memory_level_3,memory_level_4,memory_level_5,record_time) values(?,?,?,?,?,?,?,?,?,?,?,?,?)";
	private String updateSql = "UPDATE data_cpu_memory SET mobile_id=?,date=?,cpu_level_1=?,cpu_level_2=?,cpu_level_3=?,cpu_level_4=?,cpu_level_5=?,memory_level_1=?,memory_level_2=?,memory_level_3=?,memory_level_4=?,memory_level_5=?,record_time=? WHERE _id = ?";
	private String deleteSql = "DELETE FROM data_cpu_memory WHERE _id = ?";
	private String selectByIdSql = "SELECT * FROM data_cpu_memory WHERE _id = ?";
	private String selectByDateSql = "SELECT * FROM data_cpu_memory WHERE date = ?";
	private String selectSinceSql = "SELECT * FROM data_cpu_memory WHERE 0<=? ORDER BY _id DESC";
	private boolean useLocalDb;
	private SQLiteDatabase localDb;
	
	public CpuMemoryDao(Context context)
	{
		this.localDbFile =context.getDatabasePath("mengmatest.db");
		// The file is checked only here. Creating or removing it later does not switch an existing
		// instance. In local mode helper stays null.
		if(this.localDbFile.exists())
		{
			this.useLocalDb = true;
			this.localDb = SQLiteDatabase.openOrCreateDatabase(this.localDbFile,null);
		}
		else
		{
			this.helper=new PersonalStatDatabase(context);
			this.useLocalDb = false;
		}
	}
	
	@Override
	public void clear() {
		// Only the local database is held and closed by this DAO. After clear(), a local-mode
		// instance must not be used again.
		if(useLocalDb)
		{
			this.localDb.close();
		}
	}

	@Override
	public void insert(SystemStatRecord record) {

		// Values are bound by position: 13 of them, matching insertSql's columns in order.
		// Swapping two level getters silently stores them in the wrong columns.
		Object[] o = new Object[]{
				record.getDeviceId(),//String mobile_id
				record.getTimestamp(),//long date
				record.getCpuLevel1(),//int cpu_level_1
				record.getCpuLevel2(),//int cpu_level_2
				record.getCpuLevel3(),//int cpu_level_3
				record.getCpuLevel4(),//int cpu_level_4
				record.getCpuLevel5(),//int cpu_level_5
				record.getMemoryLevel1(),//int memory_level_1
				record.getMemoryLevel2(),//int memory_level_2
				record.getMemoryLevel3(),//int memory_level_3
				record.getMemoryLevel4(),//int memory_level_4
				record.getMemoryLevel5(),//int memory_level_5
				record.getRecordTime()//long record_time
		};
		if(this.useLocalDb)
		{
			this.localDb.execSQL(this.insertSql,o);
		}
		else
		{
			PersonalStatDatabase.executeWithArgs(this.insertSql,o);
		}
	}

	@Override
	public void update(SystemStatRecord record) {
		// 14 values: the 13 SET columns in updateSql's order, then _id for the WHERE clause.
		// Moving getId() changes which row is updated.
		Object[] o = new Object[]{
				record.getDeviceId(),//String mobile_id
				record.getTimestamp(),//long date
				record.getCpuLevel1(),//int cpu_level_1
				record.getCpuLevel2(),//int cpu_level_2
				record.getCpuLevel3(),//int cpu_level_3
				record.getCpuLevel4(),//int cpu_level_4
				record.getCpuLevel5(),//int cpu_level_5
				record.getMemoryLevel1(),//int memory_level_1
				record.getMemoryLevel2(),//int memory_level_2
				record.getMemoryLevel3(),//int memory_level_3
				record.getMemoryLevel4(),//int memory_level_4
				record.getMemoryLevel5(),//int memory_level_5
				record.getRecordTime(),//long record_time
				record.getId()//int _id
		};
		if(this.useLocalDb)
		{
			this.localDb.execSQL(this.updateSql,o);
		}
		else
		{
			PersonalStatDatabase.executeWithArgs(this.updateSql,o);
		}
	}

	@Override
	public SystemStatRecord getByDate(long date) {
		SystemStatRecord r =null;
		// Matches on the date column, not record_time. date is passed as its decimal string,
		// so 1000L binds as "1000".
		String sql = this.selectByDateSql;
		String args[] = new String[]{
			String.valueOf(date)
		};
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Cursor cur = null;
		try
		{
   		
			if(this.useLocalDb)
			{
    			cur = this.localDb.rawQuery(sql, args);
			}
			else
			{
    		cur = PersonalStatDatabase.queryWithArgs(sql, args);
			}
			cur.moveToFirst();
    		// A record comes back only when exactly one row matches. Zero or several matches, or
    		// any exception, give null.
    		if(cur != null && (cur.getCount() == 1))
    		{
    			
    			r = new SystemStatRecord();
    			r.setId(Integer.valueOf(cur.getInt(cur.getColumnIndex("_id"))));//int _id
    			r.setDeviceId(cur.getString(cur.getColumnIndex("mobile_id")));//String mobile_id
    			r.setTimestamp(Long.valueOf(cur.getLong(cur.getColumnIndex("date"))));//long date
    			r.setCpuLevel1(Integer.valueOf(cur.getInt(cur.getColumnIndex("cpu_level_1"))));//int cpu_level_1
    			r.setCpuLevel2(Integer.valueOf(cur.getInt(cur.getColumnIndex("cpu_level_2"))));//int cpu_level_2
    			r.setCpuLevel3(Integer.valueOf(cur.getInt(cur.getColumnIndex("cpu_level_3"))));//int cpu_level_3
    			r.setCpuLevel4(Integer.valueOf(cur.getInt(cur.getColumnIndex("cpu_level_4"))));//int cpu_level_4
    			r.setCpuLevel5(Integer.valueOf(cur.getInt(cur.getColumnIndex("cpu_level_5"))));//int cpu_level_5
    			r.setMemoryLevel1(Integer.valueOf(cur.getInt(cur.getColumnIndex("memory_level_1"))));//int memory_level_1
    			r.setMemoryLevel2(Integer.valueOf(cur.getInt(cur.getColumnIndex("memory_level_2"))));//int memory_level_2
    			r.setMemoryLevel3(Integer.valueOf(cur.getInt(cur.getColumnIndex("memory_level_3"))));//int memory_level_3
    			r.setMemoryLevel4(Integer.valueOf(cur.getInt(cur.getColumnIndex("memory_level_4"))));//int memory_level_4
    			r.setMemoryLevel5(Integer.valueOf(cur.getInt(cur.getColumnIndex("memory_level_5"))));//int memory_level_5
    			r.setRecordTime(Long.valueOf(cur.getLong(cur.getColumnIndex("record_time"))));//long record_time
    		}
		}
		catch(Exception e)
		{
		}
		finally
		{
			if (cur != null) cur.close();	
		}
		return r;
	}
}

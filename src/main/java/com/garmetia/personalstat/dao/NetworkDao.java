/*
 * Persists DeviceStatRecord rows in the data_network table, either through a database file opened
 * directly or through static PersonalStatDatabase helpers. The constructor picks the route once:
 * if the file returned by getDatabasePath exists, it is opened and useLocalDb is set; otherwise
 * only the helper is built. insert and update bind the record's getters as positional SQL
 * arguments, and the two reads map cursor columns back onto a new DeviceStatRecord. Read errors
 * are swallowed, so getByDate then answers null and listAll an empty or partial list.
 */
package com.garmetia.personalstat.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garmetia.personalstat.dao2.NetworkDataDao;
import com.garmetia.personalstat.db.PersonalStatDatabase;
import com.garmetia.personalstat.model.DeviceStatRecord;
import com.garmetia.personalstat.util.DateUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * DAO for data_network. insert and update follow useLocalDb, and so do getByDate and listAll: they
 * read the local file when it exists, otherwise through PersonalStatDatabase.query.
 */
public final class NetworkDao implements NetworkDataDao {
	private PersonalStatDatabase helper;
	private String insertSql = "INSERT INTO data_network(mobile_id,date,monet_times,wifi_times,current_state,disconnect_second,monet_second,wifi_second,monet_upload,monet_download,wifi_upload,wifi_download,record_time) values(?,?,?,?,?,?,?,?,?,?,?,?,?)";
	private String updateSql = "UPDATE data_network SET mobile_id=?,date=?,monet_times=?,wifi_times=?,current_state=?,disconnect_second=?,monet_second=?,wifi_second=?,monet_upload=?,monet_download=?,wifi_upload=?,wifi_download=?,record_time=? WHERE _id = ?";
	private String deleteSql = "DELETE FROM data_network WHERE _id = ?";
	private String selectByIdSql = "SELECT * FROM data_network WHERE _id = ?";
	private String selectSinceSql = "SELECT * FROM data_network WHERE 0<=? ORDER BY _id DESC";
	/**
	 * Whether this file exists when the object is constructed decides useLocalDb for the life of
	 * the object.
	 */
	private File localDbFile;
	private boolean useLocalDb;
	private SQLiteDatabase localDb;
	
	public NetworkDao(Context context)
	{
		// getDatabasePath only resolves a path, and the file is opened below only when it already
		// exists, so openOrCreateDatabase does not create it here.
		this.localDbFile =context.getDatabasePath("mengmatest.db");
		if(this.localDbFile.exists())
		{
			this.useLocalDb = true;
			this.localDb = SQLiteDatabase.openOrCreateDatabase(this.localDbFile,null);
		}
		else
		{
			// helper is built only on this branch and stays null when the local file is used; the
			// static PersonalStatDatabase calls do not go through this field.
			this.helper=new PersonalStatDatabase(context);
			this.useLocalDb = false;
		}
	}
	
	@Override
	public void clear() {
		// Only a directly opened database is closed, and on the helper route clear does nothing.
		if(useLocalDb)
		{
			this.localDb.close();
		}
	}
	
	@Override
	public void insert(DeviceStatRecord l2)
	{
		// Thirteen values in the order of insertSql's column list; moving one shifts every
		// following column, so swapping wifi_upload and wifi_download would store each value in
		// the other's column.
		Object[] o = new Object[]{
				l2.getDeviceId(),//String mobile_id
				l2.getTimestamp(),//long date
				l2.getMobileTimes(),//int monet_times
				l2.getWifiTimes(),//int wifi_times
				l2.getCurrentState(),//int current_state
				l2.getDisconnectSeconds(),//int disconnect_second
				l2.getMobileSeconds(),//int monet_second
				l2.getWifiSeconds(),//int wifi_second
				l2.getMobileUpload(),//double monet_upload
				l2.getMobileDownload(),//double monet_download
				l2.getWifiUpload(),//double wifi_upload
				l2.getWifiDownload(),//double wifi_download
				l2.getRecordTime()//long record_time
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
	public void update(DeviceStatRecord record) {
		// The same thirteen values as insert come first, then _id last, because it binds the WHERE
		// _id = ? placeholder that ends updateSql; an id that matches no row updates nothing.
		Object[] o = new Object[]{
				record.getDeviceId(),//String mobile_id
				record.getTimestamp(),//long date
				record.getMobileTimes(),//int monet_times
				record.getWifiTimes(),//int wifi_times
				record.getCurrentState(),//int current_state
				record.getDisconnectSeconds(),//int disconnect_second
				record.getMobileSeconds(),//int monet_second
				record.getWifiSeconds(),//int wifi_second
				record.getMobileUpload(),//double monet_upload
				record.getMobileDownload(),//double monet_download
				record.getWifiUpload(),//double wifi_upload
				record.getWifiDownload(),//double wifi_download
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
	public DeviceStatRecord getByDate(long date) {
		DeviceStatRecord r=null;
		Cursor cur = null;
		try
		{
    		// date is concatenated as a decimal literal, so 1000L gives date=1000, and LIMIT 1
    		// caps the cursor at one row, so getCount() is 0 or 1.
    		String sql = "SELECT * FROM data_network WHERE date="+date+" LIMIT 1";
    		cur = this.useLocalDb ? this.localDb.rawQuery(sql, null) : PersonalStatDatabase.query(sql);
			cur.moveToFirst();
    		// Zero rows leave r null, which is also what the caller gets when the query throws,
    		// because the catch is empty.
    		if(cur != null && (cur.getCount() == 1))
    		{
    			r = new DeviceStatRecord();
    			r.setId(Integer.valueOf(cur.getInt(cur.getColumnIndex("_id"))));//int _id
    			// Columns are fetched by name, so the setter order here need not follow the
    			// table's column order.
    			r.setCurrentState(Integer.valueOf(cur.getInt(cur.getColumnIndex("current_state"))));//int current_state
    			r.setDeviceId(cur.getString(cur.getColumnIndex("mobile_id")));//String mobile_id
    			r.setTimestamp(Long.valueOf(cur.getLong(cur.getColumnIndex("date"))));//long date
    			r.setMobileTimes(Integer.valueOf(cur.getInt(cur.getColumnIndex("monet_times"))));//int monet_times
    			r.setWifiTimes(Integer.valueOf(cur.getInt(cur.getColumnIndex("wifi_times"))));//int wifi_times
    			r.setDisconnectSeconds(Integer.valueOf(cur.getInt(cur.getColumnIndex("disconnect_second"))));//int disconnect_second
    			r.setMobileSeconds(Integer.valueOf(cur.getInt(cur.getColumnIndex("monet_second"))));//int monet_second
    			r.setWifiSeconds(Integer.valueOf(cur.getInt(cur.getColumnIndex("wifi_second"))));//int wifi_second
    			r.setMobileUpload(Double.valueOf(cur.getDouble(cur.getColumnIndex("monet_upload"))));//double monet_upload
    			r.setMobileDownload(Double.valueOf(cur.getDouble(cur.getColumnIndex("monet_download"))));//double monet_download
    			r.setWifiUpload(Double.valueOf(cur.getDouble(cur.getColumnIndex("wifi_upload"))));//double wifi_upload
    			r.setWifiDownload(Double.valueOf(cur.getDouble(cur.getColumnIndex("wifi_download"))));//double wifi_download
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

	@Override
	public List listAll() {
		List l = new ArrayList();
		Cursor cur = null;
		try
		{
			// Despite the name, only rows whose date is >= getDayStart(0) and < getDayStart(-1)
			// are read, which is the same half-open window the other DAOs' listByDay(0) builds on
			// their time column.
			long min = DateUtils2.getDayStart(0);
			long max = DateUtils2.getDayStart(-1);
			String sql = "SELECT * FROM data_network WHERE((date >="+min+") AND (date <"+max+"))";
			cur = this.useLocalDb ? this.localDb.rawQuery(sql, null) : PersonalStatDatabase.query(sql);
			cur.moveToFirst();
    		// An empty result leaves isAfterLast true after moveToFirst, so the list comes back
    		// empty rather than null.
    		while(!cur.isAfterLast())
    		{
    			DeviceStatRecord r = new DeviceStatRecord();
    			r.setId(Integer.valueOf(cur.getInt(cur.getColumnIndex("_id"))));//int _id
    			r.setCurrentState(Integer.valueOf(cur.getInt(cur.getColumnIndex("current_state"))));//int current_state
    			r.setDeviceId(cur.getString(cur.getColumnIndex("mobile_id")));//String mobile_id
    			r.setTimestamp(Long.valueOf(cur.getLong(cur.getColumnIndex("date"))));//long date
    			r.setMobileTimes(Integer.valueOf(cur.getInt(cur.getColumnIndex("monet_times"))));//int monet_times
    			r.setWifiTimes(Integer.valueOf(cur.getInt(cur.getColumnIndex("wifi_times"))));//int wifi_times
    			r.setDisconnectSeconds(Integer.valueOf(cur.getInt(cur.getColumnIndex("disconnect_second"))));//int disconnect_second
    			r.setMobileSeconds(Integer.valueOf(cur.getInt(cur.getColumnIndex("monet_second"))));//int monet_second
    			r.setWifiSeconds(Integer.valueOf(cur.getInt(cur.getColumnIndex("wifi_second"))));//int wifi_second
    			r.setMobileUpload(Double.valueOf(cur.getDouble(cur.getColumnIndex("monet_upload"))));//double monet_upload
    			r.setMobileDownload(Double.valueOf(cur.getDouble(cur.getColumnIndex("monet_download"))));//double monet_download
    			r.setWifiUpload(Double.valueOf(cur.getDouble(cur.getColumnIndex("wifi_upload"))));//double wifi_upload
    			r.setWifiDownload(Double.valueOf(cur.getDouble(cur.getColumnIndex("wifi_download"))));//double wifi_download
    			r.setRecordTime(Long.valueOf(cur.getLong(cur.getColumnIndex("record_time"))));//long record_time
    			l.add(r);
    			cur.moveToNext();
    		}
		}
		catch(Exception e)
		{
		}
		finally
		{
			// The cursor is closed on every path, including after a swallowed exception, and in
			// that case l holds only the rows read before the failure.
			if (cur != null) cur.close();	
		}
		
		return l;
	}

}

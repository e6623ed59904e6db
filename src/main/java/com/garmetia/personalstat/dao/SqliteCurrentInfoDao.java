/*
 * Reads and writes current_info rows keyed by info_id, mapping each onto a SyncRecord: info_id
 * goes to parentId, value to title, update_time to updateTime and _id to id. The constructor
 * decides once whether to open the database file directly or to route every call through the
 * CurrentInfoDatabase static helpers. useFileDb then selects the path inside each method.
 */
package com.garmetia.personalstat.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garmetia.personalstat.db.CurrentInfoDatabase;
import com.garmetia.personalstat.dao2.CurrentInfoDao;
import com.garmetia.personalstat.model.SyncRecord;

import java.io.File;

public final class SqliteCurrentInfoDao implements CurrentInfoDao
{
  private SQLiteDatabase database;
  private String insertSql = "INSERT INTO current_info(info_id,value,update_time) VALUES(?,?,?)";
  private String updateSql = "UPDATE current_info SET info_id=?,value=?,update_time=? WHERE _id = ?";
  private String deleteSql = "DELETE FROM current_info WHERE _id = ?";
  private String selectByIdSql = "SELECT * FROM current_info WHERE _id = ?";
  private String selectAllSql = "SELECT * FROM current_info WHERE 0<=? ORDER BY _id DESC";
  
  private CurrentInfoDatabase helper;
  
  private File dbFile;
  private boolean useFileDb;
  /**
   * When the file exists it is opened and helper stays null; otherwise database stays null.
   */
  public SqliteCurrentInfoDao(Context paramContext) {
	dbFile = paramContext.getDatabasePath("mengmatest.db");
	if (dbFile.exists()) {
	  useFileDb = true;
	  database = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
	}
	else {
	  helper = new CurrentInfoDatabase(paramContext);
	  useFileDb = false;
	}
  }
  
  /**
   * Returns the first row whose info_id equals the argument, or null when none matches or any step
   * throws. A null argument produces info_id=null in SQL, which matches no row.
   */
  public final SyncRecord get(Integer paramInteger)
  {
    Cursor localCursor = null;
    SyncRecord localSyncRecord = null;
    try
    {
      String sql = "SELECT * FROM current_info WHERE info_id=" + paramInteger + " LIMIT 1";
      localCursor = useFileDb ? database.rawQuery(sql, null) : CurrentInfoDatabase.query(sql);
      localCursor.moveToFirst();
      // LIMIT 1 keeps the count at 0 or 1.
      if ((localCursor != null) && (localCursor.getCount() == 1))	
      {
        localSyncRecord = new SyncRecord();
        
        localSyncRecord.setId(Integer.valueOf(localCursor.getInt(localCursor.getColumnIndex("_id"))));
        localSyncRecord.setParentId(Integer.valueOf(localCursor.getInt(localCursor.getColumnIndex("info_id"))));
        localSyncRecord.setTitle(localCursor.getString(localCursor.getColumnIndex("value")));
        localSyncRecord.setUpdateTime(Long.valueOf(localCursor.getLong(localCursor.getColumnIndex("update_time"))));
      }
    }
    catch (Exception localException) {}finally
    {
      if (localCursor != null) {
        localCursor.close();
      }
    }
    return localSyncRecord;
  }
  
  /**
   * Only a directly opened database is closed; the helper path leaves database null.
   */
  public final void clear()
  {
    if (database != null) {
      database.close();
    }
    return;
  }
  
  /**
   * Binds parentId, title and updateTime to info_id, value and update_time, in that order.
   */
  public final void insert(SyncRecord paramSyncRecord)
  {
	if(useFileDb){
	database.execSQL(insertSql, new Object[] { paramSyncRecord.getParentId(), paramSyncRecord.getTitle(), paramSyncRecord.getUpdateTime() });
	}else{
	CurrentInfoDatabase.execute(insertSql, new Object[] { paramSyncRecord.getParentId(), paramSyncRecord.getTitle(), paramSyncRecord.getUpdateTime() });
	}
}
  
  /**
   * The fourth argument, the record's id, fills the WHERE _id placeholder, so a record read by get
   * can be changed and written back.
   */
  public final void update(SyncRecord paramSyncRecord)
  {
	if(useFileDb){
		database.execSQL(updateSql, new Object[] { paramSyncRecord.getParentId(), paramSyncRecord.getTitle(), paramSyncRecord.getUpdateTime(), paramSyncRecord.getId() });
	}else{
		CurrentInfoDatabase.execute(updateSql, new Object[] { paramSyncRecord.getParentId(), paramSyncRecord.getTitle(), paramSyncRecord.getUpdateTime(), paramSyncRecord.getId() });
	}
  }
}

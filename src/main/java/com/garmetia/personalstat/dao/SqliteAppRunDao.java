/*
 * Stores and queries per-date app run records in the data_app_run table. The constructor picks the
 * storage once. If the database file exists it is opened directly into database; otherwise a
 * PersonalStatDatabase is built and its static helpers serve the calls. useFileDb then routes
 * every method except listByName, which always uses the helper. Row queries build an AppRunRecord
 * column by column from each cursor row, splicing the date into the SQL and quoting package names
 * with single quotes doubled. Read failures are caught, so callers get null, a possibly partial
 * list or 0 instead of an exception.
 */
package com.garmetia.personalstat.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garmetia.personalstat.db.PersonalStatDatabase;
import com.garmetia.personalstat.dao2.AppRunDataDao;
import com.garmetia.personalstat.model.AppRunRecord;

import java.io.File;
import java.util.ArrayList;

public final class SqliteAppRunDao
  implements AppRunDataDao
{
  private SQLiteDatabase database;
  /**
   * The seven placeholders follow this column order, and insert passes the record's getters in the
   * same order.
   */
  private String insertSql = "INSERT INTO data_app_run(mobile_id,date,package_name,run_times,run_second,first_time,last_time) values(?,?,?,?,?,?,?)";
  /**
   * _id is the last placeholder, so update passes getRecordId as the eighth argument.
   */
  private String updateSql = "UPDATE data_app_run SET mobile_id=?,date=?,package_name=?,run_times=?,run_second=?,first_time=?,last_time=? WHERE _id = ?";
  private String deleteSql = "DELETE FROM data_app_run WHERE _id = ?";
  private String selectByIdSql = "SELECT * FROM data_app_run WHERE _id = ?";
  private String selectAllSql = "SELECT * FROM data_app_run WHERE 0<=? ORDER BY _id DESC";
  
  private PersonalStatDatabase helper;
  
  private File dbFile;
  private boolean useFileDb;
  
  /**
   * On the file path helper stays null; on the helper path database stays null, which is why clear
   * closes only a directly opened file.
   */
  public SqliteAppRunDao(Context paramContext){
	dbFile = paramContext.getDatabasePath("mengmatest.db");
	if (dbFile.exists()) {
	  useFileDb = true;
	  
	  database = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
	}
	else {
	  helper = new PersonalStatDatabase(paramContext);
	  useFileDb = false;
	}
	  
  }
  
  /**
   * Returns the one row for this date and package, or null when nothing matches or any step
   * throws.
   */
  public final AppRunRecord get(long date, String packageName)
  {
    Cursor localCursor = null;
    AppRunRecord localAppRunRecord = null;
    try
    {
      // Doubling quotes turns x'y into 'x''y'; a null name becomes the text null through
      // String.valueOf.
      String sql = "SELECT * FROM data_app_run WHERE date=" + date + " AND package_name='" + String.valueOf(packageName).replace("'", "''") + "' LIMIT 1";
      localCursor = useFileDb ? database.rawQuery(sql, null) : PersonalStatDatabase.query(sql);
      localCursor.moveToFirst();
      // With LIMIT 1 the count is 0 or 1, so a record is built only on a match.
      if ((localCursor != null) && (localCursor.getCount() == 1))
      {
        localAppRunRecord = new AppRunRecord();
        
        localAppRunRecord.setRecordId(Integer.valueOf(localCursor.getInt(localCursor.getColumnIndex("_id"))));
        localAppRunRecord.setMobileId(localCursor.getString(localCursor.getColumnIndex("mobile_id")));
        localAppRunRecord.setDate(Long.valueOf(localCursor.getLong(localCursor.getColumnIndex("date"))));
        localAppRunRecord.setPackageName(localCursor.getString(localCursor.getColumnIndex("package_name")));
        localAppRunRecord.setRunTimes(Integer.valueOf(localCursor.getInt(localCursor.getColumnIndex("run_times"))));
        localAppRunRecord.setRunSeconds(Integer.valueOf(localCursor.getInt(localCursor.getColumnIndex("run_second"))));
        localAppRunRecord.setFirstTime(Long.valueOf(localCursor.getLong(localCursor.getColumnIndex("first_time"))));
        localAppRunRecord.setLastTime(Long.valueOf(localCursor.getLong(localCursor.getColumnIndex("last_time"))));
      }
    }
    catch (Exception localException) {}finally
    {
      if (localCursor != null) {
        localCursor.close();
      }
    }
    return localAppRunRecord;
  }
  
  /**
   * Lists every record for one date, highest run_second first; after an exception the rows read so
   * far are returned.
   */
  public final ArrayList listByTime(long date)
  {
    ArrayList localArrayList = new ArrayList();
    
    Cursor localCursor = null;
    try
    {
      String sql = "SELECT * FROM data_app_run WHERE date=" + date + " ORDER BY run_second DESC";
      localCursor = useFileDb ? database.rawQuery(sql, null) : PersonalStatDatabase.query(sql);
      
      // On an empty result isAfterLast is already true, so the body never runs and the list stays
      // empty.
      for (localCursor.moveToFirst(); !localCursor.isAfterLast(); localCursor.moveToNext())
      {
        AppRunRecord localAppRunRecord = new AppRunRecord();
        
        localAppRunRecord.setRecordId(Integer.valueOf(localCursor.getInt(localCursor.getColumnIndex("_id"))));
        localAppRunRecord.setMobileId(localCursor.getString(localCursor.getColumnIndex("mobile_id")));
        localAppRunRecord.setDate(Long.valueOf(localCursor.getLong(localCursor.getColumnIndex("date"))));
        localAppRunRecord.setPackageName(localCursor.getString(localCursor.getColumnIndex("package_name")));
        localAppRunRecord.setRunTimes(Integer.valueOf(localCursor.getInt(localCursor.getColumnIndex("run_times"))));
        localAppRunRecord.setRunSeconds(Integer.valueOf(localCursor.getInt(localCursor.getColumnIndex("run_second"))));
        localAppRunRecord.setFirstTime(Long.valueOf(localCursor.getLong(localCursor.getColumnIndex("first_time"))));
        localAppRunRecord.setLastTime(Long.valueOf(localCursor.getLong(localCursor.getColumnIndex("last_time"))));
        
        localArrayList.add(localAppRunRecord);
      }
    }
    catch (Exception localException) {}finally
    {
      if (localCursor != null) {
        localCursor.close();
      }
    }
    return localArrayList;
  }
  
	/**
	 * Collects category tag IDs for a package by joining its run rows to app names and category
	 * relations. Returns null, not an empty list, when nothing matches or the query fails.
	 */
	public final ArrayList listByName(String paramString) {
		Cursor localCursor = null;
		ArrayList localASArrayList = null;
		try {
		  // Each matching data_app_run row joins again, so a tag repeats once per run row and
		  // duplicates are kept.
		  localCursor = PersonalStatDatabase
				  .query("SELECT c.tag_id FROM data_app_run a, app_category_names_local b, app_category_relation_local c WHERE (a.package_name=b.package_name AND b.app_id=c.app_id AND a.package_name='"
						  + String.valueOf(paramString).replace("'", "''") + "');");
		  if (localCursor.moveToFirst()) {
			localASArrayList = new ArrayList();
			do {
			  // Column 0 is the single selected column, c.tag_id; negative values are skipped.
			  int tagId = localCursor.getInt(0);				
			  if (tagId >= 0) {
			  	localASArrayList.add(Integer.valueOf(tagId));
			  }
			} while (localCursor.moveToNext());
		  }
		} catch (Exception e) {
		  e.printStackTrace();
		} finally {
		  if ((localCursor != null) && (!localCursor.isClosed())) {
			localCursor.close();
		  }
		}
		return localASArrayList;
	}
  
  /**
   * Concatenates listByTime for each value, read as a date, in array order; an empty array gives
   * an empty list.
   */
  public final ArrayList listByIds(long[] paramArrayOfLong)
  {
	 ArrayList localArrayList = new ArrayList();
	 for (int i = 0; i < paramArrayOfLong.length; i++) { 
		 localArrayList.addAll(listByTime(paramArrayOfLong[i])); 
	 }
	 
	 return localArrayList;
  }
  
  /**
   * database is null on the helper path, so this does nothing there.
   */
  public final void clear()
  {
    if (database != null) {
      database.close();
    }
  }
  
  public final void insert(AppRunRecord paramAppRunRecord) {
	if(useFileDb){
		// Boxed record fields bind in insertSql column order; the helper branch binds the
		// identical array.
		database.execSQL(insertSql, new Object[] { paramAppRunRecord.getMobileId(), paramAppRunRecord.getDate(), paramAppRunRecord.getPackageName(), paramAppRunRecord.getRunTimes(), paramAppRunRecord.getRunSeconds(), paramAppRunRecord.getFirstTime(), paramAppRunRecord.getLastTime() });
	}else{
		PersonalStatDatabase.executeWithArgs(insertSql, new Object[] { paramAppRunRecord.getMobileId(), paramAppRunRecord.getDate(), paramAppRunRecord.getPackageName(), paramAppRunRecord.getRunTimes(), paramAppRunRecord.getRunSeconds(), paramAppRunRecord.getFirstTime(), paramAppRunRecord.getLastTime() });
	}
	
  }

  /**
   * Reads the date column of the first row SQLite returns under LIMIT 1, through whichever path is
   * active.
   */
  public final long getFirstDate()
  {
	  String sql = "SELECT date FROM [data_app_run] LIMIT 1";
	  return useFileDb ? PersonalStatDatabase.queryLong(database, sql) : PersonalStatDatabase.queryLong(sql);
  }

  /**
   * Matches one date exactly and orders by run_times descending, most launches first; otherwise
   * builds records as listByTime does.
   */
  public final ArrayList listAfter(long paramLong)
  {
    ArrayList localArrayList = new ArrayList();
    
    Cursor localCursor = null;
    try
    {
      String sql = "SELECT * FROM data_app_run WHERE date=" + paramLong + " ORDER BY run_times DESC";
      localCursor = useFileDb ? database.rawQuery(sql, null) : PersonalStatDatabase.query(sql);
      
      for (localCursor.moveToFirst(); !localCursor.isAfterLast(); localCursor.moveToNext())
      {
        AppRunRecord localAppRunRecord = new AppRunRecord();
        
        localAppRunRecord.setRecordId(Integer.valueOf(localCursor.getInt(localCursor.getColumnIndex("_id"))));
        localAppRunRecord.setMobileId(localCursor.getString(localCursor.getColumnIndex("mobile_id")));
        localAppRunRecord.setDate(Long.valueOf(localCursor.getLong(localCursor.getColumnIndex("date"))));
        localAppRunRecord.setPackageName(localCursor.getString(localCursor.getColumnIndex("package_name")));
        localAppRunRecord.setRunTimes(Integer.valueOf(localCursor.getInt(localCursor.getColumnIndex("run_times"))));
        localAppRunRecord.setRunSeconds(Integer.valueOf(localCursor.getInt(localCursor.getColumnIndex("run_second"))));
        localAppRunRecord.setFirstTime(Long.valueOf(localCursor.getLong(localCursor.getColumnIndex("first_time"))));
        localAppRunRecord.setLastTime(Long.valueOf(localCursor.getLong(localCursor.getColumnIndex("last_time"))));
        
        localArrayList.add(localAppRunRecord);
      }
    }
    catch (Exception localException) {}finally
    {
      if (localCursor != null) {
        localCursor.close();
      }
    }
    return localArrayList;
  }
  
  /**
   * Concatenates listAfter for each value in array order, so each date's block is sorted by
   * run_times but blocks are not merged.
   */
  public final ArrayList listExcludingIds(long[] paramArrayOfLong)
  {
	 ArrayList localArrayList = new ArrayList();
	 for (int i = 0; i < paramArrayOfLong.length; i++) { 
		 localArrayList.addAll(listAfter(paramArrayOfLong[i])); 
	 }
	 
	 return localArrayList;
  }

  /**
   * Every column is rewritten, including date and package name, on the row whose _id equals the
   * record ID.
   */
  public final void update(AppRunRecord paramAppRunRecord)
  {
	if(useFileDb){
		database.execSQL(updateSql, new Object[] { paramAppRunRecord.getMobileId(), paramAppRunRecord.getDate(), paramAppRunRecord.getPackageName(), paramAppRunRecord.getRunTimes(), paramAppRunRecord.getRunSeconds(), paramAppRunRecord.getFirstTime(), paramAppRunRecord.getLastTime(), paramAppRunRecord.getRecordId() });
	}else{
		PersonalStatDatabase.executeWithArgs(updateSql, new Object[] { paramAppRunRecord.getMobileId(), paramAppRunRecord.getDate(), paramAppRunRecord.getPackageName(), paramAppRunRecord.getRunTimes(), paramAppRunRecord.getRunSeconds(), paramAppRunRecord.getFirstTime(), paramAppRunRecord.getLastTime(), paramAppRunRecord.getRecordId() });
	}
  }

  /**
   * Totals run_times over all packages on that date; over no rows SQL SUM yields NULL rather than
   * 0.
   */
  public final int countByTime(long paramLong)
  {
	  String sql = "SELECT SUM(run_times) FROM data_app_run WHERE date=" + paramLong + ";";
	  return useFileDb ? PersonalStatDatabase.queryInt(database, sql) : PersonalStatDatabase.queryInt(sql);
  }

	/**
	 * Returns the _id of the first row with the record's date and package, or 0 when none matches
	 * or the query fails.
	 */
	public final int countSame(AppRunRecord appRunRecord) {
		Cursor localCursor = null;
		int i = 0;
		try {
		  String sql = "SELECT * FROM data_app_run WHERE date=" + appRunRecord.getDate() + " AND package_name='" + String.valueOf(appRunRecord.getPackageName()).replace("'", "''") + "';";
		  localCursor = useFileDb ? database.rawQuery(sql, null) : PersonalStatDatabase.query(sql);
		  if (localCursor.moveToFirst()) {
			i = localCursor.getInt(localCursor.getColumnIndex("_id"));
		  }
		} catch (Exception e) {
		  e.printStackTrace();
		} finally {
		  if ((localCursor != null) && (!localCursor.isClosed())) {
			localCursor.close();
		  }
		}
		return i;
	}

  /**
   * Totals run_second over all packages on that date; rows of 120 and 30 seconds give 150.
   */
  public final int sumByTime(long paramLong)
  {
	  String sql = "SELECT SUM(run_second) FROM data_app_run WHERE date=" + paramLong + ";";
	  return useFileDb ? PersonalStatDatabase.queryInt(database, sql) : PersonalStatDatabase.queryInt(sql);
  }
}

/*
 * Keeps one process-wide writable connection to PersonalStat.db, opened through
 * PersonalStatOpenHelper by the first constructed instance and held in static fields for the
 * static methods. Every static method uses that connection, so an instance must be built before
 * any of them is called. close() drops the connection, and the next construction reopens it. Most
 * calls print and swallow SQL errors, returning null, 0, empty text or false; only queryWithArgs
 * lets exceptions reach the caller. createStatements also supplies the schema and the upgrade
 * steps for PersonalStatOpenHelper.
 */
package com.garmetia.personalstat.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 保存用户采集的相关信息的存储操作
 */
public final class PersonalStatDatabase {
	/**
	 * Kept after close(), so later constructions reuse it, and getWritableDatabase on it opens the
	 * file again.
	 */
	private static PersonalStatOpenHelper helper = null;
	/**
	 * Null until the first construction and again after close(). Every static call here goes
	 * through it.
	 */
	private static SQLiteDatabase database;
	/**
	 * The upgrade code picks statements by position (7 data_app_run, 8 data_cpu_memory, 9
	 * data_network, 10 upload, 11 download, 12 task_info). Reordering or inserting entries
	 * changes what an upgrade creates, so new tables go at the end.
	 */
	static final String[] createStatements = {
			"CREATE TABLE [data_temperature] ("
					+ "[_id] INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ "[mobile_id] VARCHAR(64), " + "[time] LONG, "
					+ "[plugged] INT(1), " + "[temperature] DECIMAL(6,2), "
					+ "[available_second] INT" + ");",
			"CREATE TABLE [data_charging] ("
					+ "[_id] INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ "[mobile_id] VARCHAR(64), " + "[time] LONG, "
					+ "[event] INT(1), " + "[plugged] INT(1), "
					+ "[level] INT, " + "[available_second] INT" + ");",
			"CREATE TABLE [stat_temperature] ("
					+ "[_id] INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ "[mobile_id] VARCHAR(64), "+ "[date] DATE, "
					+ "[avg_temperature] DECIMAL(6,2), "
					+ "[max_temperature] DECIMAL(6,2), "
					+ "[min_temperature] DECIMAL(6,2), "
					+ "[available_second] DECIMAL(6,2), "
					+ "[ac_avg_temperature] DECIMAL(6,2), "
					+ "[ac_max_temperature] DECIMAL(6,2), "
					+ "[ac_min_temperature] DECIMAL(6,2), "
					+ "[ac_available_second] DECIMAL(6,2), "
					+ "[usb_avg_temperature] DECIMAL(6,2), "
					+ "[usb_max_temperature] DECIMAL(6,2), "
					+ "[usb_min_temperature] DECIMAL(6,2), "
					+ "[usb_available_second] DECIMAL(6,2), "
					+ "[wireless_avg_temperature] DECIMAL(6,2), "
					+ "[wireless_max_temperature] DECIMAL(6,2), "
					+ "[wireless_min_temperature] DECIMAL(6,2), "
					+ "[wireless_available_second] DECIMAL(6,2), "
					+ "[none_avg_temperature] DECIMAL(6,2), "
					+ "[none_max_temperature] DECIMAL(6,2), "
					+ "[none_min_temperature] DECIMAL(6,2), "
					+ "[none_available_second] DECIMAL(6,2)" + ");",
			"CREATE TABLE [stat_charging] ("
					+ "[_id] INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ "[mobile_id] VARCHAR(64), " + "[date] DATE, "
					+ "[sum_times] INT, " + "[sum_level] INT, "
					+ "[sum_charging_second] INT, " + "[ac_times] INT, "
					+ "[ac_level] INT, " + "[ac_charging_second] INT, "
					+ "[usb_times] INT, " + "[usb_level] INT, "
					+ "[usb_charging_second] INT, " + "[wireless_times] INT, "
					+ "[wireless_level] INT, "
					+ "[wireless_charging_second] INT" + ");",

			"CREATE TABLE [data_screen_state] ("
					+ "[_id] INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ "[mobile_id] VARCHAR(64), " + "[time] LONG, "
					+ "[behaviour] INT(1), " + "[interval_ms] INT, "
					+ "[wake_app_runs] INT" + ");",
			"CREATE TABLE [stat_screen_state] ("
					+ "[_id] INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ "[mobile_id] VARCHAR(64), " + "[date] DATE, "
					+ "[wake_times] INT, " + "[wake_ms] INT, "
					+ "[lock_times] INT, " + "[lock_ms] INT, "
					+ "[unlock_times] INT, " + "[unlock_ms] INT, "
					+ "[wake_app_runs] INT, " + "[wake_app_run_times_0] INT, "
					+ "[wake_app_run_times_1] INT, "
					+ "[wake_app_run_times_2] INT, "
					+ "[wake_app_run_times_3] INT" + ");",

			"CREATE TABLE [upload_data] ("
					+ "[_id] INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ "[mobile_id] VARCHAR(64), " + "[table_id] INT, "
					+ "[upload_items] INT, " + "[upload_time] DATE" + ");",

			"CREATE TABLE [data_app_run] ("
					+ "[_id] INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ "[mobile_id] VARCHAR(64), "
					+ "[date] LONG, "
					+ "[package_name] VARCHAR(128), "
					+ "[run_times] INT, "
					+ "[run_second] INT, "
					+ "[first_time] LONG, "
					+ "[last_time] LONG" + ");",

			"CREATE TABLE [data_cpu_memory] ("
					+ "[_id] INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ "[mobile_id] VARCHAR(64), "
					+ "[date] LONG, "
					+ "[cpu_level_1] INT, "
					+ "[cpu_level_2] INT,"
					+ "[cpu_level_3] INT,"
					+ "[cpu_level_4] INT,"
					+ "[cpu_level_5] INT,"
					+ "[memory_level_1] INT,"
					+ "[memory_level_2] INT,"
					+ "[memory_level_3] INT,"
					+ "[memory_level_4] INT,"
					+ "[memory_level_5] INT,"
					+ "[record_time] LONG" + ");",

			"CREATE TABLE [data_network] ("
					+ "[_id] INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ "[mobile_id] VARCHAR(64), "
					+ "[date] LONG, "
					+ "[monet_times] INT, "
					+ "[wifi_times] INT, "
					+ "[current_state] INT(1), "
					+ "[disconnect_second] INT, "
					+ "[monet_second] INT, "
					+ "[wifi_second] INT, "
					+ "[monet_upload] DOUBLE, "
					+ "[monet_download] DOUBLE, "
					+ "[wifi_upload] DOUBLE, "
					+ "[wifi_download] DOUBLE, "
					+ "[record_time] LONG" + ");",

			"CREATE TABLE [upload] ("
		    + "[_id] INTEGER PRIMARY KEY AUTOINCREMENT, "
		    + "[table_name] VARCHAR(64), "
		    + "[item_id] INT, "
		    + "[is_lock] INT, "
		    + "[behaviour] INT, "
		    + "[content] TEXT, "
		    + "[update_time] LONG" 
		    + ");",
			
			"CREATE TABLE [download] ("
		    + "[_id] INTEGER PRIMARY KEY AUTOINCREMENT,  "
		    + "[content] TEXT, "
		    + "[download_time] LONG"  
		    + ");",

			"CREATE TABLE [task_info] ("
					+ "[_id] INTEGER PRIMARY KEY, "
					+ "[parent_id_A] INTEGER, "
					+ "[parent_id_B] INTEGER, "
					+ "[type] INT, "
					+ "[level] INTEGER, " 
					+ "[title] VARCHAR(256), "
					+ "[parameters] VARCHAR(128), " 
					+ "[score] INTEGER, " 
					+ "[adv] VARCHAR(256), " 
					+ "[update_time] LONG"
					+ ");"
	};

	private final Context context;

	/**
	 * Only the first call, or the first after close(), opens the connection. Later instances share
	 * it and change nothing. The stored context is used only here.
	 */
	public PersonalStatDatabase(Context context) {
		this.context = context;

		if (helper == null)
			helper = new PersonalStatOpenHelper(this.context);
		if (database == null) {
			database = helper.getWritableDatabase();
		}
	}

	/**
	 * The cursor comes back already on its first row, so callers that loop with do-while start
	 * from there. It is null if the query failed, and the caller must close it.
	 */
	public static Cursor query(String sql) {
		Cursor cursor = null;
		try {
			cursor = database.rawQuery(sql, null);
			if (cursor != null)
				cursor.moveToFirst();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cursor;
	}

	/**
	 * Unlike query, this does not move the cursor to its first row, and SQL errors are thrown to
	 * the caller. The args fill the ? placeholders in order.
	 */
	public static Cursor queryWithArgs(String sql, String[] args) {
		Cursor cursor = null;
		cursor = database.rawQuery(sql, args);
		return cursor;
	}

	public static void close() {
		if ((database != null) && (database.isOpen())) {
			database.close();
		}
		// The next instance opens a new connection.
		database = null;
		if (helper != null)
			helper.close();
	}

	/**
	 * Failures are printed and not reported, so a caller such as UploadRecordDao.insert cannot
	 * tell whether the row was written.
	 */
	public static void executeWithArgs(String sql, Object[] args) {
		try {
			database.execSQL(sql, args);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * execSQL takes a single statement. Errors are printed here and are not rethrown.
	 */
	public static void executeSql(String sql) {
		try {
			database.execSQL(sql);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Delegates to the two-argument form on the shared connection.
	 */
	public static int queryInt(String key) {
		return queryInt(database, key);
	}

	/**
	 * The same read on the given database, e.g. a DAO's own test file.
	 */
	public static int queryInt(SQLiteDatabase db, String key) {
		Cursor cursor = null;
		// Reads column 0 of the first row. No row, a failed query and a negative value all give 0.
		// A count(*) of 7 returns 7; a SUM of -3 returns 0.
		int value = 0;
		try {
			cursor = db.rawQuery(key, null);
			if (cursor.moveToFirst()) {
				int count = cursor.getInt(0);
				if (count < 0) {
					count = 0;
				}
				value = count;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return value;
	}

	public static long queryLong(String key) {
		return queryLong(database, key);
	}

	/**
	 * The same read on the given database, e.g. a DAO's own test file.
	 */
	public static long queryLong(SQLiteDatabase db, String key) {
		Cursor cursor = null;
		// Same rule as queryInt in long range: a first column of -5 becomes 0, while 4000000000 is
		// kept as is.
		long value = 0;
		try {
			cursor = db.rawQuery(key, null);
			if (cursor.moveToFirst()) {
				long count = cursor.getLong(0);
				if (count < 0) {
					count = 0;
				}
				value = count;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return value;
	}

	public static String queryString(String key) {
		return queryString(database, key);
	}

	/**
	 * The same read on the given database, e.g. a DAO's own test file.
	 */
	public static String queryString(SQLiteDatabase db, String key) {
		Cursor cursor = null;
		// Empty text is returned when there is no row or the query fails. Unlike the numeric
		// reads, no value is clamped.
		String value = "";
		try {
			cursor = db.rawQuery(key, null);
			if (cursor.moveToFirst()) {
				value = cursor.getString(0);
			}
		} catch (Exception e) {
			value = "";
			e.printStackTrace();
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return value;
	}

	/**
	 * Trims the name and looks it up in sqlite_master, so " upload " finds upload. A null name, a
	 * missing table or a failed query all give false.
	 */
	public static boolean tableExists(String tableName) {
		if (tableName == null) {
			return false;
		}
		boolean isExist = false;
		String sql = "SELECT count(1) AS c FROM sqlite_master WHERE type ='table' AND name =?";
		Cursor cursor = null;
		try {
			cursor = database.rawQuery(sql, new String[] { tableName.trim() });
			if (cursor.moveToFirst()) {
				int count = cursor.getInt(0);
				if (count > 0) {
					isExist = true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return isExist;
	}
}

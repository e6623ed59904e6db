/*
 * Keeps one process-wide writable connection to CurrentInfo.db in static fields. The first
 * construction opens it, so an instance must exist before query or execute is called. Both methods
 * print SQL errors instead of throwing them.
 */
package com.garmetia.personalstat.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 当前信息的存储的相关操作
 */
public final class CurrentInfoDatabase {
	private static CurrentInfoOpenHelper helper = null;
	private final Context context;
	static final String[] createStatements = new String[] {
			"CREATE TABLE [current_info] (" +
					"[_id] INTEGER PRIMARY KEY AUTOINCREMENT, " +
					"[info_id] INT(1), " +
					"[value] VARCHAR(128), " +
					"[update_time] LONG" + ");"
	};

	public CurrentInfoDatabase(Context context) {
		this.context = context;

		if (helper == null) {
			helper = new CurrentInfoOpenHelper(this.context);
		}

		if (database == null) {
			database = helper.getWritableDatabase();
		}
	}

	private static SQLiteDatabase database = null;

	/**
	 * Returns the cursor already on its first row, or null if the query failed.
	 */
	public static Cursor query(String statement) {
		Cursor c = null;
		try {
			c = database.rawQuery(statement, null);
			if (c != null) {
				c.moveToFirst();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return c;
	}

	public static void execute(String statement, Object[] parameters) {
		try {
			database.execSQL(statement, parameters);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

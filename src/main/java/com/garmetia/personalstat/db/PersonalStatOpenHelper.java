package com.garmetia.personalstat.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 保存用户采集的相关信息的辅助器
 * @see PersonalStatDatabase
 */

final class PersonalStatOpenHelper extends SQLiteOpenHelper {
	/**
	 * Schema version 3. Opening an older file runs onUpgrade once with that file's version.
	 */
	PersonalStatOpenHelper(Context context) {
		super(context, "PersonalStat.db", null, 3);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		String[] statements = PersonalStatDatabase.createStatements;
		for (String str : statements) {
			String[] sqls = str.split(";");
			for (String sql : sqls) {
				db.execSQL(sql);
			}
		}
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		 // Upgrading from 1 adds data_cpu_memory and data_network. Any upgrade to 3 drops
		 // data_app_run, losing its rows, recreates it and adds upload, download and task_info.
		 if (oldVersion == 1) {
		 db.execSQL(PersonalStatDatabase.createStatements[8]);
		 db.execSQL(PersonalStatDatabase.createStatements[9]);
		 }
		 if (newVersion == 3) {
			 db.execSQL("DROP TABLE [data_app_run]");
			 db.execSQL(PersonalStatDatabase.createStatements[7]);
			 db.execSQL(PersonalStatDatabase.createStatements[10]);
			 db.execSQL(PersonalStatDatabase.createStatements[11]);
			 db.execSQL(PersonalStatDatabase.createStatements[12]);
		 }
	}
}

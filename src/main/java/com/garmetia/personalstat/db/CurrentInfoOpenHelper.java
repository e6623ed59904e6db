/*
 * Creates the schema of CurrentInfo.db, at version 1, from CurrentInfoDatabase.createStatements
 * when the file is first made.
 */
package com.garmetia.personalstat.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 保存数据表的“当前信息”的数据存储辅助器
 *
 */
final class CurrentInfoOpenHelper extends SQLiteOpenHelper {
	CurrentInfoOpenHelper(Context context) {
		super(context, "CurrentInfo.db", null, 1);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		String[] statements = CurrentInfoDatabase.createStatements;
		for (String statement : statements) {
			// execSQL runs one statement, so each entry is split on semicolons. Java's split drops
			// the trailing empty piece, so "CREATE ... );" yields one statement.
			String[] sqls = statement.split(";");
			for (String sql : sqls) {
				db.execSQL(sql);
			}
		}
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if ((oldVersion == 1) && (newVersion == 2)) {
			db.execSQL(CurrentInfoDatabase.createStatements[8]);
			db.execSQL(CurrentInfoDatabase.createStatements[9]);
		} else if (newVersion == 3) {
			db.execSQL("DROP TABLE [data_app_run]");
			db.execSQL(CurrentInfoDatabase.createStatements[7]);
			db.execSQL(CurrentInfoDatabase.createStatements[10]);
		}
	}
}

/*
 * Installs a prebuilt database shipped in the assets as PersonalStat.db, the same file name
 * PersonalStatOpenHelper uses, and can open it read-only. The static databasePath is replaced by
 * the real databases directory in the constructor, so an instance must exist before copyFromAssets
 * runs. The copy happens only when a read-only open of the target fails.
 */
package com.garmetia.personalstat.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 通过Asset预装的数据库
 */
public final class AssetDatabaseHelper extends SQLiteOpenHelper {
	private final Context context;
	private SQLiteDatabase database;
	private static String databasePath = "/data/data/com.garmetia.personalstat/databases/";
	private static String databaseName = "PersonalStat.db";

	public AssetDatabaseHelper(Context context) {
		super(context, databaseName, null, 1);
		this.context = context;
		// Overwrites the static default, so every later instance and the static databaseExists use
		// this directory.
		databasePath = context.getDatabasePath(databaseName).getParent() + "/";
	}

	/**
	 * Any SQLiteException, such as a missing file, is swallowed and reported as false.
	 */
	private static boolean databaseExists() {
		SQLiteDatabase checkDB = null;
		try {
			String myPath = databasePath + databaseName;
			checkDB = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READONLY);
		} catch (SQLiteException e) {
		}
		if (checkDB != null) {
			checkDB.close();
		}
		return checkDB != null ? true : false;
	}

	public void copyFromAssets() {
		boolean create = databaseExists();
		if (!create) {
			// Makes the helper create the database file and its directory first, so the
			// FileOutputStream below has a place to write. The file's contents are then replaced
			// by the asset bytes.
			this.getReadableDatabase();

			try {
				InputStream inputStream = context.getAssets().open(databaseName);

				String outFileName = databasePath + databaseName;

				OutputStream outputStream = new FileOutputStream(outFileName);

				byte[] buffer = new byte[1024];
				int length;

				while ((length = inputStream.read(buffer)) > 0) {
					outputStream.write(buffer, 0, length);
				}

				outputStream.flush();
				outputStream.close();

				inputStream.close();

			} catch (IOException e) {
				// Any IOException during the copy is turned into an Error.
				throw new Error("Error copying database");
			}
		}
	}

	/**
	 * The schema comes from the copied asset, so nothing is created here.
	 */
	@Override
	public final void onCreate(SQLiteDatabase db) {
	}

	public final void openDatabase() {
		String myPath = databasePath + databaseName;
		database = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
	}

	@Override
	public final synchronized void close() {
		if (database != null)
			database.close();
		super.close();
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}

/*
 * Reads and adds rows of the task_info table, which holds parent ids, type, level, title,
 * parameters, score, adv and an update time. The constructor checks for a database file named
 * "sampletest.db" in the app's database folder: if it exists, get queries that file through a
 * SQLiteDatabase it opens, and otherwise it creates a PersonalStatDatabase helper. get looks a
 * task up by _id and returns null unless exactly one row comes back. insert always writes through
 * the helper.
 */
package com.garmetia.personalstat.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garmetia.personalstat.db.PersonalStatDatabase;
import com.garmetia.personalstat.dao2.AccomplishmentTaskDao;
import com.garmetia.personalstat.model.AccomplishmentTask;

import java.io.File;
import java.text.SimpleDateFormat;

public final class TaskInfoSqlDao implements AccomplishmentTaskDao {

	private SQLiteDatabase database;

	/**
	 * Set once by the constructor, and decides which of database or helper get queries.
	 */
	private boolean useFileDb;
	private File dbFile;
	private PersonalStatDatabase helper;

	private String insertSql = "INSERT INTO task_info(parent_id_A,parent_id_B,type,level,title,parameters,score,adv,update_time) values(?,?,?,?,?,?,?,?,?)";
	private String updateSql = "UPDATE task_info SET parent_id_A=?,parent_id_B=?,type=?,level=?,title=?,parameters=?,score=?,adv=?,update_time=? WHERE _id = ?";
	private String deleteSql = "DELETE FROM task_info WHERE _id = ?";
	private String selectByIdSql = "SELECT * FROM task_info WHERE _id = ?";
	private String selectSinceSql = "SELECT * FROM task_info WHERE 0<=? ORDER BY _id DESC";

	public TaskInfoSqlDao(Context paramContext) {
		// Only resolves the path; the file is opened below only if it already exists.
		dbFile = paramContext.getDatabasePath("sampletest.db");
		// A database file in the app's database folder takes the place of the app database when present
		if (dbFile.exists()) {
			useFileDb = true;
			// Keeps this connection open until clear is called.
			database = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
		} else {
			helper = new PersonalStatDatabase(paramContext);
			useFileDb = false;
		}
	}

	@Override
	public final void clear() {
		if (database != null) {
			database.close();
		}
	}

	@Override
	public final AccomplishmentTask get(Integer id) {
		AccomplishmentTask task = null;
		// The id is bound as a string argument for the single placeholder in selectByIdSql.
		String[] args = { id.toString() };
		SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Cursor cursor = null;
		try {
			// Uses whichever source the constructor picked.
			if (useFileDb) {
				cursor = database.rawQuery(selectByIdSql, args);
			} else {
				cursor = helper.queryWithArgs(selectByIdSql, args);
			}
			cursor.moveToFirst();
			// Requires exactly one row; zero rows leave task null, and that null is what the
			// caller gets.
			if ((cursor != null) && (cursor.getCount() == 1)) {
				task = new AccomplishmentTask();
				task.setId(cursor.getInt(cursor.getColumnIndex("_id")));
				task.setParentIdA(cursor.getInt(cursor.getColumnIndex("parent_id_A")));
				task.setParentIdB(cursor.getInt(cursor.getColumnIndex("parent_id_B")));
				task.setType(cursor.getInt(cursor.getColumnIndex("type")));
				task.setLevel(cursor.getInt(cursor.getColumnIndex("level")));
				task.setTitle(cursor.getString(cursor.getColumnIndex("title")));
				task.setParameters(cursor.getString(cursor.getColumnIndex("parameters")));
				task.setScore(cursor.getInt(cursor.getColumnIndex("score")));
				task.setAdv(cursor.getString(cursor.getColumnIndex("adv")));
				// update_time is read as a long, unlike the int columns above.
				task.setUpdateTime(cursor.getLong(cursor.getColumnIndex("update_time")));
			}
		} catch (Exception localException) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		// Also null when the query throws, because the exception is swallowed.
		return task;
	}

	@Override
	public final void insert(AccomplishmentTask task) {
		// Values are bound as arguments so quotes in the text fields stay part of the data
		Object[] args = { task.getId(), task.getParentIdA(), task.getParentIdB(), task.getType(),
				task.getLevel(), task.getTitle(), task.getParameters(), task.getScore(), task.getAdv(),
				task.getUpdateTime() };
		// There is no column list, so the ten values must follow the table's own column order,
		// with the id first.
		helper.executeWithArgs("INSERT INTO task_info VALUES(?,?,?,?,?,?,?,?,?,?)", args);
	}
}

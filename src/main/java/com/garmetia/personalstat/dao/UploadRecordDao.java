/*
 * Reads and writes rows of the upload table in one of two databases, chosen once in the
 * constructor: mengmatest.db in the app's databases directory if that file already exists,
 * otherwise the shared PersonalStatDatabase connection. Each method checks useSdcardDb to send its
 * SQL to sdcardDatabase or to the static PersonalStatDatabase calls. Rows map onto TaskProgress as
 * table_name to name, item_id to parentId, is_lock to type, behaviour to level and content to
 * description. Lookups read every row newest first and filter in Java rather than in SQL.
 */
package com.garmetia.personalstat.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.garmetia.personalstat.dao2.UploadDao;
import com.garmetia.personalstat.db.PersonalStatDatabase;
import com.garmetia.personalstat.model.TaskProgress;

import java.io.File;

/**
 * 上传操作的数据访问
 * 
 */
public final class UploadRecordDao implements UploadDao {
	private File dbFile;
	private boolean useSdcardDb;

	private SQLiteDatabase sdcardDatabase;

	/**
	 * The values are bound by position, so each index filled in insert must match its column here.
	 */
	private String insertSql = "INSERT INTO upload(table_name,item_id,is_lock,behaviour,content,update_time) values(?,?,?,?,?,?)";
	/**
	 * The row id is the seventh and last placeholder, matching bindArgs[6] in update.
	 */
	private String updateSql = "UPDATE upload SET table_name=?,item_id=?,is_lock=?,behaviour=?,content=?,update_time=? WHERE _id = ?";
	private String deleteSql = "DELETE FROM upload WHERE _id = ?";
	private String selectByIdSql = "SELECT * FROM upload WHERE _id = ?";
	private String selectAllSql = "SELECT * FROM upload WHERE 0<=? ORDER BY _id DESC";

	/**
	 * Either sdcardDatabase is opened or the shared PersonalStatDatabase connection is, chosen by
	 * whether the file already exists at construction time.
	 */
	public UploadRecordDao(Context context) {
		dbFile = context.getDatabasePath("mengmatest.db");
		if (dbFile.exists()) {
			this.useSdcardDb = true;
			sdcardDatabase = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
		} else {
			// Built only for its side effect: it opens the shared connection that the static
			// PersonalStatDatabase calls use.
			new PersonalStatDatabase(context);
			useSdcardDb = false;
		}
	}

	/**
	 * Returns the newest row whose item_id equals id and whose behaviour is 1, or null if none
	 * matches or the query fails. With rows _id 9 (item 3, behaviour 0) and _id 8 (item 3,
	 * behaviour 1), get(3) skips 9 and returns 8.
	 */
	@Override
	public TaskProgress get(int id) {
		TaskProgress result = null;
		Cursor cursor = null;
		try {
			String str = "SELECT * FROM upload ORDER BY _id DESC;";
			cursor = useSdcardDb ? sdcardDatabase.rawQuery(str, null) : PersonalStatDatabase.query(str);
			// If the shared query fails, PersonalStatDatabase.query returns null. This line then
			// throws, and the catch turns that into a null result.
			if (cursor.moveToFirst()) {
				// 倒数 可以
				do {
					int c = cursor.getInt(cursor.getColumnIndex("item_id"));
					if (id != c) {
						continue;
					}
					c = cursor.getInt(cursor.getColumnIndex("behaviour"));
					if (1 != c) {
						continue;
					}
					result = new TaskProgress();
					result.setId(Integer.valueOf(cursor.getInt(cursor.getColumnIndex("_id"))));
					result.setName(cursor.getString(cursor.getColumnIndex("table_name")));
					result.setParentId(Integer.valueOf(cursor.getInt(cursor.getColumnIndex("item_id"))));
					result.setType(Integer.valueOf(cursor.getInt(cursor.getColumnIndex("is_lock"))));
					result.setLevel(Integer.valueOf(cursor.getInt(cursor.getColumnIndex("behaviour"))));
					result.setDescription(cursor.getString(cursor.getColumnIndex("content")));
					result.setUpdateTime(Long.valueOf(cursor.getLong(cursor.getColumnIndex("update_time"))));
					break;
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return result;
	}

	/**
	 * Works like get but ignores behaviour, so the row with the highest _id whose item_id equals
	 * parentId is returned.
	 */
	@Override
	public TaskProgress getLatest(int parentId) {
		TaskProgress result = null;
		Cursor cursor = null;
		try {
			String str = "SELECT * FROM upload ORDER BY _id DESC;";
			cursor = useSdcardDb ? sdcardDatabase.rawQuery(str, null) : PersonalStatDatabase.query(str);
			if (cursor.moveToFirst()) {
				// 倒数 可以
				do {
					int c = cursor.getInt(cursor.getColumnIndex("item_id"));
					if (parentId == c) {
						result = new TaskProgress();
						result.setId(Integer.valueOf(cursor.getInt(cursor.getColumnIndex("_id"))));
						result.setName(cursor.getString(cursor.getColumnIndex("table_name")));
						result.setParentId(Integer.valueOf(cursor.getInt(cursor.getColumnIndex("item_id"))));
						result.setType(Integer.valueOf(cursor.getInt(cursor.getColumnIndex("is_lock"))));
						result.setLevel(Integer.valueOf(cursor.getInt(cursor.getColumnIndex("behaviour"))));
						result.setDescription(cursor.getString(cursor.getColumnIndex("content")));
						result.setUpdateTime(Long.valueOf(cursor.getLong(cursor.getColumnIndex("update_time"))));
						break;
					}
				} while (cursor.moveToNext());

			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null && !cursor.isClosed())
				cursor.close();
		}
		return result;
	}

	@Override
	public void insert(TaskProgress entity) {
		Object[] bindArgs = new Object[6];
		bindArgs[0] = entity.getName();
		bindArgs[1] = entity.getParentId();
		bindArgs[2] = entity.getType();
		bindArgs[3] = entity.getLevel();
		bindArgs[4] = entity.getDescription();
		bindArgs[5] = entity.getUpdateTime();
		// On the own-file path a SQL error reaches the caller. The shared path prints the error
		// and swallows it.
		if (this.useSdcardDb) {
			this.sdcardDatabase.execSQL(insertSql, bindArgs);
		} else {
			PersonalStatDatabase.executeWithArgs(insertSql, bindArgs);
		}
	}

	@Override
	public void update(TaskProgress entity) {
		Log.i("aaa", String.valueOf(entity.getDescription()));
		Object[] bindArgs = new Object[7];
		bindArgs[0] = entity.getName();
		bindArgs[1] = entity.getParentId();
		bindArgs[2] = entity.getType();
		bindArgs[3] = entity.getLevel();
		bindArgs[4] = entity.getDescription();
		bindArgs[5] = entity.getUpdateTime();
		bindArgs[6] = entity.getId();
		if (this.useSdcardDb) {
			this.sdcardDatabase.execSQL(updateSql, bindArgs);
		} else {
			PersonalStatDatabase.executeWithArgs(updateSql, bindArgs);
		}
	}

	/**
	 * Closes only the own file. The shared PersonalStatDatabase connection stays open for its
	 * other users.
	 */
	@Override
	public void clear() {
		if (this.sdcardDatabase != null)
			this.sdcardDatabase.close();
	}
}

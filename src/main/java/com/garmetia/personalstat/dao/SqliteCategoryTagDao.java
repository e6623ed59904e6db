/*
 * Looks up category tag names by tag_id in app_category_tags_local, deciding once in the
 * constructor whether to use a directly opened database file or the PersonalStatDatabase static
 * helpers.
 */
package com.garmetia.personalstat.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.garmetia.personalstat.db.PersonalStatDatabase;
import com.garmetia.personalstat.dao2.TextLookup;

import java.io.File;

public final class SqliteCategoryTagDao
implements TextLookup {
private SQLiteDatabase database;
private String insertSql = "INSERT INTO app_category_tags_local(tag_id,tag_name) values(?,?)";
private String updateSql = "UPDATE app_category_tags_local SET tag_id=?,tag_name=? WHERE _id = ?";
private String deleteSql = "DELETE FROM app_category_tags_local WHERE _id = ?";
private String selectByIdSql = "SELECT * FROM app_category_tags_local WHERE _id = ?";
private String selectAllSql = "SELECT * FROM app_category_tags_local WHERE 0<=? ORDER BY _id DESC";
private PersonalStatDatabase helper;
private File dbFile;
private boolean useFileDb;

// Opens the database file in the app's database folder when it exists
public SqliteCategoryTagDao(Context paramContext) { dbFile = paramContext.getDatabasePath("mengmatest.db"); if (dbFile.exists()) {
  useFileDb = true;
  database = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
}
else {
  // On this path database stays null, so clear has nothing to close.
  helper = new PersonalStatDatabase(paramContext);
  useFileDb = false;
}
}

public final String getStringAt(int paramInt) {
	// The int is spliced straight into the SQL, so 3 gives WHERE tag_id=3; queryString reads
	// tag_name from the result.
	String sql = "SELECT tag_name FROM app_category_tags_local WHERE tag_id=" + paramInt;
	return useFileDb ? PersonalStatDatabase.queryString(database, sql) : PersonalStatDatabase.queryString(sql);
	}

public final void clear() {
  if (database != null)
    database.close();
}
}

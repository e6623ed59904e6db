/*
 * Runs a raw resource script against the shared PersonalStatDatabase connection, one line per
 * statement, so that connection must already be open.
 */
package com.garmetia.personalstat.db;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 执行某数据表的相关脚本操作
 * 
 */
public final class SqlScriptLoader {
	public static void executeScript(Context context, int id) {
		InputStream inputStream = context.getResources().openRawResource(id);
		BufferedReader r = new BufferedReader(new InputStreamReader(
				inputStream));
		try {
			String line = null;
			// Each line must hold one complete statement. A statement spread over several lines
			// fails in pieces, and each failure is printed by executeSql.
			while ((line = r.readLine()) != null) {
				try {
					PersonalStatDatabase.executeSql(line);
				} catch (Exception e) {
					// a failing line does not stop the script
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				r.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}

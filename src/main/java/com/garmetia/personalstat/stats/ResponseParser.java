/*
 * Reads the result field of a reply and turns its array field into LevelScore objects; parse
 * errors are printed and leave null or the list built so far.
 */
package com.garmetia.personalstat.stats;

import com.garmetia.personalstat.model.LevelScore;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseParser {
	public static String parseResult(String json) {
		String result = null;
		
		try {
			JSONObject obj = new JSONObject(json);
			
			if (obj.has("result")) {
				result = obj.getString("result");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	/**
	 * If the array field is missing or an element fails, the loop stops there and the list returns
	 * with the entries read so far, possibly none.
	 */
	public static ArrayList parseTaskArray(String json) {
		ArrayList list = new ArrayList();
		
		try {
			JSONObject obj = new JSONObject(json);
			JSONArray levelAry = obj.getJSONArray("array");
			
			for (int i = 0; i < levelAry.length(); ++i) {
				list.add(LevelScore.fromJson(levelAry.get(i).toString()));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return list;
	}
}

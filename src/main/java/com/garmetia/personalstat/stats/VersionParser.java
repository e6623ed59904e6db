/*
 * Parses three JSON responses: a version list whose update notes are grouped by title, a boolean
 * result flag and a URL. A missing key gives the default (empty list, false or null). A
 * JSONException is printed, and whatever was built so far is returned.
 */
package com.garmetia.personalstat.stats;

import com.garmetia.personalstat.model.CategoryGroup;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VersionParser {
	public static ArrayList parseUpdates(String jsonString) {
		ArrayList result = new ArrayList();
		try {
			JSONObject root = new JSONObject(jsonString);
			if(root.has("version")) {
				// Each "version" element is an array holding title, subtitle and icon at positions
				// 0 to 2.
				JSONArray versionArray = root.getJSONArray("version");
				for(int i=0; i<versionArray.length(); i++) {
					CategoryGroup item = new CategoryGroup();
					JSONArray itemArray = versionArray.getJSONArray(i);
					item.setTitle(itemArray.getString(0));
					item.setSubtitle(itemArray.getString(1));
					item.setIcon(itemArray.getString(2));
					ArrayList infos = new ArrayList();
					// update_info is scanned again for each version. A row [title, text] is
					// attached to every version whose title equals its first element. A failure
					// midway keeps the groups already added.
					if(root.has("update_info")) {
						JSONArray infoArray = root.getJSONArray("update_info");
						for(int j=0; j<infoArray.length(); j++) {
							JSONArray infoItem = infoArray.getJSONArray(j);
							if(infoItem.getString(0).equals(itemArray.getString(0))) {
								infos.add(infoItem.getString(1));
							}
						}
					}
					item.setItems(infos);
					result.add(item);
				}
			}
		} catch (JSONException jsone) {
			jsone.printStackTrace();
		}
		return result;
	}
	
	public static boolean parseResult(String jsonString) {
		boolean result = false;
		try {
			JSONObject root = new JSONObject(jsonString);
			if(root.has("result")) {
				result = root.getBoolean("result");
			}
		} catch (JSONException jsone) {
			jsone.printStackTrace();
		}
		return result;
	}
	
	public static String parseUrl(String jsonString) {
		String result = null;
		try {
			JSONObject root = new JSONObject(jsonString);
			if(root.has("url")) {
				result = root.getString("url");
			}
		} catch (JSONException jsone) {
			jsone.printStackTrace();
		}
		return result;
	}
}

/*
 * Builds JSON bodies for a version check and a feedback post, and reads the result and code fields
 * of replies. Parse failures are caught and printed, leaving the default value of false or -1.
 */
package com.garmetia.personalstat.stats;

import android.content.Context;

import com.garmetia.personalstat.util.AppUtils;
import com.garmetia.personalstat.model.TextHolder;

import org.json.JSONException;
import org.json.JSONObject;

public final class FeedbackJson {
	public static String buildCurrentRequest(Context ctx) {
		JSONObject json = new JSONObject();
		
		try {
			json.put("current", AppUtils.getVersionCode(ctx));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return json.toString();
	}
	
	public static String buildFeedbackRequest(Context ctx, String nick, String title, String content) {
		JSONObject json = new JSONObject();
		
		try {
			json.put("nick_name", nick);
			// The title argument goes out under the contact key.
			json.put("contact", title);
			json.put("content", content);
			json.put("imei", AppUtils.getDeviceId(ctx));
			json.put("brand", AppUtils.getDeviceBrand());
			json.put("model", AppUtils.getDeviceModel());
			json.put("system", AppUtils.getAndroidVersion());
			
			// type depends only on the shared static TextHolder.message: 2 when it is null, 1
			// otherwise.
			if (TextHolder.message == null) {
				json.put("type", 2);
			}
			else {
				json.put("type", 1);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return json.toString();
	}
	
	/**
	 * Only the exact text "true" counts, so "TRUE" gives false; a JSON boolean true also passes
	 * because getString turns it into that text.
	 */
	public static boolean isSuccess(String json) {
		boolean success = false;
		
		try {
			JSONObject obj = new JSONObject(json);
			
			if (obj.has("result")) {
				String result = obj.getString("result");
				
				if (result.equals("true")) {
					success = true;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return success;
	}
	
	/**
	 * -1 means no code field or an unparsable reply; a code that cannot be read as an integer
	 * makes getInt throw, which is caught and also leaves -1.
	 */
	public static int parseErrorCode(String json) {
		int code = -1;
		
		try {
			JSONObject obj = new JSONObject(json);
			
			if (obj.has("code")) {
				code = obj.getInt("code");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return code;
	}
}

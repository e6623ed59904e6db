/*
 * Builds JSON request bodies for login and email requests and reads fields from JSON replies.
 * Every method catches JSONException, prints it and returns what it had so far, so callers get a
 * partial string, null or false instead of an exception. The entity's value is never sent as
 * given: passwd is sha1Hex(sha1Hex(value) + key). Replies are checked by comparing their result
 * field with sha1Hex of the key followed by "true".
 */
package com.garmetia.personalstat.stats;

import android.content.Context;

import com.garmetia.personalstat.util.AppUtils;
import com.garmetia.personalstat.util.Sha1Hasher;
import com.garmetia.personalstat.model.KeyValue;

import org.json.JSONException;
import org.json.JSONObject;

public final class AccountJson {
	public static String buildLoginRequest(Context context, KeyValue entity) {
		JSONObject json = new JSONObject();
		
		try {
			Sha1Hasher sha1 = new Sha1Hasher();
			// The key doubles as the user name and is mixed into the second hash, so the same
			// value under two keys gives two different passwd strings.
			String using = sha1.sha1Hex(entity.getValue());
			String passwd = sha1.sha1Hex(using + entity.getKey());
			json.put("passwd", passwd);
			json.put("user_name", entity.getKey());
			json.put("time", System.currentTimeMillis());
			json.put("imei", AppUtils.getDeviceId(context));
			json.put("brand", AppUtils.getDeviceBrand());
			json.put("model", AppUtils.getDeviceModel());
			json.put("system", AppUtils.getAndroidVersion());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return json.toString();
	}
	
	public static String buildEmailRequest(Context context, String username, String email, String userId) {
		JSONObject json = new JSONObject();
		
		try {
			json.put("key", username);
			json.put("email", email);
			json.put("user_id", userId);
			json.put("imei", AppUtils.getDeviceId(context));
			json.put("brand", AppUtils.getDeviceBrand());
			json.put("model", AppUtils.getDeviceModel());
			json.put("system", AppUtils.getAndroidVersion());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return json.toString();
	}
	
	/**
	 * Null when the reply has no code field or is not valid JSON; a numeric code comes back as its
	 * text because getString converts it.
	 */
	public static String parseCode(String json) {
		String codeStr = null;
		
		try {
			JSONObject obj = new JSONObject(json);
			
			if (obj.has("code")) {
				codeStr = obj.getString("code");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return codeStr;
	}
	
	/**
	 * True only when result equals, ignoring case, sha1Hex(key + "true"); for key "bob" that is
	 * the digest of "bobtrue". A missing result field or an unparsable reply leaves false.
	 */
	public static boolean checkSignedResult(String key, String json) {
		boolean match = false;
		
		try {
			JSONObject obj = new JSONObject(json);
			
			if (obj.has("result")) {
				String result = obj.getString("result");
				String local  = "true";
				Sha1Hasher hash = new Sha1Hasher();
				local = hash.sha1Hex(key + local);
				
				if (!local.equalsIgnoreCase(result)) {
					return match;
				}
				else {
					match = true;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return match;
	}
	
	/**
	 * Null when user_id is absent or the reply cannot be parsed.
	 */
	public static String parseUserId(String json) {
		String userId = null;
		
		try {
			JSONObject obj = new JSONObject(json);
			
			if (obj.has("user_id")) {
				userId = obj.getString("user_id");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return userId;
	}
	
	/**
	 * Runs the same test as checkSignedResult: sha1Hex of the key followed by "true", compared
	 * with result without regard to case.
	 */
	public static boolean checkSignedResultReversed(String key, String json) {
		boolean match = false;
		
		try {
			JSONObject obj = new JSONObject(json);
			
			if (obj.has("result")) {
				String result = obj.getString("result");
				String local  = "true";
				Sha1Hasher hash = new Sha1Hasher();
				local = hash.sha1Hex(key + local);
				
				if (!local.equalsIgnoreCase(result)) {
					return match;
				}
				else {
					match = true;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return match;
	}
}

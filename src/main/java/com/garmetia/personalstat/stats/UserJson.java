/*
 * Builds JSON bodies for login, device binding and name lookups, reads fields from replies, and
 * checks whether a user is logged in or has reached a retry count. Signed replies are accepted
 * when result matches, ignoring case, sha1Hex of the user name followed by "true". Parse errors
 * are caught and printed, so callers see null or false instead of an exception.
 */
package com.garmetia.personalstat.stats;

import android.content.Context;

import com.garmetia.personalstat.util.AppUtils;
import com.garmetia.personalstat.util.Sha1Hasher;
import com.garmetia.personalstat.model.SyncRecord;
import com.garmetia.personalstat.model.TextHolder;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserJson {
	/**
	 * The title is the user name and the subtitle is hashed: passwd is sha1Hex(sha1Hex(subtitle) +
	 * title), the same scheme AccountJson uses for a KeyValue.
	 */
	public static String buildLoginRequest(Context context, TextHolder entity) {
		JSONObject json = new JSONObject();
		
		try {
			Sha1Hasher sha1 = new Sha1Hasher();
			String using = sha1.sha1Hex(entity.getSubtitle());
			String passwd = sha1.sha1Hex(using + entity.getTitle());
			json.put("passwd", passwd);
			json.put("user_name", entity.getTitle());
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
	
	/**
	 * Unlike the login body, this one carries no time field.
	 */
	public static String buildBindRequest(Context context, String mobileId, String username) {
		JSONObject json = new JSONObject();
		
		try {
			json.put("mobile_id", mobileId);
			json.put("user_name", username);
			json.put("imei", AppUtils.getDeviceId(context));
			json.put("brand", AppUtils.getDeviceBrand());
			json.put("model", AppUtils.getDeviceModel());
			json.put("system", AppUtils.getAndroidVersion());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return json.toString();
	}
	
	public static String buildNameRequest(String username) {
		JSONObject json = new JSONObject();
		
		try {
			json.put("user_name", username);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return json.toString();
	}
	
	/**
	 * Logged in means config entry 60 exists and AppUtils.isEmptyString rejects its title. The
	 * entry is fetched twice, once for the null check and once to read it.
	 */
	public static boolean isLoggedIn(Context ctx) {
		if (ConfigStore.getEntry(60, ctx) != null) {
			SyncRecord config = ConfigStore.getEntry(60, ctx);
		
			if (!AppUtils.isEmptyString(config.getTitle())) {
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * For user name "ann" the expected result is sha1Hex("anntrue"); any other value, a missing
	 * result or bad JSON gives false.
	 */
	public static boolean checkSignedResult(String username, String resultJson) {
		boolean match = false;
		
		try {
			JSONObject obj = new JSONObject(resultJson);
			
			if (obj.has("result")) {
				String result = obj.getString("result");
				String local  = "true";
				Sha1Hasher hash = new Sha1Hasher();
				local = hash.sha1Hex(username + local);
				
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
	 * Null when mobile_id is absent or the reply cannot be parsed.
	 */
	public static String parseMobileId(String json) {
		String mobileId = null;
		
		try {
			JSONObject obj = new JSONObject(json);
			
			if (obj.has("mobile_id")) {
				mobileId = obj.getString("mobile_id");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return mobileId;
	}
	
	/**
	 * Runs the same test as checkSignedResult with the comparison written from the result side; a
	 * result held as a JSON number or boolean is compared as its text.
	 */
	public static boolean checkSignedResultReversed(String username, String resultJson) {
		boolean match = false;
		
		try {
			JSONObject obj = new JSONObject(resultJson);
			
			if (obj.has("result")) {
				String result = obj.getString("result");
				String local  = "true";
				Sha1Hasher hash = new Sha1Hasher();
				local = hash.sha1Hex(username + local);
				
				if (result.equalsIgnoreCase(local)) {
					match = true;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return match;
	}
	
	/**
	 * Null when nick_name is absent or the reply cannot be parsed.
	 */
	public static String parseNickName(String json) {
		String nickName = null;
		
		try {
			JSONObject obj = new JSONObject(json);
			
			if (obj.has("nick_name")) {
				nickName = obj.getString("nick_name");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return nickName;
	}
	
	/**
	 * True once times is 3 or more, so 2 gives false and 3 gives true; a missing field or one that
	 * is not an integer gives false.
	 */
	public static boolean isRetryLimitReached(String json) {
		boolean value = false;
		
		try {
			JSONObject obj = new JSONObject(json);
			
			if (obj.has("times")) {
				if (obj.getInt("times") >= 3) {
					value = true;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return value;
	}
}

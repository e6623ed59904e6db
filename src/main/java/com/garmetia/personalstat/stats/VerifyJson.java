/*
 * Builds the verification-code request and reads the code and signed result of replies. The
 * request carries user name, email, the current time in milliseconds and device details.
 * verifySignedResult accepts a reply whose result equals, ignoring case, sha1Hex of the user name
 * followed by "true".
 */
package com.garmetia.personalstat.stats;

import android.content.Context;

import com.garmetia.personalstat.util.AppUtils;
import com.garmetia.personalstat.util.Sha1Hasher;

import org.json.JSONException;
import org.json.JSONObject;

public final class VerifyJson {
	/**
	 * 0 comes back both for an explicit code 0 and for a missing field or parse error, so callers
	 * cannot tell these cases apart.
	 */
	public static int parseIntCode(String json) {
		int intCode = 0;
		
		try {
			JSONObject obj = new JSONObject(json);
			
			if (obj.has("code")) {
				intCode = obj.getInt("code");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return intCode;
	}
	
	public static String buildVerifyCodeRequest(Context context, String username, String email) {
		JSONObject json = new JSONObject();
		
		try {
			json.put("user_name", username);
			json.put("email", email);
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
	 * A missing result, a mismatched digest or an unparsable reply gives false; for user name
	 * "ann" the expected result is sha1Hex("anntrue").
	 */
	public static boolean verifySignedResult(String username, String resultJson) {
		boolean verified = false;
		
		try {
			JSONObject obj = new JSONObject(resultJson);
			
			if (obj.has("result")) {
				String result = obj.getString("result");
				String local  = "true";
				Sha1Hasher hash = new Sha1Hasher();
				local = hash.sha1Hex(username + local);
				
				if (local.equalsIgnoreCase(result)) {
					verified = true;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return verified;
	}
}

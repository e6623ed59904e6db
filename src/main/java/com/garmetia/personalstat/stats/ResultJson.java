/*
 * Builds the account-creation request, wraps its inputs in a RegisterInfo, and checks signed
 * replies. parseResultStatus accepts a reply only when result equals sha1Hex(key + "true"), then
 * translates the reply's code through mapResultCode into another status number.
 */
package com.garmetia.personalstat.stats;

import com.garmetia.personalstat.util.Sha1Hasher;
import com.garmetia.personalstat.model.RegisterInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResultJson {
	/**
	 * Maps codes -4, -3, -2, -1, 0, 1 and 2 to 9, 8, 6, 5, 7, 14 and 15; any other code gives 0.
	 * For example, code -2 yields 6.
	 */
	private static int mapResultCode(int code) {
		int result = 0;
		
		switch (code) {
		case -4:
			result = 9;
			break;
		case -3:
			result = 8;
			break;
		case -2:
			result = 6;
			break;
		case -1:
			result = 5;
			break;
		case 0:
			result = 7;
			break;
		case 1:
			result = 14;
			break;
		case 2:
			result = 15;
			break;
		}
		
		return result;
	}
	
	/**
	 * Returns -1 when result is missing, the digest does not match or parsing fails. A missing
	 * code counts as 0 and so maps to 7. This comparison is case-sensitive, unlike the other
	 * signed-result checks.
	 */
	public static int parseResultStatus(String key, String json) {
		boolean match = false;
		int status = -1;
		
		try {
			JSONObject obj = new JSONObject(json);
			
			if (obj.has("result")) {
				String result = obj.getString("result");
				int code  = 0;
				
				if (obj.has("code")) {
					code = obj.getInt("code");
				}
				
				Sha1Hasher hash = new Sha1Hasher();
				String local = hash.sha1Hex(key + "true");
				
				match = local.equals(result);
				status = ((match) ? mapResultCode(code) : -1);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return status;
	}
	
	public static RegisterInfo createAccount(String userName, String nickName, String password, String confirmPassword) {
		RegisterInfo info = null;
		
		try {
			info = new RegisterInfo();
			info.setUserName(userName);
			info.setNickName(nickName);
			info.setPassword(password);
			info.setConfirmPassword(confirmPassword);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return info;
	}
	
	/**
	 * passwd is sha1Hex(sha1Hex(password) + userName), the same scheme as the login bodies; allow
	 * is always 1 and confirmPassword is not part of the body.
	 */
	public static String buildCreateAccountRequest(RegisterInfo entity) {
		JSONObject json = new JSONObject();
		
		try {
			Sha1Hasher sha1 = new Sha1Hasher();
			String using = sha1.sha1Hex(entity.getPassword());
			String passwd = sha1.sha1Hex(using + entity.getUserName());
			json.put("passwd", passwd);
			json.put("user_name", entity.getUserName());
			json.put("time", System.currentTimeMillis());
			json.put("allow", 1);
			json.put("nick_name", entity.getNickName());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return json.toString();
	}
	
	/**
	 * Null when user_name is absent or the reply cannot be parsed.
	 */
	public static String parseUserName(String json) {
		String userName = null;
		
		try {
			JSONObject obj = new JSONObject(json);
			
			if (obj.has("user_name")) {
				userName = obj.getString("user_name");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return userName;
	}
}

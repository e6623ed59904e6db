/*
 * Classifies the active connection as 0 for none, 1 for mobile or 2 for Wi-Fi, using
 * ConnectivityManager.
 */
package com.garmetia.personalstat.stats;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.garmetia.personalstat.util.AppUtils;

/**
 * @Title: NetworkTypeHelper.java
 * @Description: 网络类型判断工具类
 */
public final class NetworkTypeHelper {

	/**
	 * 获取当前网络类型
	 * @return 值为:0-网络不通 1-2G/3G网络 2-WIFI网络
	 */
	public static int getNetworkType(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = manager.getActiveNetworkInfo();
		NetworkInfo info =((ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// Only a non-null, connected active network is examined; empty type names and any name
		// other than WIFI or MOBILE, compared ignoring case, leave the result at 0.
		boolean isNetworkAvailable = (info != null && info.isConnected());
		int type = 0;
		if(isNetworkAvailable) {
			 String typeString = network.getTypeName();
			 if(AppUtils.isEmptyString(typeString)) {
				 type = 0;
			 } else if(typeString.equalsIgnoreCase("WIFI")) {
				 type = 2;
			 } else if(typeString.equalsIgnoreCase("MOBILE")) {
				 type = 1;
			 }
		}
		return type;
	}
}

package com.garmetia.personalstat.common;

import android.content.Context;

import com.garmetia.personalstat.util.AppUtils;
import com.garmetia.personalstat.util.PreferenceStore;

import java.util.Random;

public final class DeviceIdentity {
	private static String deviceId = "";
	
	public static String getDeviceId(){
		return deviceId;
	}
	
    /**
     * Lookup order is the static cache, then stored preferences, then the telephony id, then a
     * time-based value. A new id is saved and cached.
     */
    public static String loadOrCreateDeviceId(Context context)
    {
      String str = deviceId;
      boolean flag = AppUtils.isEmptyString(str);
      if (flag == false)
      {
    	  str = deviceId;
      }
      else
      {
        str = new PreferenceStore(context).getStoredDeviceId();
        flag = AppUtils.isEmptyString(str);
        if (!flag)
        {
          deviceId = str;
        }
        else
        {
          str = AppUtils.getDeviceId(context);
          flag = AppUtils.isEmptyString(str);
          if (flag)
          {
            // No stored or hardware id: fall back to a time based value
            Random random = new Random(System.currentTimeMillis());
            // Current millis plus a random fraction below 1, written as a decimal string.
            str = String.valueOf(System.currentTimeMillis() + random.nextDouble());
          }
          PreferenceStore preferenceStore = new PreferenceStore(context);
          preferenceStore.saveDeviceId(str);
          deviceId = str;
        }
      }
      return str;
    }
}

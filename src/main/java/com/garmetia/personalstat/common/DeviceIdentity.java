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
      String id = deviceId;
      if (!AppUtils.isEmptyString(id))
      {
    	  id = deviceId;
      }
      else
      {
        id = new PreferenceStore(context).getStoredDeviceId();
        if (!AppUtils.isEmptyString(id))
        {
          deviceId = id;
        }
        else
        {
          id = AppUtils.getDeviceId(context);
          if (AppUtils.isEmptyString(id))
          {
            // No stored or hardware id: fall back to a time based value
            Random random = new Random(System.currentTimeMillis());
            // Current millis plus a random fraction below 1, written as a decimal string.
            id = String.valueOf(System.currentTimeMillis() + random.nextDouble());
          }
          PreferenceStore preferenceStore = new PreferenceStore(context);
          preferenceStore.saveDeviceId(id);
          deviceId = id;
        }
      }
      return id;
    }
}

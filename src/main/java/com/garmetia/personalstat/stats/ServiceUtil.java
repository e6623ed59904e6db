/*
 * Holds two standalone helpers. One picks a timestamp from two stored preference times, a
 * caller-given time and the clock. The other checks whether a named monitor service is among the
 * running services. Each call creates what it needs, and nothing is shared.
 */
package com.garmetia.personalstat.stats;

import android.app.ActivityManager;
import android.content.Context;

import com.garmetia.personalstat.model.MonitorServices;
import com.garmetia.personalstat.util.PreferenceStore;

import java.util.List;

public final class ServiceUtil {
	public static long resolveTime(Context context, long timeC) {
		PreferenceStore store = new PreferenceStore(context);
		long timeA = store.getTimeA();
		long timeB = store.getTimeB();
		long timeTemp = System.currentTimeMillis();
		long time = timeC;
		// Returns the current time when either stored time is 0 or both are equal. Otherwise it
		// returns the smaller stored time if it is after timeC. Example: A 300, B 200, C 100 gives
		// 200. Otherwise it returns the current time when neither stored time is later than now,
		// and timeC in the remaining cases.
		if(timeA==0L && timeB==0L) {
			time = timeTemp;
		} else if( (timeA==0L && timeB>0L) || (timeA>0L && timeB==0L) ) {
			time = timeTemp;
		} else if(timeA>timeB && timeB>timeC) {
			time = timeB;
		} else if(timeA<timeB && timeA>timeC) {
			time = timeA;
		} else if(timeA==timeB) {
			time = timeTemp;
		} else if( (timeA<=timeB || timeA<=timeTemp) && (timeB<=timeA || timeB<=timeTemp) ) {
			time = timeTemp;
		}
		return time;
	}
	
	public static boolean isServiceRunning(Context context, int serviceId) {
		ActivityManager manager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
		List infoList = manager.getRunningServices(Integer.MAX_VALUE);
		try {
			// An out-of-range serviceId throws inside the try, which is caught, and the method
			// returns false. Names are compared as fully qualified class names.
			String mainService = "com.garmetia.personalstat.service." + MonitorServices.serviceNames[serviceId];
			for(int i=0; i<infoList.size(); i++) {
				String name = ((ActivityManager.RunningServiceInfo) infoList.get(i)).service.getClassName().toString();
				if(mainService.equals(name)) {
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The finally block runs on the early return of true as well, so the list is cleared
			// and a collection is requested on every path.
			infoList.clear();
			System.gc();
		}
		return false;
	}
}

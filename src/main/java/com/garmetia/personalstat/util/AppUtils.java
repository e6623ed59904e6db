/*
 * Collects stateless Android helpers: device and build details from Build, package and label
 * lookups through PackageManager, running-process queries through ActivityManager, and length and
 * pattern checks on user input. Several lookups return a fallback (0, null or the package name)
 * instead of throwing. killProcessByName and isProcessRunning both go through
 * getRunningAppProcesses and do nothing when it yields null.
 */
package com.garmetia.personalstat.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

public final class AppUtils {
	
    private static Random randomSource = new Random(System.currentTimeMillis());
    public static boolean debugEnabled = false;
    
    public static int getSdkVersion()
    {
      int version = 0;
      // If the SDK string is not a plain integer, the NumberFormatException is swallowed and 0 is
      // returned.
      try
      {
        version = Integer.valueOf(Build.VERSION.SDK);
      }
      catch (NumberFormatException e)
      {
      }
      return version;
    }

    public static int getScreenWidth(Activity activity)
    {
      DisplayMetrics displayMetrics = new DisplayMetrics();
      // Reports the width in pixels of the default display of the activity's window.
      activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
      return displayMetrics.widthPixels;
    }

    public static int getVersionCode(Context context)
	{
		int versionCode = 0;
		
		// Any failure, including a missing package, is printed and leaves versionCode at 0.
		try
		{
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
			
			versionCode = info.versionCode;
			
		}catch (Exception e){
			
			e.printStackTrace();
		}
		
		return versionCode;
	}

    public static Drawable getAppIcon(Context context, PackageInfo packageInfo)
    {
      return packageInfo.applicationInfo.loadIcon(context.getPackageManager());
    }

    /**
     * True for any existing path, whether a file or a directory.
     */
    public static Boolean fileExists(String path)
    {
      File file = new File(path);
      return Boolean.valueOf(file.exists());
    }

    public static String getStringResource(Context context, int resId)
    {
      return context.getResources().getString(resId);
    }

    public static void showToast(Context context, String message)
    {
      Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * A single non-numeric element throws NumberFormatException and no partial array is returned;
     * an empty input gives an empty array.
     */
    public static int[] parseIntArray(String[] values)
    {
      int[] result = new int[values.length];
      for (int i = 0; i < values.length; i++)
      {
        result[i] = Integer.parseInt(values[i]);
      }
      return result;
    }

    public static String getDeviceModel()
    {
      return Build.MODEL;
    }
    
    /**
     * DeviceIdentity.loadOrCreateDeviceId treats a null or empty result from here as missing and
     * falls back to a generated id.
     */
    public static String getDeviceId(Context context)
    {
      try
      {
        return ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
      }
      catch (SecurityException e)
      {
        // Current Android keeps the device id from apps.
        return null;
      }
    }
    
    public static String getAppLabel(Context context, String packageName)
    {
      // Starts as the package name, so a package that is not found or any other exception still
      // yields a usable label.
      String label = packageName;
      try
      {
        PackageManager packageManager = context.getPackageManager();
        try
        {
          PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
          if (packageInfo != null)
          {
            label = packageManager.getApplicationLabel(packageInfo.applicationInfo).toString();
          }
        }
        catch (PackageManager.NameNotFoundException e)
        {
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      return label;
    }
    
    /**
     * True only for null or length 0; a string of spaces such as " " counts as non-empty.
     */
    public static boolean isEmptyString(String value)
    {
      boolean flag = false;
      if (value == null)
        return true;
      int i = value.length();
      if (i == 0)
        flag = true;
      return flag;
    }
    
    /**
     * Returns null when the package is not installed, after printing the exception.
     */
    public static PackageInfo getPackageInfo(Context context, String packageName)
    {
      PackageInfo packageInfo = null;
      
      try
      {
        packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
      }
      catch (PackageManager.NameNotFoundException e)
      {
        e.printStackTrace();
      }

      return packageInfo;
    }


    public static String getDeviceBrand()
    {
      return Build.BRAND;
    }
    
    private static ArrayList getRunningAppProcesses(Context context)
    {
      ArrayList processes = null;

        ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);

        // An exception from the call or from the cast to ArrayList leaves processes null, and both
        // callers check for null before iterating.
        try
        {
          processes = (ArrayList)activityManager.getRunningAppProcesses();
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      
      return processes;
    }
    
    public static boolean isValidEmail(String value)
    {
      return value.matches("(\\w)+(\\.\\w+)*(@(\\w)+((\\.\\w{2,3}){1,3}))?");
    }
    
    public static String getAndroidVersion()
    {
      return Build.VERSION.RELEASE;
    }

  public static void killProcessByName(Context context, String processName)
  {
	  
    ArrayList processes = getRunningAppProcesses(context);
    
    if (processes != null)
    {
      // Every process whose name equals processName exactly is killed, not just the first.
      for (int i = 0; i < processes.size(); i++)
      {
        if (((ActivityManager.RunningAppProcessInfo)processes.get(i)).processName.equals(processName))
        {
          int pid = ((ActivityManager.RunningAppProcessInfo)processes.get(i)).pid;
          android.os.Process.killProcess(pid);
        }
      }
    }

  }

    public static boolean isValidPasswordLength(String value)
    {
      // Bounds are inclusive: "abc" fails and "abcd" passes, up to 32 characters.
      int length = value.length();
      return 4 <= length && length <= 32;
    }
    
      /**
       * Reads StoragePaths.serverUrl on each call, so a reassignment there is picked up
       * immediately.
       */
      public static String getBaseUrl()
      {
        return StoragePaths.serverUrl;
      }
      
      public static boolean isProcessRunning(Context context, String processName)
      {
        boolean flag = false;
        ArrayList processes = getRunningAppProcesses(context);
        
        if (processes != null)
        {
          // Returns on the first exact name match; a null process list or no match gives false.
          for (int i = 0; i < processes.size(); i++)
          {
            if (((ActivityManager.RunningAppProcessInfo)processes.get(i)).processName.equals(processName))
            {
              return true;
            }
          }
        }
     
        
        return flag;
      }


    public static boolean isValidUsernameLength(String value)
    {
      // Same inclusive check as the password length, but capped at 16 characters.
      int length = value.length();
      return 4 <= length && length <= 16;
    }
    
}

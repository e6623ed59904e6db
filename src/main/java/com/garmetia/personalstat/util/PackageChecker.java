/*
 * Lists every installed package and returns true on the first whose lowercased name equals
 * packageName exactly, so the argument must already be lowercase to match.
 */
package com.garmetia.personalstat.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

public final class PackageChecker {
	
	
    public static boolean isPackageInstalled(String packageName, Context context)
    {
      PackageManager pm = context.getPackageManager();

      List<PackageInfo> packages = pm.getInstalledPackages(0);
      for (PackageInfo info : packages)
      {
        if (info.packageName.toLowerCase().equals(packageName))
          return true;
      }
      return false;
    }
}

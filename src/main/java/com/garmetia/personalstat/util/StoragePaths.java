/*
 * Holds reassignable server and resource location strings. It also builds a download directory on
 * external storage, creating "Personal/" and then "download/" inside it as needed.
 */
package com.garmetia.personalstat.util;

import android.os.Environment;

import java.io.File;

public final class StoragePaths {

	
	public static String updateUrl = "http://updates.example/update.txt";
	public static String serverUrl = "http://203.0.113.10/";

	public static String resourcePath = "rl1/base/";
	
    private static Boolean ensureDirectory(String path)
    {
      File file = new File(path);
      boolean flag;
      // Returns true if the path already exists; otherwise it tries mkdirs and returns false,
      // whether or not the creation worked.
      if ((file.exists() == false) && (file.isDirectory() == false))
      {
        file.mkdirs();
        flag = false;
      }
      else
      {
        flag = true;
      }
      return Boolean.valueOf(flag);
    }

    public static String getDownloadDirectory()
    {
      // The returned path ends in "/", so callers can append a file name directly; the
      // ensureDirectory results are not checked here.
      String basePath = Environment.getExternalStorageDirectory() + "/Personal/";
      ensureDirectory(basePath);
      String downloadPath = basePath + "download/";
      ensureDirectory(downloadPath);
      return downloadPath;
    }

}

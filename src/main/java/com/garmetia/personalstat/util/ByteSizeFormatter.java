package com.garmetia.personalstat.util;

import com.garmetia.personalstat.common.DecimalFormatter;

public final class ByteSizeFormatter {
	
	/*
	 * Formats a kilobyte count with a fitting unit (KB, MB, GB or TB).
	 */
    public static String formatBytes(double l)
    {
    	String str = null;
    	double d = 1024.0D;
    	byte byte0 = 2;

    	int i;
      if ((l == 0.0D) || (l == -1.0D))
      {
        str = "-";
        return str;
      }
      i = byte0;
      while (((l / d) >= 1.0D) && (i < 5))
      {
        i++;
        l /= d;
      }
      StringBuilder stringbuilder = new StringBuilder().append(DecimalFormatter.formatDouble(l));
      switch (i)
      {
      case 3:
        str = "MB";
        break;
      case 4:
        str = "GB";
        break;
      case 5:
        str = "TB";
        break;
      default:
        str = "KB";
      }
      return stringbuilder.append(str).toString();
    }
}

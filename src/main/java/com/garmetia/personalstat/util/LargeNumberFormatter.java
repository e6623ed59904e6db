/*
 * Formats a value starting at unit M, stepping to G or T, with "-" for 0 or -1.
 */
package com.garmetia.personalstat.util;

import com.garmetia.personalstat.common.DecimalFormatter;

public final class LargeNumberFormatter {
	
    public static String formatLargeNumber(double value)
    {
      String str = "";
      int unitIndex = 2;
      if ((value == 0.0D) || (value == -1.0D))
      {
        str = "-";
        return str;
      }
    	  
      int base = 1000;
      // The loop tests against 1000 but divides by 1024. For example, 2048 passes once, becomes
      // 2.0 at index 3 and prints as "2G"; T is the highest unit.
      while (((value / base) >= 1.0D) && (unitIndex < 4))
      {
        unitIndex++;
        value /= 1024.0D;
      }
      StringBuilder builder = new StringBuilder().append(DecimalFormatter.formatDouble(value));
      switch (unitIndex)
      {
      case 3:
        str = "G";
        break;
      case 4:
        str = "T";
        break;
      default:
        str = "M";
      }
      return builder.append(str).toString();
    }
}

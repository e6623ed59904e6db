/*
 * Scales a size down by 1024 per step and appends the matching unit, with "-" for 0 or -1.
 */
package com.garmetia.personalstat.util;

import com.garmetia.personalstat.common.DecimalFormatter;

public final class ByteSizeFormatter {
	
	/*
	 * Formats a kilobyte count with a fitting unit (KB, MB, GB or TB).
	 */
    public static String formatBytes(double value)
    {
    	String str = null;
    	double base = 1024.0D;

    	int unitIndex;
      if ((value == 0.0D) || (value == -1.0D))
      {
        str = "-";
        return str;
      }
      unitIndex = 2;
      // Starts at KB (index 2) and steps up to TB at most; 1536 becomes 1.5 at index 3, giving
      // "1.5MB", and 2048 becomes 2.0, which formatDouble prints as "2MB".
      while (((value / base) >= 1.0D) && (unitIndex < 5))
      {
        unitIndex++;
        value /= base;
      }
      StringBuilder builder = new StringBuilder().append(DecimalFormatter.formatDouble(value));
      switch (unitIndex)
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
      return builder.append(str).toString();
    }
}

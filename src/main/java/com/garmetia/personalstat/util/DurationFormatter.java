/*
 * Turns a count of seconds given as a string into "HH:MM:SS", or "-" when it is under one second.
 */
package com.garmetia.personalstat.util;

public final class DurationFormatter {
    public static String formatDuration(String seconds)
    {
      
      // Fractions are truncated; "3725" gives 1 hour, 2 minutes and 5 seconds, which prints as
      // "01:02:05". A non-numeric string throws NumberFormatException.
      int hours = (int)(Double.parseDouble(seconds) / 60.0D / 60.0D);
      int minutes = (int)(Double.parseDouble(seconds) / 60.0D) % 60;
      int secs = (int)Double.parseDouble(seconds) % 60;
      if ((hours == 0) && (minutes == 0) && (secs == 0))
        return "-";
      
      StringBuilder stringBuilder = new StringBuilder();
      // The comma flag groups large hours, so 1234 hours prints as "1,234".
      stringBuilder.append(String.format("%1$,02d", new Object[] { Integer.valueOf(hours) }));
      stringBuilder.append(":");
      stringBuilder.append(String.format("%1$,02d", new Object[] { Integer.valueOf(minutes) }));
      stringBuilder.append(":");
      stringBuilder.append(String.format("%1$,02d", new Object[] { Integer.valueOf(secs) }));
      return stringBuilder.toString();
    }
}

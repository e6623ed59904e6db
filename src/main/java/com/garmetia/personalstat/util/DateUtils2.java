package com.garmetia.personalstat.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Day arithmetic in local time. A day is keyed by the millis of its midnight; log text uses
 * "yyyy-MM-dd HH:mm:ss".
 */
public final class DateUtils2 {
    private static final long DAY_MILLIS = 86400000L;

    public static long startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static long getDayStart(long time) {
        return startOfDay(time);
    }

    public static long toDayKey(long time) {
        return startOfDay(time);
    }

    /**
     * Midnight of the day daysAgo days before today: 0 is today, -1 tomorrow.
     */
    public static long getDayStart(int daysAgo) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startOfDay(System.currentTimeMillis()));
        calendar.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return calendar.getTimeInMillis();
    }

    public static long toTimestamp(int daysAgo) {
        return getDayStart(daysAgo);
    }

    /**
     * Whole days from the day of the second time to the day of the first.
     */
    public static int daysBetween(long time, long otherTime) {
        // Rounded, so a day of 23 or 25 hours still counts as one.
        return (int) Math.round((startOfDay(time) - startOfDay(otherTime)) / (double) DAY_MILLIS);
    }

    public static boolean isSameDay(long time, long otherTime) {
        return startOfDay(time) == startOfDay(otherTime);
    }

    /**
     * A missing date is no day: the calendar's unfilled cells carry none.
     */
    public static boolean isSameDay(Date date, Date otherDate) {
        return date != null && otherDate != null && isSameDay(date.getTime(), otherDate.getTime());
    }

    public static boolean isSamePeriod(long time, long otherTime) {
        return isSameDay(time, otherTime);
    }

    /**
     * Today at midnight.
     */
    public static Date getToday() {
        return new Date(startOfDay(System.currentTimeMillis()));
    }

    public static Date today() {
        return getToday();
    }

    public static Date currentDate() {
        return getToday();
    }

    public static Date getCurrentDate() {
        return getToday();
    }

    /**
     * The day keys of the given dates, in list order.
     */
    public static long[] toTimeArray(List dates) {
        long[] times = new long[dates.size()];
        for (int i = 0; i < times.length; i++) {
            times[i] = startOfDay(((Date) dates.get(i)).getTime());
        }
        return times;
    }

    public static long[] toTimestamps(List dates) {
        return toTimeArray(dates);
    }

    public static long[] convertDates(List dates) {
        return toTimeArray(dates);
    }

    /**
     * The day's label as stored in the statistics tables: the millis of its midnight.
     */
    public static String formatDate(long time) {
        return String.valueOf(startOfDay(time));
    }

    public static String formatTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    public static String format(long time) {
        return formatTime(time);
    }

    public static String formatDateTime(long time) {
        return formatTime(time);
    }

    public static String formatTimestamp(long time) {
        return formatTime(time);
    }

    public static String getCurrentTime() {
        return formatTime(System.currentTimeMillis());
    }
}

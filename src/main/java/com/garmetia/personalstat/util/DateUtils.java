/*
 * Calendar helpers working in local time with 1-based months. createDate and getCalendarDays take
 * a 1-based month and subtract 1 for Calendar. isAfterDay and isToday compare by calendar day
 * only, ignoring the time of day.
 */
package com.garmetia.personalstat.util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class DateUtils {
    /**
     * Calendar.MONTH is 0-based, so adding 1 gives 1 to 12.
     */
    public static int getCurrentMonth() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.MONTH) + 1;
    }

    public static String formatMonthDay(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("MM/dd");
        return format.format(date);
    }

    public static Date createDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // Time fields and milliseconds are cleared so the Date is exactly local midnight of that
        // day.
        calendar.set(year, month - 1, day, 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public static List getCalendarDays(int year, int month) {
        ArrayList days = new ArrayList();
        Calendar start = Calendar.getInstance();
        start.set(year, month - 1, 1, 0, 0, 0);
        start.set(Calendar.MILLISECOND, 0);
        Calendar end = Calendar.getInstance();
        end.set(year, month - 1, 1, 23, 59, 59);
        end.set(Calendar.MILLISECOND, 0);
        // Starting from 23:59:59 on day 1, adding a month and then subtracting a day lands on the
        // last day of the month at 23:59:59.
        end.add(Calendar.MONTH, 1);
        end.add(Calendar.DAY_OF_MONTH, -1);
        int startWeekday = start.get(Calendar.DAY_OF_WEEK);
        int endWeekday = end.get(Calendar.DAY_OF_WEEK);
        // Widen the month to whole weeks
        start.add(Calendar.DAY_OF_MONTH, -1 * (startWeekday - 1));
        end.add(Calendar.DAY_OF_MONTH, 7 - endWeekday);
        // Each entry is a midnight, and the last one added is Saturday 00:00 because it is still
        // before Saturday 23:59:59; the list always covers whole Sunday-to-Saturday weeks.
        while (start.before(end)) {
            days.add(start.getTime());
            start.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /**
     * Returns true only when today's calendar day is strictly later than targetDate's; the same
     * day gives false whatever the times.
     */
    public static boolean isAfterDay(Date today, Date targetDate) {
        int todayYear = today.getYear();
        int todayMonth = today.getMonth();
        int todayDay = today.getDate();


        int targetDateYear = targetDate.getYear();
        int targetDateMonth = targetDate.getMonth();
        int targetDateDay = targetDate.getDate();

        if(todayYear > targetDateYear)
            return true;

        if(todayYear < targetDateYear)
            return false;

        if(todayMonth > targetDateMonth)
            return true;

        if(todayMonth < targetDateMonth)
            return false;

        if(todayDay > targetDateDay){
            return true;
        }

        if(todayDay < targetDateDay){
            return false;
        }

        return false;
    }

    public static boolean isToday(Date date) {
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        int currentMonth = getCurrentMonth();
        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

        // Builds today's local midnight and leaves the comparison to DateUtils2.isSameDay.
        Date today = DateUtils.createDate(currentYear,currentMonth,currentDay);

        return DateUtils2.isSameDay(today, date);
    }

}

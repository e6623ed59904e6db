/*
 * Holds two static lookup tables for help screens, filled once when the class loads: seven title
 * string ids and twelve asset page paths. The paths come in two runs of six, plain pages then
 * calendar pages in the same feature order. So for i from 0 to 5, path i+6 is the calendar page
 * for path i; for example, index 2 is the charging page and index 8 its calendar page.
 */
package com.garmetia.personalstat.model;

import com.garmetia.personalstat.R;

public final class HelpConfig {
    public static final int[] titleStringIds;
    /**
     * Public and non-final, so any caller can swap the whole array for all users.
     */
    public static String[] helpUrls;

    static {
        titleStringIds = new int[]{R.string.fragment_function_screen_title_textView,
                R.string.fragment_function_app_run_title_textView,
                R.string.fragment_function_charging_title_textView,
                R.string.fragment_function_temperature_title_textView,
                R.string.fragment_function_network_title_textView,
                R.string.fragment_function_cpu_memory_title_textView,
                R.string.fragment_function_sort_app_run_title_textView};
        HelpConfig.helpUrls = new String[]{
                "file:///android_asset/help_function_screen.htm",
                "file:///android_asset/help_function_app_run.htm",
                "file:///android_asset/help_function_charging.htm",
                "file:///android_asset/help_function_temperature.htm",
                "file:///android_asset/help_function_network.htm",
                "file:///android_asset/help_function_cpu_memory.htm",
                "file:///android_asset/help_function_screen_calendar.htm",
                "file:///android_asset/help_function_app_run_calendar.htm",
                "file:///android_asset/help_function_charging_calendar.htm",
                "file:///android_asset/help_function_temperature_calendar.htm",
                "file:///android_asset/help_function_network_calendar.htm",
                "file:///android_asset/help_function_cpu_memory_calendar.htm"};
    }

    public HelpConfig() {
        super();
    }
}

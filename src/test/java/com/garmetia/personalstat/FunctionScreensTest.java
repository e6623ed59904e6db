/*
 * Opens the function screens under Robolectric the way the home screen does, after writing rows
 * into the database tables and config entries that the monitors fill, and compares the texts,
 * cells, list rows and chart points the screens then show. setUp clears the static database
 * connections and opens new ones for each test's Application, and tearDown destroys every screen a
 * test opened before closing the database. Screens are opened through open, which can mark the
 * help as already seen, and the statistics tab is reached through statistics and toLastMonth.
 * Tables, calendar cells, list rows and chart data are then read with row, cell, listRows and
 * points. Rows are dated relative to today's midnight or to days of last month, so the expected
 * values hold whatever day the tests run.
 */
package com.garmetia.personalstat;

import static com.garmetia.personalstat.Phone.idle;
import static com.garmetia.personalstat.Phone.texts;
import static com.garmetia.personalstat.Phone.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.BatteryManager;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.garmetia.personalstat.activity.AppCategoryListShowActivity;
import com.garmetia.personalstat.activity.FunctionActivity;
import com.garmetia.personalstat.activity.SwjTestActivity;
import com.garmetia.personalstat.db.CurrentInfoDatabase;
import com.garmetia.personalstat.db.PersonalStatDatabase;
import com.garmetia.personalstat.fragment.FunctionDataScrollFragment;
import com.garmetia.personalstat.stats.ConfigStore;
import com.garmetia.personalstat.util.DateUtils;
import com.garmetia.personalstat.util.DateUtils2;
import com.garmetia.personalstat.util.FirstRunMarker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Arrays;
import java.util.List;

/** The function screens as a user opens them, on rows put into the tables the monitors fill. */
@RunWith(RobolectricTestRunner.class)
public class FunctionScreensTest {
    /**
     * A day in milliseconds, used for whole-day steps such as yesterday (today - DAY).
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    private Application app;
    /**
     * Today's midnight, set again in setUp; the collect screens' rows are timed a second or two
     * after it, so they fall on today.
     */
    private long today;

    @Before
    public void setUp() {
        // Each test has its own Application, so connections left over from an earlier test would
        // point at a database that no longer exists.
        app = RuntimeEnvironment.getApplication();
        // the connections are static: each test opens its own application's databases, as the
        // app's start does before any screen
        ReflectionHelpers.setStaticField(PersonalStatDatabase.class, "helper", null);
        // Constructing the database object opens the connection again for this test's Application,
        // before any screen reads from it.
        new PersonalStatDatabase(app);
        ReflectionHelpers.setStaticField(CurrentInfoDatabase.class, "helper", null);
        ReflectionHelpers.setStaticField(CurrentInfoDatabase.class, "database", null);
        new CurrentInfoDatabase(app);
        // Rows stamped today + 1000 are one second past midnight, so they always count as today.
        today = DateUtils2.startOfDay(System.currentTimeMillis());
    }

    /** The screens a test opened; closing them stops their refresh timers. */
    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

    @After
    public void tearDown() {
        for (ActivityController<?> screen : opened) {
            // Screens are destroyed before the database is closed, so their timers stop before the
            // connection goes away.
            screen.pause().stop().destroy();
        }
        PersonalStatDatabase.close();
    }

    private static void sql(String sql, Object... args) {
        // Statements go straight to the app's own connection, so the screens read these rows
        // exactly as they read rows written by the monitors.
        PersonalStatDatabase.executeWithArgs(sql, args);
    }

    /** Opens the function screen as the home screen does. */
    private FragmentActivity open(int function, boolean helpSeen) {
        if (helpSeen) {
            // Marking the first run as done beforehand keeps the help mask from covering the
            // screen; the shell test opens with helpSeen false to see the mask.
            new FirstRunMarker(app).markShown();
        }
        Intent intent = new Intent(app, FunctionActivity.class).putExtra("function", function);
        // visible() gives the views a layout, which the chart height checks need.
        ActivityController<FunctionActivity> screen = Robolectric.buildActivity(FunctionActivity.class, intent).setup().visible();
        opened.add(screen);
        idle();
        return screen.get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }


    private static List<String> row(FragmentActivity activity, int id) {
        // Returns every text under the row in layout order: the row label first, then one text per
        // column.
        return texts(activity.findViewById(id));
    }

    private void install(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // nonLocalizedLabel is the label the package manager reports, so the screens show "Game"
        // instead of the package name.
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private void appRun(long day, String packageName, int times, int seconds) {
        // Rows written with one day's midnight count for that day; run_second is in seconds, so
        // 1800 shows as 00:30:00.
        sql("INSERT INTO data_app_run(date,package_name,run_times,run_second) VALUES(?,?,?,?)", day, packageName, times, seconds);
    }

    /**
     * The six calendar rows, which together cover every week a month can span.
     */
    private static final int[] ROWS = { R.id.fragment_function_stat_calendar_table_row1, R.id.fragment_function_stat_calendar_table_row2,
            R.id.fragment_function_stat_calendar_table_row3, R.id.fragment_function_stat_calendar_table_row4,
            R.id.fragment_function_stat_calendar_table_row5, R.id.fragment_function_stat_calendar_table_row6 };
    /**
     * Columns 0 to 6 are the days of a week, Sunday first, as the week tests read them; column 7
     * is the week's own cell.
     */
    private static final int[] COLUMNS = { R.id.fragment_function_stat_calendar_table_column0, R.id.fragment_function_stat_calendar_table_column1,
            R.id.fragment_function_stat_calendar_table_column2, R.id.fragment_function_stat_calendar_table_column3,
            R.id.fragment_function_stat_calendar_table_column4, R.id.fragment_function_stat_calendar_table_column5,
            R.id.fragment_function_stat_calendar_table_column6, R.id.fragment_function_stat_calendar_table_column7 };

    /** Switches to the statistics tab and gives the calendar. */
    private static View statistics(FragmentActivity activity) {
        // The statistics tab is page 1 of the pager, and the calendar fragment is looked up only
        // after the switch has been idled.
        activity.findViewById(R.id.fragment_function_viewpager_statistics_textView).performClick();
        idle();
        return calendar(activity);
    }

    /** The calendar cell of a day, or of its week with column 7; null when it is not shown. */
    private static View cell(View calendar, Date day, int column) {
        for (int row = 0; row < 6; row++) {
            for (int c = 0; c < 7; c++) {
                View view = calendar.findViewById(ROWS[row]).findViewById(COLUMNS[c]);
                // Each day cell carries its Date as its tag, so the match needs the exact instant
                // the calendar stored, not just the same day.
                if (day.equals(view.getTag())) {
                    // With column -1 the matching day cell itself is returned; with 7 it is the
                    // week cell of the same row, for example the 15th's week.
                    return calendar.findViewById(ROWS[row]).findViewById(COLUMNS[column < 0 ? c : column]);
                }
            }
        }
        // Null means the day is not in the 6 by 7 grid being shown, which lets a caller skip a day
        // from another month.
        return null;
    }

    /** Moves the calendar to last month. */
    private static void toLastMonth(View calendar) {
        // Pressing last month changes the calendar's month; idle applies the redraw before the
        // cells are searched.
        calendar.findViewById(R.id.fragment_function_stat_calendar_lastmonth_button).performClick();
        idle();
    }

    /** Opens the function's statistics tab on last month. */
    private FragmentActivity lastMonthOf(int function) {
        FragmentActivity activity = open(function, true);
        toLastMonth(statistics(activity));
        return activity;
    }

    private static View calendar(FragmentActivity activity) {
        // The calendar is a fragment inside the statistics tab, so its views are reached through
        // the fragment instead of the activity.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_function_stat_calendar_framelayout).getView();
    }

    /** Day n of last month, at midnight. */
    private static Date lastMonth(int n) {
        Calendar day = Calendar.getInstance();
        // Calendar.add rolls the year back from January, so in January this gives December of the
        // previous year.
        day.add(Calendar.MONTH, -1);
        // Calendar.MONTH is zero-based while createDate takes 1 to 12, hence the + 1.
        return DateUtils.createDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, n);
    }

    /** The category tables as the test screen's install button fills them from the raw scripts. */
    private void installedCategories() throws Exception {
        ActivityController<SwjTestActivity> screen = Robolectric.buildActivity(SwjTestActivity.class).setup();
        opened.add(screen);
        // The install runs in the background behind a progress dialog, so the category tables are
        // only ready once that dialog closes.
        screen.get().findViewById(R.id.activity_demo_install_category_db_button).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
        // The connection is opened again after the install, before the function screen is opened
        // on the filled tables.
        new PersonalStatDatabase(app);
    }

    /** The points a line chart view was given, series by series. */
    private static List<List<Double>> points(View chart) {
        // The chart view keeps its chart, and the chart its dataset, in fields read by reflection,
        // since the test checks the data given rather than pixels drawn.
        XYMultipleSeriesDataset dataset = ReflectionHelpers.getField(ReflectionHelpers.getField(chart, "chart"), "dataset");
        List<List<Double>> all = new ArrayList<List<Double>>();
        for (XYSeries series : dataset.series) {
            List<Double> ys = new ArrayList<Double>();
            for (double[] point : series.points) {
                // Only the y value is kept; x is the position, so list index 1 is the week's
                // second day, Monday.
                ys.add(point[1]);
            }
            all.add(ys);
        }
        return all;
    }

    /** The rows of the statistics list, each as its texts. */
    private static List<List<String>> listRows(FragmentActivity activity) {
        ListView list = (ListView) activity.findViewById(R.id.fragment_function_stat_app_listView);
        List<List<String>> rows = new ArrayList<List<String>>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row view is built from the adapter with no view to reuse, so rows can be read
            // even when the list has not laid them out.
            rows.add(texts(list.getAdapter().getView(i, null, list)));
        }
        return rows;
    }

    @Test
    public void shellShowsTitleTabsHelpAndTheFirstRunMask() throws Exception {
        // Function 4 is opened with helpSeen false, so the first-run mask shows.
        FragmentActivity activity = open(4, false);
        assertEquals("Network", text(activity.findViewById(android.R.id.content), R.id.fragment_function_title_textView));

        View mask = activity.findViewById(R.id.fragment_function_main_help_mask_layout);
        assertEquals(View.VISIBLE, mask.getVisibility());
        mask.performClick();
        // A single tap hides the mask and records the first run, so a later opening skips it.
        assertEquals(View.GONE, mask.getVisibility());
        assertFalse(new FirstRunMarker(app).isFirstRun());

        ViewPager pager = (ViewPager) activity.findViewById(R.id.fragment_function_viewpager);
        View helpButton = activity.findViewById(R.id.fragment_function_title_right_view_layout);
        assertEquals(Arrays.asList("Help"), texts(helpButton));
        helpButton.performClick();
        WebView help = (WebView) ShadowDialog.getLatestDialog().findViewById(R.id.fragment_webview_content_webview);
        // The help page follows the current tab: the collect tab's page here, the calendar's after
        // switching to statistics.
        assertEquals("file:///android_asset/help_function_network.htm", shadowOf(help).getLastLoadedUrl());
        // The help dialog's close button dismisses it, so the next help tap opens a new dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_horizontal_dialog_app_run_current_unit_close_button).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        activity.findViewById(R.id.fragment_function_viewpager_statistics_textView).performClick();
        idle();
        assertEquals(1, pager.getCurrentItem());
        pager.getAdapter();
        activity.findViewById(R.id.fragment_function_title_right_view_layout).performClick();
        help = (WebView) ShadowDialog.getLatestDialog().findViewById(R.id.fragment_webview_content_webview);
        assertEquals("file:///android_asset/help_function_network_calendar.htm", shadowOf(help).getLastLoadedUrl());

        activity.findViewById(R.id.fragment_function_viewpager_collect_textView).performClick();
        idle();
        assertEquals(0, pager.getCurrentItem());
        // The title bar acts as the back button and finishes the screen.
        activity.findViewById(R.id.fragment_function_title_relativelayout).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void screenCollectShowsTodaysScreenOnUnlockAndOffAndKeepsUp() throws Exception {
        // behaviour 1 screen on, 2 unlock, 0 off, as the screen monitor writes them
        for (int behaviour : new int[] { 1, 2, 1, 2, 2, 0 }) {
            sql("INSERT INTO data_screen_state(time,behaviour,interval_ms) VALUES(?,?,?)", today + 1000, behaviour, 0);
        }
        FragmentActivity activity = open(0, true);
        // The screen reads the table when it opens, before the extra row is inserted below.
        assertEquals(Arrays.asList("Total times", "2", "2", "0"), row(activity, R.id.fragment_function_data_day_table_row_3_1));
        // the table's timer picks up the next screen on
        sql("INSERT INTO data_screen_state(time,behaviour,interval_ms) VALUES(?,?,?)", today + 2000, 1, 0);
        // The extra screen-on row a second later is only seen through the table's refresh timer,
        // so waitFor polls until a count grows from 2 to 3.
        waitFor(() -> Arrays.asList("Total times", "3", "2", "0").equals(row(activity, R.id.fragment_function_data_day_table_row_3_1)));
        // a scroll page made without arguments, as a layout makes it, still comes up
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FunctionDataScrollFragment()).commit();
        idle();
    }

    @Test
    public void appRunCollectRanksTheLastDayByCountAndTime() {
        install("com.example.game", "Game");
        install("com.example.mail", "Mail");
        appRun(today, "com.example.game", 2, 1800);
        appRun(today, "com.example.mail", 5, 600);
        appRun(today - DAY, "com.example.mail", 1, 60);
        // no longer installed: in the table, not in the grid
        appRun(today, "com.example.gone", 9, 9000);
        FragmentActivity activity = open(1, true);
        // Names are ranked by run count (9, then 5 + 1, then 2); com.example.gone has no installed
        // label, so its package name is shown.
        assertEquals(Arrays.asList("App name", "com.example.gone", "Mail", "Game"), row(activity, R.id.fragment_function_data_day_table_row_3_1));
        // Totals include yesterday's row: Mail is 600 + 60 = 660 s = 00:11:00, and gone's 9000 s =
        // 02:30:00.
        assertEquals(Arrays.asList("Total time", "02:30:00", "00:11:00", "00:30:00"), row(activity, R.id.fragment_function_data_day_table_row_3_3));

        View first = activity.findViewById(R.id.fragment_function_data_app_run_column_1).findViewById(R.id.fragment_function_data_app_run_row_1);
        // The grid shows only installed apps, so its first cell is Game or Mail, never gone.
        assertEquals("NO.1", text(first, R.id.app_run_name_textView));
        // Switching the grid to time ranking puts Game (1800 s) ahead of Mail (660 s), so the
        // first cell opens Game.
        activity.findViewById(R.id.fragment_function_app_run_time_button).performClick();
        first.findViewById(R.id.app_run_unit_background_imageView).performClick();
        // Game: 1800 of the 2460 seconds run
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Game", text(dialog.getWindow().getDecorView(), R.id.custom_dialog_app_run_current_unit_title_textView));
        assertEquals("00:30:00", text(dialog.getWindow().getDecorView(), R.id.custom_dialog_app_run_current_unit_data_textView));
        // 1800 / 2460 = 0.7317, shown as 73%; the total is Game's 1800 plus Mail's 600 + 60,
        // without gone's 9000.
        assertEquals(Arrays.asList("Game", "App run total seconds", "00:30:00", "Share", "73%", "Close"), texts(dialog.getWindow().getDecorView()));
    }

    @Test
    public void chargingCollectShowsBatteryAndTodaysCharge() {
        ConfigStore.saveEntry(app, 50, "90");
        ConfigStore.saveEntry(app, 52, String.valueOf(BatteryManager.BATTERY_PLUGGED_AC));
        // an adapter charge from 40 to 90 that took an hour
        sql("INSERT INTO data_charging(time,event,plugged,level,available_second) VALUES(?,?,?,?,?)", today + 1000, 1, 1, 40, 0);
        sql("INSERT INTO data_charging(time,event,plugged,level,available_second) VALUES(?,?,?,?,?)", today + 2000, 0, 0, 90, 3600);
        FragmentActivity activity = open(2, true);
        // The battery text comes from the two config entries saved above, not from the rows.
        assertEquals("Charging (90%)", text(activity.getWindow().getDecorView(), R.id.fragment_function_data_charging_current_battery_textview));
        assertEquals(Arrays.asList("Charging times", "1", "-"), row(activity, R.id.fragment_function_data_day_table_row_2_1));
        assertEquals(Arrays.asList("Charging time", "01:00:00", "-"), row(activity, R.id.fragment_function_data_day_table_row_2_2));
        assertEquals(Arrays.asList("Level gained", "50", "-"), row(activity, R.id.fragment_function_data_day_table_row_2_3));
    }

    @Test
    public void temperatureCollectShowsTheThermometerAndTodaysTemperatures() {
        sql("INSERT INTO data_temperature(time,plugged,temperature,available_second) VALUES(?,?,?,?)", today + 1000, 2, 31.5, 60);
        sql("INSERT INTO data_temperature(time,plugged,temperature,available_second) VALUES(?,?,?,?)", today + 2000, 0, 45.0, 120);
        FragmentActivity activity = open(3, true);
        View root = activity.getWindow().getDecorView();
        // The current reading is the latest row, 45.0 at today + 2000, and whole degrees are shown
        // without a decimal.
        assertEquals("45℃", text(root, R.id.fragment_function_data_temperature_current_temperature_textview));
        assertEquals("Hot", text(root, R.id.fragment_function_data_temperature_current_temperature_remark_textview));
        int empty = app.getResources().getDimensionPixelSize(R.dimen.height_mercury_min);
        int full = app.getResources().getDimensionPixelSize(R.dimen.height_mercury_max);
        // The mercury height grows linearly from the minimum size: 45 of 70 steps of the range,
        // with one pixel of rounding allowed.
        assertEquals(empty + (full - empty) * 45 / 70,
                root.findViewById(R.id.fragment_function_data_temperature_current_mercury_imageview).getLayoutParams().height, 1);
        // Columns are AC, USB and unplugged; the USB reading (plugged 2) is 31.5 and the unplugged
        // one 45, while AC has no row and shows "-".
        assertEquals(Arrays.asList("Maximum temperature", "-", "31.5", "45"), row(activity, R.id.fragment_function_data_day_table_row_3_1));
    }

    @Test
    public void networkCollectShowsSpeedsAndTodaysTraffic() {
        // entries as the network monitor keeps them: type 2 (wifi), speeds and totals in KB
        String[][] entries = { { "40", "2" }, { "41", "2" }, { "42", "4" }, { "45", "2048" }, { "46", "4" }, { "47", "5000" } };
        for (String[] entry : entries) {
            // Config entries are stored as strings and parsed by the screen.
            ConfigStore.saveEntry(app, Integer.parseInt(entry[0]), entry[1]);
        }
        sql("INSERT INTO data_network(date,disconnect_second,monet_second,wifi_second,monet_upload,monet_download,wifi_upload,wifi_download) "
                + "VALUES(?,?,?,?,?,?,?,?)", today, 60, 120, 3600, 10, 20, 2048, 4096);
        FragmentActivity activity = open(4, true);
        View root = activity.getWindow().getDecorView();
        // The current upload speed of 2 KB is shown with a per-second unit.
        assertEquals("2KBps", text(root, R.id.fragment_function_current_upload_textview));
        assertEquals("00:00:05", text(root, R.id.fragment_function_connect_seconds_textview));
        // The total of 2048 KB from the entries reads as 2MB, while the table's 10 KB mobile
        // upload below stays in KB.
        assertEquals("2MB", text(root, R.id.fragment_function_total_upload_textview));
        // Columns are Wi-Fi, mobile and disconnected: 3600 s, 120 s and 60 s from the table row.
        assertEquals(Arrays.asList("Connected time", "01:00:00", "00:02:00", "00:01:00"), row(activity, R.id.fragment_function_data_day_table_row_3_1));
        // Uploads are 2048 KB on Wi-Fi and 10 KB on mobile; the disconnected column has no traffic
        // and shows "-".
        assertEquals(Arrays.asList("Upload", "2MB", "10KB", "-"), row(activity, R.id.fragment_function_data_day_table_row_3_2));
    }

    @Test
    public void cpuMemoryCollectShowsEachCoreMemoryAndTodaysLevels() {
        // two cores at 500 and 1500 of 2000, 3000000 of 4000000 KB memory used
        String[][] entries = { { "3", "2" }, { "10", "2000" }, { "11", "2000" }, { "20", "500" }, { "21", "1500" },
                { "30", "4000000" }, { "31", "3000000" } };
        for (String[] entry : entries) {
            // Each core's entries are read by the screen as strings and parsed.
            ConfigStore.saveEntry(app, Integer.parseInt(entry[0]), entry[1]);
        }
        sql("INSERT INTO data_cpu_memory(date,cpu_level_1,cpu_level_2,memory_level_1,memory_level_2) VALUES(?,?,?,?,?)", today, 60, 60, 30, 0);
        FragmentActivity activity = open(5, true);
        View root = activity.getWindow().getDecorView();
        assertEquals("25%", text(root, R.id.fragment_function_part_2_1_level_percentage_textview));
        assertEquals("Moderate", text(root, R.id.fragment_function_part_2_2_level_name_textview));
        // The core count shown comes from entry 3.
        assertEquals("CPU(2 cores)", text(root, R.id.fragment_function_cpu_model_name_textView));
        assertEquals("\n50%", text(root, R.id.fragment_function_cpu_model_ghz_textView));
        // The CPU column is 60 + 60 = 120 s = 00:02:00 and the memory column 30 + 0 = 30 s, from
        // the inserted day row.
        assertEquals(Arrays.asList("Idle time", "00:02:00", "00:00:30"), row(activity, R.id.fragment_function_data_day_table_row_2_1));
    }

    @Test
    public void categoryCollectTakesRunsThatHaveNoSecondsYet() throws Exception {
        // Categories are only known after the install; without it the runs below would have no
        // category.
        installedCategories();
        appRun(today, "com.android.mms", 3, 0);
        FragmentActivity activity = open(6, true);
        // A run with 0 seconds still adds its 3 runs to the day, so the category is counted before
        // any run time is recorded.
        assertEquals(Arrays.asList("Total times", "3", "-", "-"), row(activity, R.id.fragment_function_data_day_table_row_3_2));
    }

    @Test
    public void categoryCollectRanksTodaysCategoriesAndOpensOne() throws Exception {
        installedCategories();
        appRun(today, "com.android.chrome", 6, 60);
        appRun(today, "com.android.mms", 3, 600);
        appRun(today, "com.garmetia.personalstat", 1, 30);
        // Yesterday's row for chrome is left out of today's counts, so Browser shows 6 rather than
        // 10.
        appRun(today - DAY, "com.android.chrome", 4, 40);
        FragmentActivity activity = open(6, true);
        // The table ranks by seconds: Chat 600, Browser 60, Tools 30, while the counts in the next
        // row stay in that order.
        assertEquals(Arrays.asList("App category", "Chat", "Browser", "Tools"), row(activity, R.id.fragment_function_data_day_table_row_3_1));
        assertEquals(Arrays.asList("Total times", "3", "6", "1"), row(activity, R.id.fragment_function_data_day_table_row_3_2));
        // the first is the middle bar, the second left of it
        View first = activity.findViewById(R.id.fragment_function_data_sort_app_run_current_flag_2);
        // The bars rank by runs, so the middle bar is Browser with 6.
        assertEquals("6 times", text(first, R.id.flag_textview));
        // Long labels are split onto two lines after the first two letters.
        assertEquals("Br\nowser", text(activity.findViewById(R.id.fragment_function_data_app_information_row3),
                R.id.fragment_function_data_app_information_label_textview));
        // After switching to seconds the bars and rows rank by time, so the middle bar and row 3
        // now hold Chat.
        activity.findViewById(R.id.fragment_function_sort_app_seconds_button).performClick();
        assertEquals("600 s", text(first, R.id.flag_textview));
        activity.findViewById(R.id.fragment_function_data_app_information_row3).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppCategoryListShowActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Chat", intent.getStringExtra("title"));
        // Opening from the collect tab passes mode 1 and the category's title.
        assertEquals(1, intent.getIntExtra("mode", -1));
    }

    @Test
    public void calendarPicksDaysWeeksAndMonthsButNotTheFuture() throws Exception {
        FragmentActivity activity = open(0, true);
        View calendar = statistics(activity);
        TextView title = (TextView) calendar.findViewById(R.id.fragment_function_stat_calendar_date_textView);
        Calendar now = Calendar.getInstance();
        // The title starts on today as month/day, with the month 1-based.
        assertEquals((now.get(Calendar.MONTH) + 1) + "/" + now.get(Calendar.DAY_OF_MONTH), title.getText().toString());
        calendar.findViewById(R.id.fragment_function_stat_calendar_nextmonth_button).performClick();
        assertEquals("That month has not come yet", ShadowToast.getTextOfLatestToast());
        // Noon tomorrow is only found if the grid has a cell tagged with that exact Date; when
        // none is found the future-day check is skipped.
        View tomorrow = cell(calendar, new Date(today + DAY + DAY / 2), -1);
        if (tomorrow != null) {
            tomorrow.performClick();
            assertEquals("That day has not come yet", ShadowToast.getTextOfLatestToast());
        }

        toLastMonth(calendar);
        Date day = lastMonth(15);
        // The month before January is December, which MONTH alone would give as 0.
        int month = now.get(Calendar.MONTH) == 0 ? 12 : now.get(Calendar.MONTH);
        assertEquals(month + "/1", title.getText().toString());
        // The 15th is used because every month has one and it is always in the grid of its own
        // month.
        cell(calendar, day, -1).performClick();
        idle();
        assertEquals(month + "/15", title.getText().toString());
        // Picking a day shows the day report frame, and picking a week below hides it in favour of
        // the line chart.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fragment_function_stat_day_framelayout).getVisibility());

        cell(calendar, day, 7).performClick();
        idle();
        // The week title starts with the month followed by " week " and the week's number.
        assertTrue(title.getText().toString().startsWith(month + "/ week "));
        assertEquals(View.GONE, activity.findViewById(R.id.fragment_function_stat_day_framelayout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fragment_function_stat_line_chart_framelayout).getVisibility());

        calendar.findViewById(R.id.fragment_function_stat_calendar_month_button).performClick();
        idle();
        // Month view drops the day from the title; the record title appears asynchronously, hence
        // the wait.
        assertEquals(month + "/", title.getText().toString());
        waitFor(() -> "Month record".equals(text(activity.getWindow().getDecorView(), R.id.fragment_function_stat_data_title_textView_1)));
        // from this month a year ago the next month can be shown
        for (int i = 1; i < 12; i++) {
            toLastMonth(calendar);
        }
        calendar.findViewById(R.id.fragment_function_stat_calendar_nextmonth_button).performClick();
        idle();
        // The next month is one past the current one, wrapping in December: for example with MONTH
        // 11, (11 + 1) % 12 + 1 gives 1.
        assertEquals((now.get(Calendar.MONTH) + 1) % 12 + 1 + "/1", title.getText().toString());
    }

    @Test
    public void dayReportShowsTheDaysTemperatures() throws Exception {
        FragmentActivity activity = lastMonthOf(3);
        View calendar = calendar(activity);
        Date day = lastMonth(15);
        // The row is inserted after the screen is open; clicking the day makes the screen read it
        // then.
        sql("INSERT INTO stat_temperature(date,ac_max_temperature,usb_max_temperature,none_max_temperature,ac_min_temperature) "
                + "VALUES(?,?,?,?,?)", day.getTime(), 40.0, 35.5, 30.0, 25.0);
        cell(calendar, day, -1).performClick();
        // AC, USB and unplugged maxima are 40, 35.5 and 30; whole values lose their decimals.
        waitFor(() -> Arrays.asList("Maximum temperature", "40", "35.5", "30").equals(row(activity, R.id.fragment_function_stat_day_table_row_3_1)));
        // Only the AC minimum was inserted; columns without a value show 0 here, not "-".
        assertEquals(Arrays.asList("Minimum temperature", "25", "0", "0"), row(activity, R.id.fragment_function_stat_day_table_row_3_2));
    }

    @Test
    public void weekAndMonthTablesAddUpTheDays() throws Exception {
        FragmentActivity activity = lastMonthOf(2);
        View calendar = calendar(activity);
        Date day = lastMonth(15);
        // the Sunday and Saturday of that week, and the 1st
        View week = cell(calendar, day, 7);
        ViewGroup row = (ViewGroup) week.getParent();
        // The row's first and seventh children are the week's Sunday and Saturday, whose Date tags
        // give the exact stored dates.
        long sunday = ((Date) row.getChildAt(0).getTag()).getTime();
        long saturday = ((Date) row.getChildAt(6).getTag()).getTime();
        String insert = "INSERT INTO stat_charging(date,ac_times,ac_charging_second,ac_level,usb_times) VALUES(?,?,?,?,?)";
        sql(insert, sunday, 1, 600, 20, 0);
        sql(insert, saturday, 2, 1200, 30, 1);
        // The 1st lies outside the 15th's week, so it counts toward the month but not the week.
        sql(insert, lastMonth(1).getTime(), 1, 0, 10, 0);
        cell(calendar, day, 7).performClick();
        // Week sums: AC times 1 + 2 = 3 and USB 0 + 1 = 1; the seconds are 600 + 1200 = 1800 =
        // 00:30:00.
        waitFor(() -> Arrays.asList("Charging times", "3", "1").equals(row(activity, R.id.fragment_function_stat_data_table_row_2_1)));
        assertEquals("Week total", text(activity.getWindow().getDecorView(), R.id.fragment_function_stat_data_title_textView_1));
        assertEquals(Arrays.asList("Charging time", "00:30:00", "-"), row(activity, R.id.fragment_function_stat_data_table_row_2_2));
        // The second title switches from totals to the per-day view: the level of 20 + 30 = 50
        // over the two days gives 25.
        activity.findViewById(R.id.fragment_function_stat_data_title_textView_2).performClick();
        assertEquals(Arrays.asList("Level gained", "25", "0"), row(activity, R.id.fragment_function_stat_data_table_row_2_3));

        calendar.findViewById(R.id.fragment_function_stat_calendar_month_button).performClick();
        // The month adds the 1st's AC charge: 3 + 1 = 4, and USB stays at 1.
        waitFor(() -> Arrays.asList("Charging times", "4", "1").equals(row(activity, R.id.fragment_function_stat_data_table_row_2_1)));
        assertEquals("Month total", text(activity.getWindow().getDecorView(), R.id.fragment_function_stat_data_title_textView_1));
    }

    @Test
    public void lineChartsDrawEachDayOfTheWeek() throws Exception {
        FragmentActivity activity = lastMonthOf(0);
        View calendar = calendar(activity);
        Date day = lastMonth(15);
        ViewGroup row = (ViewGroup) cell(calendar, day, 7).getParent();
        // Child 1 of the week row is Monday, which becomes point 1 of each series.
        long monday = ((Date) row.getChildAt(1).getTag()).getTime();
        sql("INSERT INTO stat_screen_state(date,wake_times,unlock_times,lock_times,wake_ms,unlock_ms,lock_ms) VALUES(?,?,?,?,?,?,?)",
                monday, 4, 3, 5, 7200, 60, 600);
        // The time is taken before the click so the check below can show that clicking, idling and
        // the 300 ms sleep do not wait for the chart.
        long start = System.nanoTime();
        cell(calendar, day, 7).performClick();
        idle();
        Thread.sleep(300);
        idle();
        // the new chart waits off the UI thread, which stays free meanwhile
        assertTrue(System.nanoTime() - start < 1_300_000_000L);
        waitFor(() -> ((ViewGroup) activity.findViewById(R.id.fragment_function_stat_line_chart_relativeLayout)).getChildCount() == 1);
        ViewGroup chart = (ViewGroup) activity.findViewById(R.id.fragment_function_stat_line_chart_relativeLayout);
        List<List<Double>> times = points(chart.getChildAt(0));
        // Series 0 is screen-on times and series 1 unlock times, 4 and 3 on Monday, with zeros for
        // days that have no row.
        assertEquals(Arrays.asList(0.0, 4.0, 0.0, 0.0, 0.0, 0.0, 0.0), times.get(0));
        assertEquals(Arrays.asList(0.0, 3.0, 0.0, 0.0, 0.0, 0.0, 0.0), times.get(1));
        assertEquals("Unit: times", text(activity.getWindow().getDecorView(), R.id.fragment_function_stat_line_chart_legend_textview));
        activity.findViewById(R.id.fragment_function_stat_line_chart_title_textView_2).performClick();
        // seconds on, unlocked and off, in hours as the longest is two
        assertEquals(Arrays.asList(0.0, 2.0, 0.0, 0.0, 0.0, 0.0, 0.0), points(chart.getChildAt(0)).get(0));
        assertEquals(600 / 3600.0, points(chart.getChildAt(0)).get(2).get(1), 1e-9);
        assertEquals("Unit: hours", text(activity.getWindow().getDecorView(), R.id.fragment_function_stat_line_chart_legend_textview));
    }

    @Test
    public void appListRanksTheWeeksAppsAndChartsOne() throws Exception {
        install("com.example.game", "Game");
        install("com.example.mail", "Mail");
        FragmentActivity activity = lastMonthOf(1);
        View calendar = calendar(activity);
        Date day = lastMonth(15);
        ViewGroup week = (ViewGroup) cell(calendar, day, 7).getParent();
        // Monday and Tuesday are children 1 and 2 of the 15th's week row.
        long monday = ((Date) week.getChildAt(1).getTag()).getTime();
        long tuesday = ((Date) week.getChildAt(2).getTag()).getTime();
        appRun(monday, "com.example.game", 2, 1800);
        appRun(tuesday, "com.example.game", 1, 600);
        appRun(monday, "com.example.mail", 5, 60);
        appRun(tuesday, "com.example.gone", 9, 9000);
        cell(calendar, day, 7).performClick();
        waitFor(() -> listRows(activity).size() == 2);
        // shares of all 17 runs, the uninstalled app's included
        assertEquals(Arrays.asList("1", "Mail", "5", "29.4%"), listRows(activity).get(0));
        assertEquals(Arrays.asList("2", "Game", "3", "17.6%"), listRows(activity).get(1));

        activity.findViewById(R.id.fragment_function_stat_app_title_textView_2).performClick();
        waitFor(() -> "Game".equals(listRows(activity).get(0).get(1)));
        // Game's 1800 + 600 = 2400 s reads as 00:40:00; its share is 2400 of all 11460 seconds,
        // 20.9%.
        assertEquals(Arrays.asList("1", "Game", "00:40:00", "20.9%"), listRows(activity).get(0));

        ListView list = (ListView) activity.findViewById(R.id.fragment_function_stat_app_listView);
        // Clicking the first row opens a dialog with that app's daily chart.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("Game", text(dialog, R.id.custom_dialog_app_run_current_unit_title_textView));
        ViewGroup chart = (ViewGroup) dialog.findViewById(R.id.custom_dialog_app_run_list_view_item_click_linearlayout);
        // minutes run each day of the week
        assertEquals(Arrays.asList(0.0, 30.0, 10.0, 0.0, 0.0, 0.0, 0.0), points(chart.getChildAt(0)).get(0));
        assertEquals(Arrays.asList("Game", "Unit: minutes", "Close"), texts(dialog));
    }

    @Test
    public void categoryListRanksTodaysCategoriesAndOpensTheirApps() throws Exception {
        installedCategories();
        install("com.android.chrome", "Chrome");
        appRun(today, "com.android.chrome", 6, 60);
        appRun(today, "com.android.mms", 3, 600);
        appRun(today, "com.garmetia.personalstat", 1, 30);
        FragmentActivity activity = open(6, true);
        // the week of today, whose categories the screen charts by day
        cell(statistics(activity), new Date(today), 7).performClick();
        waitFor(() -> listRows(activity).size() == 3);
        // Ranked by runs out of 10: Browser 6 is 60% and Tools 1 is 10%, in third place behind
        // Chat's 3.
        assertEquals(Arrays.asList("1", "Br\nowser", "Browser", "6", "60%"), listRows(activity).get(0));
        assertEquals(Arrays.asList("3", "To\nols", "Tools", "1", "10%"), listRows(activity).get(2));

        ListView list = (ListView) activity.findViewById(R.id.fragment_function_stat_app_listView);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The started intent is launched by hand, so the category screen gets the title and mode
        // the list passed.
        FragmentActivity apps = Robolectric.buildActivity(AppCategoryListShowActivity.class, intent).setup().visible().get();
        idle();
        assertEquals("Browser", text(apps.getWindow().getDecorView(), R.id.fragment_function_title_textView));
        // Only the installed Chrome is listed, with its 6 of the 10 runs, 60%.
        assertEquals(Arrays.asList(Arrays.asList("1", "Chrome", "6", "60%")), listRows(apps));
        ViewGroup chart = (ViewGroup) apps.findViewById(R.id.app_category_list_show_line_chart_relativeLayout);
        // The chart must have been laid out with a height, not just added empty.
        assertTrue(chart.getChildAt(0).getHeight() > 0);
    }
}

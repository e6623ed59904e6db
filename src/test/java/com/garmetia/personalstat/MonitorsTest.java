/*
 * Robolectric tests that start each monitoring service the way start-up does, feed it simulated
 * battery, screen, network, memory and process state, and then check the rows, config entries and
 * daily roll-up records that result. The start helper builds and starts a service and drains the
 * main looper. The tick helper advances the paused looper clock by one second so the services'
 * delayed work runs, and battery sends a battery-changed broadcast. The rows helper reads a query
 * as comma-joined strings, and await retries that read because some writes arrive from another
 * thread. Each test shortens DelayConfig.shortDelay first and closes the static database handle
 * afterwards.
 */
package com.garmetia.personalstat;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.PowerManager;

import com.garmetia.personalstat.broadcast.PowerReceiverRegistrar;
import com.garmetia.personalstat.common.DelayConfig;
import com.garmetia.personalstat.dao.NetworkDao;
import com.garmetia.personalstat.dao.SqliteAppRunDao;
import com.garmetia.personalstat.dao.SqliteCategoryTagDao;
import com.garmetia.personalstat.db.PersonalStatDatabase;
import com.garmetia.personalstat.facade.ChargingStatFacade;
import com.garmetia.personalstat.facade.NetworkFacade;
import com.garmetia.personalstat.facade.TemperatureStatFacade;
import com.garmetia.personalstat.facade.AppRunFacade;
import com.garmetia.personalstat.facade.ScreenStateStatFacade;
import com.garmetia.personalstat.model.AppRunRecord;
import com.garmetia.personalstat.model.DeviceStatRecord;
import com.garmetia.personalstat.model.MetricRecord;
import com.garmetia.personalstat.model.ReportSettings;
import com.garmetia.personalstat.model.StatRecord;
import com.garmetia.personalstat.model.TrafficSnapshot;
import com.garmetia.personalstat.service.MonitorAliveService;
import com.garmetia.personalstat.service.MonitorCPUMemoryService;
import com.garmetia.personalstat.service.MonitorChargingService;
import com.garmetia.personalstat.service.MonitorControlService;
import com.garmetia.personalstat.service.MonitorNetworkService;
import com.garmetia.personalstat.service.MonitorScreenService;
import com.garmetia.personalstat.service.MonitorTemperatureService;
import com.garmetia.personalstat.stats.ChargeStats;
import com.garmetia.personalstat.stats.TemperatureTracker;
import com.garmetia.personalstat.stats.ConfigStore;
import com.garmetia.personalstat.stats.StatCalculator;
import com.garmetia.personalstat.stats.StatTableBuilder;
import com.garmetia.personalstat.util.DateUtils2;
import com.garmetia.personalstat.util.PreferenceStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowTrafficStats;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each monitor, started as the app's start-up starts it, fed what a device gives. */
@RunWith(RobolectricTestRunner.class)
public class MonitorsTest {
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms; yesterday subtracts exactly this from stored
     * timestamps.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The field is static and shared across the process, so it is set again before every test
        // rather than relied on from an earlier one.
        DelayConfig.shortDelay = 10;
    }

    @After
    public void tearDown() {
        // Closes the static handle so no test sees another's open connection; rows reopens it on
        // demand.
        PersonalStatDatabase.close();
    }

    private void start(Class<? extends Service> service) {
        // The start_mode extra is 0, as start-up sends it; startCommand passes flags 0 and start
        // id 1.
        Robolectric.buildService(service, new Intent(app, service).putExtra("start_mode", 0))
                .create().startCommand(0, 1);
        // Idle runs only work already due on the main looper; it does not move the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** One more second of the services' ticks. */
    private void tick() {
        // idleFor moves the looper clock forward one second and runs every delayed post that falls
        // due; the idle after it runs what those posts queued with no delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The battery state a device sends a just registered receiver. */
    private void battery(int level, int status, int plugged, int temperature) {
        // Scale is fixed at 100, so level reads as a percentage; temperature is in tenths of a
        // degree, so 315 becomes 31.5.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, status).putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, temperature));
        // Receivers registered on the main thread get the broadcast only when the looper is
        // drained.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The rows of a query, each as its columns joined by commas. */
    private List<String> rows(String sql) {
        // Built only for its side effect on the static handle that query uses, so a read works
        // even after tearDown has closed it.
        new PersonalStatDatabase(app);
        List<String> rows = new ArrayList<String>();
        Cursor cursor = PersonalStatDatabase.query(sql);
        // There is no moveToFirst, so this relies on query returning the cursor already on its
        // first row; an empty result must already be after the last row.
        for (; !cursor.isAfterLast(); cursor.moveToNext()) {
            StringBuilder row = new StringBuilder();
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                // A null column appends as the text "null"; a row (1, 1, 40) becomes "1,1,40".
                row.append(i == 0 ? "" : ",").append(cursor.getString(i));
            }
            rows.add(row.toString());
        }
        cursor.close();
        return rows;
    }

    /** Idles the main looper until the query gives the expected rows (DelayedCheckTask runs on a thread). */
    private void await(String sql, String... expected) throws InterruptedException {
        // Up to 200 tries of 20 ms, about four seconds. Each retry drains the looper so results
        // posted back from the worker thread land before the next read.
        for (int i = 0; i < 200 && !rows(sql).equals(Arrays.asList(expected)); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Repeats the read as an assertion so a timeout fails with the actual rows shown.
        assertEquals(Arrays.asList(expected), rows(sql));
    }

    private String entry(int key) {
        return ConfigStore.getEntry(key, app).getTitle();
    }

    /** Moves every row of a data table one day back, as if recorded yesterday. */
    private Date yesterday(String table, String column) {
        // Shifts every row of the table in place. The returned date is the start of the previous
        // day, the key the roll-up records are looked up by.
        PersonalStatDatabase.executeSql("UPDATE " + table + " SET " + column + "=" + column + "-" + DAY);
        return new Date(DateUtils2.startOfDay(System.currentTimeMillis() - DAY));
    }

    /** One charge as a device reports it: plugged in at from, at to a second later, then unplugged. */
    private void charge(int plugged, int from, int to) throws InterruptedException {
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        // Status charging with the plug type comes after the connect broadcast, as a device sends
        // them.
        battery(from, BatteryManager.BATTERY_STATUS_CHARGING, plugged, 300);
        // A real sleep, since idling the looper moves only its own clock and not wall time. This
        // lets the session span over a second, which the available_second>0 and seconds>=1 checks
        // need.
        Thread.sleep(1100);
        tick();
        battery(to, BatteryManager.BATTERY_STATUS_FULL, plugged, 300);
        tick();
        // Plugged 0 with status discharging marks the unplugged state before the disconnect
        // broadcast arrives.
        battery(to, BatteryManager.BATTERY_STATUS_DISCHARGING, 0, 300);
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        // later broadcasts while unplugged add nothing
        tick();
        battery(to, BatteryManager.BATTERY_STATUS_DISCHARGING, 0, 300);
    }

    @Test
    public void chargingRecordsEachSessionAndRollsUpTheDay() throws Exception {
        // The connect and disconnect receivers are registered apart from the service, so both are
        // set up before it starts.
        PowerReceiverRegistrar.registerConnected(app);
        PowerReceiverRegistrar.registerDisconnected(app);
        start(MonitorChargingService.class);
        charge(BatteryManager.BATTERY_PLUGGED_AC, 40, 90);
        // Config entries 54 and 51, read after the first charge, hold "0" and the discharging
        // status code.
        assertEquals("0", entry(54));
        assertEquals(String.valueOf(BatteryManager.BATTERY_STATUS_DISCHARGING), entry(51));
        charge(BatteryManager.BATTERY_PLUGGED_USB, 50, 60);
        charge(BatteryManager.BATTERY_PLUGGED_AC, 60, 70);
        // Each charge gives one connect row (event 1, plug type, starting level) and one
        // disconnect row (event 0, plug 0, final level). The plug type is 1 for AC and 2 for USB,
        // matching BatteryManager's constants.
        await("SELECT event,plugged,level FROM data_charging",
                "1,1,40", "0,0,90", "1,2,50", "0,0,60", "1,1,60", "0,0,70");
        assertEquals(3, rows("SELECT * FROM data_charging WHERE event=0 AND available_second>0").size());
        // Adapter: two charges that gained 60 points; USB: one that gained 10.
        String[][] cells = ChargeStats.buildChargingTable(app).getCells();
        // Row 0 holds session counts, row 1 durations that must not be the "-" placeholder, and
        // row 2 points gained. For AC that is (90 − 40) + (70 − 60) = 60.
        assertEquals(Arrays.asList("2", "1"), Arrays.asList(cells[0]));
        assertTrue(!cells[1][0].equals("-") && !cells[1][1].equals("-"));
        assertEquals(Arrays.asList("60", "10"), Arrays.asList(cells[2]));

        Date day = yesterday("data_charging", "time");
        // The roll-up reads the rows now dated yesterday, and the final check expects them to be
        // deleted afterwards.
        ChargeStats.recordDailyStats(app);
        ReportSettings stat = new ChargingStatFacade(app).findByDate(day);
        assertEquals(Integer.valueOf(2), stat.getAdapterChargingTimes());
        assertEquals(Integer.valueOf(60), stat.getAdapterChargingLevel());
        // Two AC sessions, each held over a second by the sleep in charge, give at least 2
        // seconds.
        assertTrue(stat.getAdapterChargingSeconds() >= 2);
        assertEquals(Integer.valueOf(1), stat.getUsbChargingTimes());
        assertEquals(Integer.valueOf(10), stat.getUsbChargingLevel());
        assertTrue(stat.getUsbChargingSeconds() >= 1);
        assertEquals(0, rows("SELECT * FROM data_charging").size());
    }

    @Test
    public void temperatureRecordsSamplesAndRollsUpTheDay() {
        start(MonitorTemperatureService.class);
        battery(50, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_USB, 315);
        tick();
        battery(50, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_USB, 315);
        tick();
        // Unplugged and hotter: plug 0 at 402 tenths, that is 40.2.
        battery(50, BatteryManager.BATTERY_STATUS_DISCHARGING, 0, 402);
        // The unchanged second USB sample merges into the first row.
        assertEquals(Arrays.asList("2,31.5", "0,40.2"), rows("SELECT plugged,temperature FROM data_temperature"));
        assertEquals(40.2, TemperatureTracker.getLatestTemperature(app), 0);
        // Row 0 of the chart data, checked cell by cell against the two recorded temperatures.
        assertEquals(Arrays.asList("-", "31.5", "40.2"), Arrays.asList(StatCalculator.buildChartData(app).getCells()[0]));

        Date day = yesterday("data_temperature", "time");
        StatCalculator.saveDailyStats(app);
        MetricRecord stat = new TemperatureStatFacade(app).findByDate(day);
        // With one USB row and one unplugged row, each maximum and minimum is that row's own
        // value.
        assertEquals(31.5, stat.getUsbMaxTemperature(), 0);
        assertEquals(40.2, stat.getNotChargingMinTemperature(), 0);
        assertEquals(0, rows("SELECT * FROM data_temperature").size());
    }

    @Test
    public void screenRecordsOnOffUnlockAndRollsUpTheDay() {
        start(MonitorScreenService.class);
        // Every call shifts all rows back, so the first ON ends up 60 + 300 = 360 s old and the
        // OFF 300 s old. The gaps between consecutive rows are therefore 60 s on and 300 s off.
        screen(Intent.ACTION_SCREEN_ON, 60);
        screen(Intent.ACTION_SCREEN_OFF, 300);
        screen(Intent.ACTION_SCREEN_ON, 0);
        screen(Intent.ACTION_USER_PRESENT, 0);
        // The behaviour codes come out as 1 for screen on, 0 for off and 2 for user present.
        assertEquals(Arrays.asList("1", "0", "1", "2"), rows("SELECT behaviour FROM data_screen_state"));

        Date day = yesterday("data_screen_state", "time");
        // saveMissingDays is what rolls up the screen rows moved to yesterday; the last check
        // expects the table emptied.
        StatTableBuilder.saveMissingDays(app);
        StatRecord stat = new ScreenStateStatFacade(app).findByDate(day);
        // On twice, off once, unlocked once; on for 60 seconds, off for 300.
        assertEquals(Arrays.asList(2, 1, 1, 60, 300), Arrays.asList(stat.getScreenOnTimes(), stat.getScreenOffTimes(),
                stat.getUnlockTimes(), stat.getScreenOnSeconds(), stat.getScreenOffSeconds()));
        assertEquals(0, rows("SELECT * FROM data_screen_state").size());
    }

    /** A screen broadcast, then the screen stays so for the given seconds (the rows move back). */
    private void screen(String action, int seconds) {
        app.sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
        // Moving every row, not only the newest, keeps each earlier gap intact while the newest
        // row ages by the given seconds.
        PersonalStatDatabase.executeSql("UPDATE data_screen_state SET time=time-" + seconds * 1000);
    }

    @Test
    public void networkAddsEachSecondsTrafficToTheDay() {
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // Sets the field directly so the network reports the type name WIFI.
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        // Starting totals are 10 KiB sent and 20 KiB received; only later growth should be
        // counted.
        ShadowTrafficStats.setTotalTxBytes(10240);
        ShadowTrafficStats.setTotalRxBytes(20480);
        start(MonitorNetworkService.class);
        tick();
        // Adds 2048 bytes up and 4096 down, which appear as 2.0 and 4.0, so traffic is counted in
        // KiB.
        ShadowTrafficStats.setTotalTxBytes(10240 + 2048);
        ShadowTrafficStats.setTotalRxBytes(20480 + 4096);
        tick();

        DeviceStatRecord today = new NetworkFacade(app).findByDate(DateUtils2.startOfDay(System.currentTimeMillis()));
        assertEquals(2.0, today.getWifiUpload(), 0);
        assertEquals(4.0, today.getWifiDownload(), 0);
        // Config entries 40, 41, 42, 45 and 46 each reflect the same 2 KiB up and 4 KiB down.
        assertEquals(Arrays.asList("2", "2", "4", "2", "4"),
                Arrays.asList(entry(40), entry(41), entry(42), entry(45), entry(46)));

        // a difference spans the time between its snapshots and leaves both as they were
        TrafficSnapshot first = new TrafficSnapshot(), later = new TrafficSnapshot();
        ReflectionHelpers.setField(first, "timestamp", later.getTimestamp() - 1000);
        // The difference's timestamp is the span later − first, here 1000 ms.
        assertEquals(1000, TrafficSnapshot.diff(first, later).getTimestamp());
        assertEquals(later.getTimestamp() - 1000, first.getTimestamp());
    }

    @Test
    public void aTestDatabaseInTheAppsFolderTakesAndGivesBackItsRecords() {
        // The app's own create statements are read by reflection so the file's tables share the
        // app schema.
        String[] tables = ReflectionHelpers.getStaticField(PersonalStatDatabase.class, "createStatements");
        SQLiteDatabase file = app.openOrCreateDatabase("mengmatest.db", 0, null);
        file.execSQL(tables[9]);
        file.execSQL(tables[7]);
        file.execSQL("CREATE TABLE app_category_tags_local (_id INTEGER PRIMARY KEY, tag_id INTEGER, tag_name TEXT)");
        file.execSQL("INSERT INTO app_category_tags_local (tag_id, tag_name) VALUES (3, 'Games')");
        file.close();
        DeviceStatRecord record = new DeviceStatRecord();
        record.setTimestamp(1000L);
        record.setWifiUpload(2.5);
        NetworkDao dao = new NetworkDao(app);
        // The record goes through NetworkDao, and the last assertion checks that it did not land
        // in the app's own database.
        dao.insert(record);
        assertEquals(2.5, dao.getByDate(1000L).getWifiUpload(), 0);
        dao.clear();
        // The file's reads follow the app database's rules: no run yet gives 0, and tags come
        // from the file.
        SqliteAppRunDao runs = new SqliteAppRunDao(app);
        // With no app-run rows, the first date is 0.
        assertEquals(0L, runs.getFirstDate());
        runs.clear();
        SqliteCategoryTagDao tags = new SqliteCategoryTagDao(app);
        assertEquals("Games", tags.getStringAt(3));
        tags.clear();
        // The file is deleted before the app database is queried, so the final check reads only
        // the app database.
        app.deleteDatabase("mengmatest.db");
        assertEquals(0, rows("SELECT * FROM data_network WHERE date=1000").size());
    }

    @Test
    public void aVersionOneDatabaseGainsEveryNewTable() {
        String[] tables = ReflectionHelpers.getStaticField(PersonalStatDatabase.class, "createStatements");
        // Builds a database under the app's name with only the first eight tables and version 1.
        // rows then opens it through PersonalStatDatabase, which must bring it up to date.
        SQLiteDatabase old = app.openOrCreateDatabase("PersonalStat.db", 0, null);
        for (int i = 0; i < 8; i++) {
            old.execSQL(tables[i]);
        }
        old.setVersion(1);
        old.close();
        assertEquals(Arrays.asList("data_cpu_memory", "data_network", "download", "task_info", "upload"),
                rows("SELECT name FROM sqlite_master WHERE name IN ('data_cpu_memory','data_network','download','task_info','upload') ORDER BY name"));
    }

    @Test
    public void cpuAndMemoryAddEachSampleToTheDay() {
        // What the first sample would have read from /sys and /proc/meminfo.
        ConfigStore.saveEntry(app, 3, "1");
        new PreferenceStore(app).setMaxFreq0(2000000f);
        new PreferenceStore(app).setTotalMemory(4000000L);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // Available memory is 1,024,000,000 bytes, or 1,000,000 KiB. Against a total of 4,000,000
        // that leaves 3,000,000 in use, 75 %, and entry 31 reads "3000000".
        memory.availMem = 1000000L * 1024;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        start(MonitorCPUMemoryService.class);
        tick();

        // Two one-second samples: 75 % memory in use is level 3.
        assertEquals(Arrays.asList("2,0,0,2,0,0"), rows("SELECT cpu_level_1+cpu_level_2+cpu_level_3+cpu_level_4"
                + "+cpu_level_5,memory_level_1,memory_level_2,memory_level_3,memory_level_4,memory_level_5 FROM data_cpu_memory"));
        assertEquals("3000000", entry(31));
    }

    @Test
    public void screenServiceCountsForegroundAppRunsAndSeconds() {
        // The screen counts as interactive so the service samples the foreground app.
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsInteractive(true);
        foreground("com.example.game");
        start(MonitorScreenService.class);
        tick();
        foreground("com.example.mail");
        tick();
        foreground("com.example.game");
        tick();

        AppRunRecord game = new AppRunFacade(app).findByKeyAndName(DateUtils2.getDayStart(System.currentTimeMillis()),
                "com.example.game");
        // The mail app in between ends the first game run, so returning to the game counts as a
        // second run.
        assertEquals(Integer.valueOf(2), game.getRunTimes());
        assertEquals(Integer.valueOf(3), game.getRunSeconds());
    }

    private void foreground(String packageName) {
        // Pid 1 and a single-package list; setProcesses replaces the whole list, so only this app
        // is in the foreground.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(packageName, 1,
                new String[] { packageName });
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
    }

    @Test
    public void aliveAndControlKeepTheOtherMonitorsRunning() {
        start(MonitorAliveService.class);
        tick();
        // Both stored times must be set after one tick of the alive service.
        assertTrue(new PreferenceStore(app).getTimeA() > 0 && new PreferenceStore(app).getTimeB() > 0);
        // Alive starts control, control starts the six others; none is running here.
        start(MonitorControlService.class);
        Set<String> started = new HashSet<String>();
        // Drains the queue of startService intents until it returns null; the set ignores repeats
        // and order.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null;) {
            // Short class names are relative to the package, hence the leading dot in the expected
            // names.
            started.add(intent.getComponent().getShortClassName());
        }
        assertEquals(new HashSet<String>(Arrays.asList(".service.MonitorAliveService",
                ".service.MonitorTemperatureService", ".service.MonitorChargingService", ".service.MonitorScreenService",
                ".service.MonitorCPUMemoryService", ".service.MonitorNetworkService", ".service.MonitorControlService")),
                started);
    }
}

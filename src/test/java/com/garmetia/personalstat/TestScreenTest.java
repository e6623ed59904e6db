/*
 * Robolectric tests open SwjTestActivity from its launcher entry and click its buttons as a user
 * would, checking which activity each click starts, the toasts and dialogs it shows, and what the
 * database records. The @Before method starts a local stat server, closes the database and clears
 * its static helper by reflection, marks the category database as installed and turns the network
 * on. Tests that need no network turn it off with Phone.network. The helpers open and click idle
 * the looper after acting, then read what was started from the activity's shadow.
 */
package com.garmetia.personalstat;

import static com.garmetia.personalstat.Phone.idle;
import static com.garmetia.personalstat.Phone.launchers;
import static com.garmetia.personalstat.Phone.network;
import static com.garmetia.personalstat.Phone.startStatServer;
import static com.garmetia.personalstat.Phone.text;
import static com.garmetia.personalstat.Phone.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.garmetia.personalstat.activity.SwjTestActivity;
import com.garmetia.personalstat.db.PersonalStatDatabase;
import com.garmetia.personalstat.facade.UploadFacade;
import com.garmetia.personalstat.facade.AppRunFacade;
import com.garmetia.personalstat.model.AppRunRecord;
import com.garmetia.personalstat.model.TaskProgress;
import com.garmetia.personalstat.service.MonitorChargingService;
import com.garmetia.personalstat.util.DateUtils2;
import com.garmetia.personalstat.util.PreferenceStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

import server.StatServer;

/** The test screen (SwjTestActivity): each button, clicked as a user would. */
@RunWith(RobolectricTestRunner.class)
public class TestScreenTest {
    /**
     * Package prefix of the app's activities, joined with a simple class name to compare against
     * intent components.
     */
    private static final String ACTIVITY = "com.garmetia.personalstat.activity.";
    private StatServer server;

    @Before
    public void startServer() throws Exception {
        server = startStatServer();
        PersonalStatDatabase.close();
        // The helper is static and outlives a test, so it is set to null here and no helper from
        // an earlier test is used again.
        ReflectionHelpers.setStaticField(PersonalStatDatabase.class, "helper", null);
        // as an earlier launch leaves it (a first launch tries to copy the asset database)
        new PreferenceStore(RuntimeEnvironment.getApplication()).setCategoryDbInstalled(true);
        // Network is on by default; individual tests turn it off where they need that.
        network(true);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void functionButtonsOpenFunctionActivityWithTheirFunction() {
        Activity screen = open();
        // The battery button opens function 0, the screen's, as the screen button does.
        int[] ids = { R.id.activity_demo_screen_button, R.id.activity_demo_app_run_button, R.id.activity_demo_battery_button,
                R.id.activity_demo_temperature_button, R.id.activity_demo_network_used_button,
                R.id.activity_demo_cpu_and_memory_button, R.id.activity_demo_sort_app_run_button };
        // Parallel to ids: index 2, the battery button, expects function 0, the same as the screen
        // button.
        int[] functions = { 0, 1, 0, 3, 4, 5, 6 };
        for (int i = 0; i < ids.length; i++) {
            Intent intent = click(screen, ids[i]);
            assertEquals(ACTIVITY + "FunctionActivity", intent.getComponent().getClassName());
            assertEquals(functions[i], intent.getIntExtra("function", -1));
        }
    }

    @Test
    public void installedCategoriesLetTheCategoryQueryShowTodaysTopCategories() throws Exception {
        Activity screen = open();
        assertEquals("\u5df2\u5b89\u88c5", text(screen, R.id.activity_demo_install_category_db_textView));
        // Installing shows a ProgressDialog; the test waits until it is no longer showing before
        // saving records.
        click(screen, R.id.activity_demo_install_category_db_button);
        final Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !progress.isShowing();
            }
        });
        AppRunFacade facade = new AppRunFacade(screen);
        // All three records are dated today through run(), so a query for today includes them.
        facade.save(run("com.android.chrome", 4, 100));
        facade.save(run("com.google.android.youtube", 2, 600));
        facade.save(run("com.spotify.music", 1, 50));
        facade.clear();

        click(screen, R.id.activity_demo_test_network_button);
        // The order follows the run seconds, highest first: 600, 100, 50. The times line uses the
        // same order, so YouTube (2 runs, 600 s) comes first, Chrome (4, 100) second and Spotify
        // (1, 50) last.
        assertEquals("App category: Video Browser Music\nTotal times: 2 4 1\nTotal time: 600 100 50",
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveRecordUploadsTheRecordAndLogsItOnlyWithNetwork() throws Exception {
        final Activity screen = open();
        // This first click happens without network; the count of 1 checked at the end shows that
        // it uploaded nothing.
        network(false);
        click(screen, R.id.activity_test_network_connect_button);
        network(true);
        click(screen, R.id.activity_test_network_connect_button);
        // The upload finishes in the background, so the test polls until the upload log has a row
        // with id 1.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return new UploadFacade(screen).findById(1) != null;
            }
        });
        TaskProgress logged = new UploadFacade(screen).findById(1);
        assertEquals("data_app_run", logged.getName());
        // Passing the description as the message makes a failure print the whole logged JSON.
        assertTrue(logged.getDescription(), logged.getDescription().contains("\"package_name\":\"com.taobao.app\""));
        // one upload only: the click without network sent nothing
        assertEquals(1, PersonalStatDatabase.queryInt("SELECT COUNT(*) FROM upload"));
    }

    @Test
    public void screenButtonsOpenTheirScreens() {
        Activity screen = open();
        // Each row pairs a button id with the simple name of the activity it must start.
        Object[][] buttons = { { R.id.activity_demo_test_accomplishment_recive_score_button, "AccomplishmentReciveScoreActivity" },
                { R.id.activity_demo_test_accomplishment_button, "AccomplishmentStateActivity" },
                { R.id.activity_test_registration_button, "UserRegisterActivity" },
                { R.id.activity_test_login_button, "UserLoginActivity" },
                { R.id.activity_test_forget_password_button, "UserFindPasswdActivity" },
                { R.id.activity_test_binding_mailbox_button, "UserBindingMailboxActivity" },
                { R.id.activity_test_main_activity_button, "MainActivity" },
                { R.id.activity_test_feedback_activity_button, "FeedbackActivity" },
                { R.id.activity_test_setting_activity_button, "SettingActivity" } };
        for (Object[] button : buttons) {
            // The rows are Object arrays, so the id is unboxed through an Integer cast.
            Intent intent = click(screen, (Integer) button[0]);
            assertEquals(ACTIVITY + button[1], intent.getComponent().getClassName());
            if (button[1].equals("MainActivity")) {
                // From the test screen, MainActivity gets login_mode 2 and an empty nick name.
                assertEquals(2, intent.getIntExtra("login_mode", -1));
                assertEquals("", intent.getStringExtra("nick_name"));
            }
        }
        // share, sign-in and the two empty buttons open nothing (neither service can be reached)
        for (int id : new int[] { R.id.activity_test_share_to_weichat_button, R.id.activity_test_share_to_weibo_button,
                R.id.activity_demo_task_button, R.id.activity_test_task_request_button }) {
            assertNull(click(screen, id));
        }
        // without network the accomplishment button is ignored
        network(false);
        // The same button opened AccomplishmentStateActivity above while the network was on.
        assertNull(click(screen, R.id.activity_demo_test_accomplishment_button));
    }

    @Test
    public void chargingModeDialogShowsThePluggedStateTheBatteryBroadcastLeft() {
        Activity screen = open();
        // before any battery broadcast nothing is plugged in
        click(screen, R.id.activity_test_show_progress_dialog_button);
        // The dialog shows the plugged value; with no battery broadcast yet it reads 0.
        assertEquals("CHARGING MODE : 0", message());
        Context app = RuntimeEnvironment.getApplication();
        // A sticky broadcast stays stored after it is sent, so the monitor service created below
        // can still read it when it registers.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80)
                .putExtra("scale", 100).putExtra("status", 2).putExtra("plugged", 2));
        // the screen starts the charging monitor, which reads the battery broadcast
        Intent started;
        // Pops started services until the charging monitor. If none was started, the queue
        // empties, started becomes null and the test fails with an exception.
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!started.getComponent().getClassName().endsWith("MonitorChargingService"));
        // Robolectric only records startService calls, so the service is built and created by hand
        // to let it read the battery state.
        Robolectric.buildService(MonitorChargingService.class, started).create();
        idle();
        click(screen, R.id.activity_test_show_progress_dialog_button);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // 2 matches the plugged extra of the sticky broadcast.
        assertEquals("CHARGING MODE : 2", message());
    }

    /** Opens the test screen from its own launcher entry, as a user does. */
    private static Activity open() {
        // Looks up the intent by its launcher label, so the test also checks that the screen has
        // its own launcher entry.
        Intent intent = launchers().get("PersonalStat Test");
        assertEquals(ACTIVITY + "SwjTestActivity", intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(SwjTestActivity.class, intent).setup().get();
        idle();
        return screen;
    }

    /** Clicks the button and returns the activity it started, or null. */
    private static Intent click(Activity screen, int id) {
        // Idling after the click lets work posted by the click handler run before the started
        // activity is read.
        screen.findViewById(id).performClick();
        idle();
        // Removes and returns the next recorded start; tests rely on null to mean the click opened
        // nothing.
        return shadowOf(screen).getNextStartedActivity();
    }

    private static AppRunRecord run(String packageName, int times, int seconds) {
        AppRunRecord record = new AppRunRecord();
        // Uses today's day start, the same day value the category query's records are grouped
        // under.
        record.setDate(DateUtils2.getDayStart(System.currentTimeMillis()));
        record.setPackageName(packageName);
        record.setRunTimes(times);
        record.setRunSeconds(seconds);
        return record;
    }

    /** The message of the dialog shown last. */
    private static String message() {
        // Reads the TextView with id message inside the latest dialog; it fails with an exception
        // if no dialog has been shown.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString();
    }
}

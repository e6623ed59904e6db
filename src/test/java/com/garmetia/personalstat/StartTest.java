/*
 * Robolectric tests follow the app from launch: the splash screen, the first-run guide, the home
 * screen's tiles and login button, the welcome for a logged-in user, the update answer fetched
 * from a local stat server, the back-key exit dialog, and the day arithmetic in DateUtils2. Each
 * test gets its own StatServer in the @Before method. The @After method stops that server and
 * empties the static SettingEndpoints fields, so values one test sets do not reach the next.
 * Phone.idle and Phone.waitFor let posted and background work finish before a test asserts.
 */
package com.garmetia.personalstat;

import static com.garmetia.personalstat.Phone.idle;
import static com.garmetia.personalstat.Phone.startStatServer;
import static com.garmetia.personalstat.Phone.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.garmetia.personalstat.activity.FirstRunViewPagerActivity;
import com.garmetia.personalstat.activity.FunctionActivity;
import com.garmetia.personalstat.activity.MainActivity;
import com.garmetia.personalstat.activity.StartActivity;
import com.garmetia.personalstat.activity.UserLoginActivity;
import com.garmetia.personalstat.util.DateUtils2;
import com.garmetia.personalstat.util.FirstRunMarker;
import com.garmetia.personalstat.stats.ConfigStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import server.SettingEndpoints;
import server.StatServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Started fresh for every test; its url() is the base for the push URL the update test serves.
     */
    private StatServer server;

    @Before
    public void startServer() throws Exception {
        server = startStatServer();
    }

    @After
    public void stopServer() {
        server.stop();
        // These fields are static, so a version row added by one test would otherwise still be
        // served to every later test.
        SettingEndpoints.versions.clear();
        SettingEndpoints.pushUrl = null;
    }

    /**
     * Builds MainActivity through create, start and resume with the given intent, then idles so
     * posted work has run before the caller inspects views; the intent's login_mode and nick_name
     * extras select the home state.
     */
    private static MainActivity home(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return main;
    }

    @Test
    public void splashHandsOnToHomeWithSixTilesAndLogin() throws Exception {
        // With the first run already marked, the splash goes to MainActivity; the next test leaves
        // it unmarked and gets the guide instead.
        new FirstRunMarker(RuntimeEnvironment.getApplication()).markFirstRun();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // the splash thread starts the home screen, then finishes the splash
        waitFor(() -> start.isFinishing());
        // getNextStartedActivity removes the recorded intent from the shadow's queue, so later
        // calls see only newer starts.
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = home(next);
        GridView tiles = (GridView) main.findViewById(R.id.fragment_main_activity_function_gridview);
        assertEquals(6, tiles.getAdapter().getCount());
        // The intent from the splash carries no login extras, so the login button stays visible.
        assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_main_activity_login_button).getVisibility());
    }

    @Test
    public void firstRunShowsGuideWhoseStartLeadsHome() throws Exception {
        // No marker is set here, and Robolectric gives each test a new application, so this launch
        // counts as the first.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent guide = shadowOf(start).getNextStartedActivity();
        assertEquals(FirstRunViewPagerActivity.class.getName(), guide.getComponent().getClassName());

        FirstRunViewPagerActivity pager = Robolectric.buildActivity(FirstRunViewPagerActivity.class, guide).setup().get();
        View startButton = pager.findViewById(R.id.start_app_button);
        assertEquals(View.GONE, startButton.getVisibility());
        ((android.support.v4.view.ViewPager) pager.findViewById(R.id.viewpager)).setCurrentItem(3);
        idle();
        assertEquals(View.VISIBLE, startButton.getVisibility());
        startButton.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(pager).getNextStartedActivity().getComponent().getClassName());
        // Clicking start also records the guide as shown, not only opening the home screen.
        assertTrue(new FirstRunMarker(pager).isGuideShown());
    }

    @Test
    public void tilesOpenTheirFunctionAndLoginOpensLoginScreen() {
        MainActivity main = home(new Intent());
        GridView tiles = (GridView) main.findViewById(R.id.fragment_main_activity_function_gridview);
        // Position 4 is clicked, and the started intent must carry 4 as its function extra, so the
        // tile's position becomes the function number.
        tiles.performItemClick(null, 4, 4);
        Intent function = shadowOf(main).getNextStartedActivity();
        assertEquals(FunctionActivity.class.getName(), function.getComponent().getClassName());
        assertEquals(4, function.getIntExtra("function", -1));

        main.findViewById(R.id.fragment_main_activity_login_button).performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("is_main_to_login", false));
    }

    @Test
    public void loggedInUserIsWelcomedWithoutLoginButton() {
        // login_mode 1 with nick_name "ann" must give the label "Welcome, ann" and hide the login
        // button.
        MainActivity main = home(new Intent().putExtra("login_mode", 1).putExtra("nick_name", "ann"));
        TextView label = (TextView) main.findViewById(R.id.fragment_main_activity_label_textview);
        assertEquals("Welcome, ann", label.getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.fragment_main_activity_login_button).getVisibility());
        // After a login the monitors already run: nothing is started again.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void freshStartStartsMonitorsKeepsTheUpdateAnswerAndBackAsksBeforeExit() throws Exception {
        // The test then expects the second and third elements of this row, "9.9" and the date, in
        // ConfigStore entries 82 and 83.
        SettingEndpoints.versions.add(new String[] { "99", "9.9", "2026-12-01", "faster" });
        SettingEndpoints.pushUrl = server.url() + "personalstat/function_introduce.html";
        MainActivity main = home(new Intent());
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        // The update answer arrives in the background; the test waits only for entry 84 and then
        // reads 80 to 83 directly, so it expects those to be stored no later than 84.
        waitFor(() -> ConfigStore.getEntry(84, main) != null);
        assertEquals("1", ConfigStore.getEntry(80, main).getTitle());
        assertEquals("9.9", ConfigStore.getEntry(82, main).getTitle());
        assertEquals("2026-12-01", ConfigStore.getEntry(83, main).getTitle());
        assertEquals(SettingEndpoints.pushUrl, ConfigStore.getEntry(84, main).getTitle());
        // Back must not finish the activity; it only opens the confirm dialog checked next.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(main.isFinishing());
        assertEquals(Arrays.asList("Notice", "Exit PersonalStat?", "Confirm", "Cancel"),
                Phone.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        // Only the dialog's confirm button finishes MainActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void dayArithmeticCountsDaysAgoFromToday() {
        long today = DateUtils2.getDayStart(System.currentTimeMillis());
        // Both the current time and 0 must give today's start.
        assertEquals(today, DateUtils2.getDayStart(0));
        // A negative argument gives a start later than today.
        assertTrue(DateUtils2.getDayStart(-1) > today);
        assertEquals(1, DateUtils2.daysBetween(today, DateUtils2.getDayStart(1)));
        // Now against the start of the day 3 back plus 5 seconds still counts 3, so a few seconds
        // past a day start do not change the count.
        assertEquals(3, DateUtils2.daysBetween(System.currentTimeMillis(), DateUtils2.getDayStart(3) + 5000));
        Calendar noon = Calendar.getInstance();
        noon.set(Calendar.HOUR_OF_DAY, 12);
        List<Date> days = new ArrayList<Date>();
        days.add(noon.getTime());
        assertEquals(today, DateUtils2.toTimeArray(days)[0]);
        // formatDate of noon today must give today's start in milliseconds as decimal text.
        assertEquals(String.valueOf(today), DateUtils2.formatDate(noon.getTimeInMillis()));
    }
}

/*
 * Robolectric tests drive the settings screen and the screens it opens by clicking views, then
 * check the intents they start, the dialogs, the toasts and what the local stat server received.
 * Before each test the server is started through Phone, its shared endpoint lists are emptied and
 * a stored entry is reset so the app starts logged out; after each test the server is stopped.
 * Every click idles the main looper so posted work runs. Steps that reach the server use
 * Phone.waitFor, which keeps idling until the expected dialog, toast or intent appears.
 */
package com.garmetia.personalstat;

import static com.garmetia.personalstat.Phone.idle;
import static com.garmetia.personalstat.Phone.network;
import static com.garmetia.personalstat.Phone.startStatServer;
import static com.garmetia.personalstat.Phone.text;
import static com.garmetia.personalstat.Phone.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.TextView;

import com.garmetia.personalstat.activity.FeedbackActivity;
import com.garmetia.personalstat.activity.GalleryActivity;
import com.garmetia.personalstat.activity.SetSoftwareCompatibilityActivity;
import com.garmetia.personalstat.activity.SettingActivity;
import com.garmetia.personalstat.activity.SwitchLoginUserActivity;
import com.garmetia.personalstat.activity.UserLoginActivity;
import com.garmetia.personalstat.activity.WebViewActivity;
import com.garmetia.personalstat.model.NameValuePair;
import com.garmetia.personalstat.stats.ConfigStore;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Scanner;

import server.SettingEndpoints;
import server.StatServer;

/**
 * Activities, dialogs, toasts and the package manager are Robolectric shadows, so the tests can
 * install fake apps and read the intents an activity starts without launching them.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * A new server is started on a free port before each test; expected URLs are built from its
     * url() so they match whatever port it got.
     */
    private StatServer server;

    @Before
    public void startServer() throws Exception {
        server = startStatServer();
        // These endpoint lists are static and outlive a test, so without clearing them the
        // single-feedback assertion and the version lists would see records from earlier tests.
        SettingEndpoints.feedback.clear();
        SettingEndpoints.versions.clear();
        // the app's settings database outlives a test: start logged out
        ConfigStore.saveEntry(RuntimeEnvironment.getApplication(), 60, "");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void settingsRowsFollowTheLoginState() {
        // setup() takes the activity through create, start and resume, so the login texts are
        // already filled in before the first assertion.
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity settings = controller.get();
        assertEquals("Log in", text(settings, R.id.fragment_setting_activity_has_login_textview));
        // Logged out: the registration and find-password rows show and the mailbox row is gone;
        // after login the visibilities swap.
        assertRows(settings, View.VISIBLE, View.GONE);
        click(settings, R.id.fragment_setting_activity_login_relativeLayout);
        // started() takes the next queued intent off the activity, so each click is paired with
        // exactly one read.
        assertEquals(UserLoginActivity.class.getName(), started(settings).getComponent().getClassName());

        ConfigStore.saveEntry(settings, 60, "alice");
        // Pausing and resuming makes the activity show the new login before its texts are checked.
        controller.pause().resume();
        assertEquals("Logged in", text(settings, R.id.fragment_setting_activity_has_login_textview));
        assertEquals("alice", text(settings, R.id.fragment_setting_activity_user_name_textview));
        assertRows(settings, View.GONE, View.VISIBLE);
        click(settings, R.id.fragment_setting_activity_login_relativeLayout);
        assertEquals(SwitchLoginUserActivity.class.getName(), started(settings).getComponent().getClassName());

        click(settings, R.id.fragment_setting_activity_share_to_relativeLayout);
        Intent chooser = started(settings);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share row starts a chooser; the actual send intent travels inside it as
        // EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("I use PersonalStat to see how I use my phone.", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void feedbackRefusesAShortTextAndSendsAGoodOne() throws Exception {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.fragment_user_feedback_edittext)).setText("bob");
        EditText content = (EditText) feedback.findViewById(R.id.fragment_content_feedback_edittext);
        content.setText("Nice");
        click(feedback, R.id.fragment_feedback_submit_button);
        // Before network(true) only Robolectric's default network exists, which the app does not
        // count as online, so the first submit stops at the no-network dialog.
        assertEquals("No network connection. Please check your network and try again.", dialogMessage());
        network(true);
        click(feedback, R.id.fragment_feedback_submit_button);
        // "Nice" (4 characters) is refused while the 34-character text below is sent, so the
        // minimum length falls between them.
        assertEquals("Please write a little more", dialogMessage());

        content.setText("The charts & lists are very useful");
        click(feedback, R.id.fragment_feedback_submit_button);
        // The send runs in the background, so the thank-you dialog appears only after waitFor has
        // idled the looper enough times.
        waitFor(() -> "Thank you, your suggestion was sent".equals(dialogMessage()));
        assertEquals(1, SettingEndpoints.feedback.size());
        JSONObject sent = SettingEndpoints.feedback.get(0);
        // The typed nick "bob" reaches the server as "Guest_bob", and the ampersand in the content
        // arrives unchanged.
        assertEquals("Guest_bob", sent.getString("nick_name"));
        assertEquals("The charts & lists are very useful", sent.getString("content"));
    }

    @Test
    public void updateCheckListsNewerVersionsAndDownloadsTheApk() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Each entry is version code, version name, release date and notes; with only code 1 on
        // the server the check ends in the latest-version toast.
        SettingEndpoints.versions.add(new String[] {"1", "1.0", "2014-01-10", "First release"});
        click(settings, R.id.fragment_setting_activity_version_update_relativeLayout);
        waitFor(() -> "You have the latest version".equals(ShadowToast.getTextOfLatestToast()));

        SettingEndpoints.versions.add(new String[] {"2", "1.1", "2014-05-02", "Faster charts"});
        // Any bytes do here; the test only compares them with the file the app saves.
        SettingEndpoints.apk = new byte[] {80, 75, 3, 4, 9};
        click(settings, R.id.fragment_setting_activity_version_update_relativeLayout);
        waitFor(() -> dialogMessage() != null && dialogMessage().contains("Faster charts"));
        // Only version 1.1 is listed after the header, as "Version name, released date" and then
        // its notes, each line ending in a newline.
        assertEquals("Newer versions:\nVersion 1.1, released 2014-05-02\nFaster charts\n", dialogMessage());

        // Confirming downloads the apk in the background and then starts an install view intent on
        // the saved file.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        Intent[] install = new Intent[1];
        // A one-element array holds the intent because a lambda cannot assign a local; it is
        // caught in the same call that consumes it.
        waitFor(() -> (install[0] = shadowOf(settings).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The saved file must match the served bytes exactly, so a truncated or altered download
        // fails here.
        assertArrayEquals(SettingEndpoints.apk, Files.readAllBytes(new java.io.File(install[0].getData().getPath()).toPath()));
    }

    @Test
    public void guideAndLicencePagesOpenFromTheServer() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Rows and pages are paired by index: each row should open the page at the same position.
        int[] rows = {R.id.fragment_setting_activity_guidelines_relativeLayout,
                R.id.fragment_setting_activity_license_agreement_relativeLayout};
        String[] pages = {"function_introduce.html", "service_laws.html"};
        for (int i = 0; i < 2; i++) {
            click(settings, rows[i]);
            // Robolectric records the started intent but launches nothing, so the test builds the
            // WebViewActivity from that intent itself.
            WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, started(settings)).setup().get();
            String url = shadowOf((WebView) page.findViewById(R.id.fragment_webview_content_webview)).getLastLoadedUrl();
            // For example the guide row loads server.url() +
            // "personalstat/function_introduce.html".
            assertEquals(server.url() + "personalstat/" + pages[i], url);
            // Fetching the URL from the running server shows the page really exists and is HTML
            // with a heading.
            assertTrue(fetch(url).contains("<h1>"));
        }
    }

    @Test
    public void pushRowShowsThePushedPageInADialog() throws Exception {
        String url = server.url() + "personalstat/function_introduce.html";
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The push row loads whatever URL is stored under entry 84, so the test stores the
        // server's guide page there first.
        ConfigStore.saveEntry(settings, 84, url);
        click(settings, R.id.fragment_setting_activity_push_interface_relativeLayout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        WebView web = (WebView) dialog.findViewById(R.id.fragment_webview_content_webview);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // on an 800 px screen the page leaves room for the close button
        View root = dialog.getWindow().getDecorView();
        // The width is exactly 480 px and the height at most 800 px, sizing the dialog as on a 480
        // by 800 screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 480, root.getMeasuredHeight());
        int[] at = new int[2];
        View close = dialog.findViewById(R.id.custom_horizontal_dialog_app_run_current_unit_close_button);
        close.getLocationInWindow(at);
        // The close button must have some height and its bottom edge must lie within the 800 px.
        assertTrue(close.getHeight() > 0 && at[1] + close.getHeight() <= 800);
        close.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void compatibilityGuideListsInstalledSecurityAppsAndTheirSteps() {
        // The first fake app has a launcher entry, added through the intent filter below.
        ComponentName main = new ComponentName("com.qihoo360.mobilesafe", "com.qihoo360.mobilesafe.Main");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, launcher);
        // The second fake app is installed without a launcher filter, so it is listed but its
        // button opens nothing.
        packages.addActivityIfNotPresent(new ComponentName("com.lbe.security", "com.lbe.security.Main"));

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.fragment_setting_activity_set_software_compatibility_relativeLayout);
        SetSoftwareCompatibilityActivity guide = Robolectric.buildActivity(
                SetSoftwareCompatibilityActivity.class, started(settings)).setup().get();
        ListView list = (ListView) guide.findViewById(R.id.fragment_set_compatibility_software_listview);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        // Item 0 is the first app, and its value is the package name.
        assertEquals("com.qihoo360.mobilesafe", ((NameValuePair) list.getAdapter().getItem(0)).value);
        ViewGroup steps = (ViewGroup) ((ViewGroup) row.findViewById(
                R.id.fragment_software_set_auto_boot_horizontal_listview)).getChildAt(0);
        // The first app's guide has three steps, and the second step is labelled "2/3".
        assertEquals(3, steps.getChildCount());
        assertEquals("2/3", ((TextView) steps.getChildAt(1).findViewById(
                R.id.adapter_set_compatibility_gridview_textview)).getText().toString());

        row.findViewById(R.id.fragment_set_compatibility_goto_setting_button).performClick();
        // The setting button starts that package's launcher activity.
        assertEquals("com.qihoo360.mobilesafe", started(guide).getComponent().getPackageName());
        // a listed app without a launcher entry opens nothing
        list.getAdapter().getView(1, null, list).findViewById(R.id.fragment_set_compatibility_goto_setting_button).performClick();
        assertEquals(null, shadowOf(guide).getNextStartedActivity());
        steps.getChildAt(1).findViewById(R.id.adapter_set_compatibility_gridview_imageview).performClick();
        // Tapping the picture of step 2 opens the gallery with all three pictures, positioned at
        // index 1.
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, started(guide)).setup().get();
        Gallery pictures = (Gallery) gallery.findViewById(R.id.lock_safe_gallery);
        assertEquals(3, pictures.getAdapter().getCount());
        assertEquals(1, pictures.getSelectedItemPosition());
    }

    @Test
    public void exitFromTheMenuFinishesEveryActivity() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Two activities are alive; exiting from the guide's menu must finish the settings
        // activity as well.
        SetSoftwareCompatibilityActivity guide = Robolectric.buildActivity(SetSoftwareCompatibilityActivity.class).setup().get();
        shadowOf(guide).clickMenuItem(R.id.menu_main_exit);
        assertEquals("Exit PersonalStat?", dialogMessage());
        // The previous manager is kept so that the finally block can put it back.
        SecurityManager before = System.getSecurityManager();
        // checkPermission allows everything so that restoring the manager and other calls still
        // work, while checkExit throws so that System.exit cannot end the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
            // Reaching this line means the confirm button never called System.exit.
            fail("the process did not exit");
        } catch (SecurityException expected) {
            // The message carries the exit status, which must be 0.
            assertEquals("exit 0", expected.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        // The exit call threw, so nothing ran after it; both activities were therefore finished
        // before the exit.
        assertTrue(settings.isFinishing());
        assertTrue(guide.isFinishing());
    }

    private static void assertRows(Activity settings, int loggedOutRows, int loggedInRows) {
        assertEquals(loggedOutRows, settings.findViewById(R.id.fragment_setting_activity_registration_relativeLayout).getVisibility());
        assertEquals(loggedOutRows, settings.findViewById(R.id.fragment_setting_activity_find_password_relativeLayout).getVisibility());
        assertEquals(loggedInRows, settings.findViewById(R.id.fragment_setting_activity_binding_mailbox_relativeLayout).getVisibility());
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs the work that the click posted to the main looper before the caller checks
        // the result.
        idle();
    }

    private static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The message of the latest custom dialog, or null when it has none. */
    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when there is no dialog yet, or when the latest dialog has no message view,
        // such as the push-page dialog.
        View message = dialog == null ? null : dialog.findViewById(R.id.message);
        return message == null ? null : ((TextView) message).getText().toString();
    }

    private static String fetch(String url) throws Exception {
        InputStream in = new URL(url).openStream();
        // The "\A" delimiter reads the whole stream as one token; an empty body makes next() throw
        // NoSuchElementException.
        return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
    }
}

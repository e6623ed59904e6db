/*
 * Drives the account screens under Robolectric as a user would, against a StatServer that is
 * started before each test and stopped after it, with the phone put online. Each test opens
 * activities through open, fills fields with type, presses views with click, and reads the reply
 * with awaitMessage, which polls until a CustomDialog is showing and then hides it. Screen changes
 * are checked by popping the next started intent with assertStarted. Most flows first register
 * their own user, because logging in, binding a mailbox and finding a password all need an
 * existing account on that server.
 */
package com.garmetia.personalstat;

import static com.garmetia.personalstat.Phone.idle;
import static com.garmetia.personalstat.Phone.network;
import static com.garmetia.personalstat.Phone.startStatServer;
import static com.garmetia.personalstat.Phone.text;
import static com.garmetia.personalstat.Phone.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.garmetia.personalstat.activity.MainActivity;
import com.garmetia.personalstat.activity.SettingActivity;
import com.garmetia.personalstat.activity.SwitchLoginUserActivity;
import com.garmetia.personalstat.activity.UserBindingMailboxActivity;
import com.garmetia.personalstat.activity.UserFindPasswdActivity;
import com.garmetia.personalstat.activity.UserLoginActivity;
import com.garmetia.personalstat.activity.UserRegisterActivity;
import com.garmetia.personalstat.activity.WebViewActivity;
import com.garmetia.personalstat.dialog.CustomDialog;
import com.garmetia.personalstat.fragment.UserTitleFragment;
import com.garmetia.personalstat.stats.ConfigStore;
import com.garmetia.personalstat.stats.UserJson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import server.StatServer;

/** The account screens against the server stand-in, as a user drives them. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    /**
     * Set in startServer before every test and stopped in stopServer after it, so no test reuses
     * another's server object.
     */
    private StatServer server;

    @Before
    public void startServer() throws Exception {
        // The server must be running before any screen is opened, because the screens' requests
        // only go out when a button is clicked.
        server = startStatServer();
        network(true);
    }

    @After
    public void stopServer() {
        // @After runs even when a test fails, so the next test can start its own server.
        server.stop();
    }

    @Test
    public void registerANewNameThenGoToLogin() throws Exception {
        Activity register = open(UserRegisterActivity.class);
        assertEquals("Welcome, alicenick! Your user name is alice. Log in now, or bind a safe mailbox first?",
                register(register, "alice", "alicenick", "secret1"));
        // awaitMessage only hid the dialog, so it is still the latest dialog and its confirm
        // button can still be clicked.
        click(ShadowDialog.getLatestDialog(), R.id.confirm_btn);
        assertStarted(register, UserLoginActivity.class);
    }

    @Test
    public void registerChecksItsFieldsAndShowsTheServersCodes() throws Exception {
        Activity register = open(UserRegisterActivity.class);
        click(register, R.id.fragment_user_register_agreement_textview2);
        // The agreement link opens the web view with id 0; the default of -1 makes a missing extra
        // fail the check instead of passing as 0.
        assertEquals(0, assertStarted(register, WebViewActivity.class).getIntExtra("webview_id", -1));
        // The agreement toggle has not been checked yet in this test, so the form is refused
        // before any field is looked at.
        click(register, R.id.fragment_user_register_button);
        assertEquals("Please agree to the user agreement first.", awaitMessage());
        assertEquals("Please enter a user name.", register(register, "", "nick", "secret1"));
        // "abc" is three characters, one short of the four-character minimum.
        assertEquals("A password needs 4 to 32 characters.", register(register, "bobby", "bobnick", "abc"));
        // Both password fields still hold "abc" from the call above, so changing only the confirm
        // field makes them differ. The reply is the mismatch message rather than the length
        // message, which shows that the mismatch is checked first.
        type(register, R.id.fragment_user_register_confirm_password_edittext, "other1");
        click(register, R.id.fragment_user_register_button);
        assertEquals("The two passwords differ.", awaitMessage());

        // This registration is expected to succeed; its message is ignored, and it only exists so
        // that the next two calls collide with the taken name and nick.
        register(register, "bobby", "bobnick", "secret1");
        assertEquals("This user name is taken.", register(register, "bobby", "othernick", "secret1"));
        assertEquals("This nick name is taken.", register(register, "robert", "bobnick", "secret1"));
        // a reply that is not signed for the name sent is not taken as a success
        server.register("query_register.php", query -> "{\"result\":\"0\",\"code\":1}".getBytes("UTF-8"));
        assertEquals("Unknown error.", register(register, "carol", "carolnick", "secret1"));
    }

    @Test
    public void loginStoresTheUserAndOpensTheHomeScreen() throws Exception {
        register(open(UserRegisterActivity.class), "carol", "carolnick", "secret1");
        // login does not wait; the home intent is read straight away, after the click has already
        // been idled.
        Activity login = login("carol", "secret1");
        Intent home = assertStarted(login, MainActivity.class);
        // login_mode 1 marks a logged-in start; the default of 0 is the logged-out value the
        // switch-user test expects.
        assertEquals(1, home.getIntExtra("login_mode", 0));
        assertEquals("carolnick", home.getStringExtra("nick_name"));
        // After a successful login, entry 60 holds the user name.
        assertEquals("carol", ConfigStore.getEntry(60, login).getTitle());
        assertEquals("MQ==", ConfigStore.getEntry(61, login).getTitle());
        // The login screen finishes itself once it has started the home screen, so Back does not
        // return to it.
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongPasswordAndEmptyFieldsAreRefused() throws Exception {
        register(open(UserRegisterActivity.class), "dave", "davenick", "secret1");
        Activity login = login("dave", "wrong1");
        assertEquals("Wrong user name or password.", awaitMessage());
        // assertNull proves that a wrong password starts no activity at all, not even one queued
        // before the message.
        assertNull(shadowOf(login).getNextStartedActivity());

        login("", "secret1");
        // The dialog's texts are read while it is still showing, before awaitMessage hides it.
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing());
        // a message that only closes shows the close button alone
        assertEquals(Arrays.asList("Notice", "Please enter a user name.", "Close"),
                Phone.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        // The same dialog is still showing and is a CustomDialog, so awaitMessage returns at once
        // and hides it.
        assertEquals("Please enter a user name.", awaitMessage());
        login("dave", "");
        assertEquals("Please enter a password.", awaitMessage());
        // A name containing "&" gets the same refusal as a wrong password, not a match on the
        // registered user dave.
        login("dave&co", "secret1");
        assertEquals("Wrong user name or password.", awaitMessage());
    }

    @Test
    public void bindAMailboxInThreeSteps() throws Exception {
        Activity register = open(UserRegisterActivity.class);
        register(register, "erin", "erinnick", "secret1");
        // The cancel button of the registration message leads to mailbox binding instead of login.
        click(ShadowDialog.getLatestDialog(), R.id.cancel_btn);
        assertStarted(register, UserBindingMailboxActivity.class);

        // The started intent was only checked, never launched, so a fresh binding screen is opened
        // here.
        Activity bind = open(UserBindingMailboxActivity.class);
        type(bind, R.id.fragment_binding_mailbox_user_name_edittext, "erin");
        type(bind, R.id.fragment_binding_mailbox_password_edittext, "wrong1");
        click(bind, R.id.fragment_binding_mailbox_button);
        assertEquals("Wrong user name or password.", awaitMessage());
        bindMailbox(bind, "erin", "secret1", "erin@example.org");
        // After step 3 the submit button is hidden, so the form cannot be sent again.
        assertEquals(View.GONE, bind.findViewById(R.id.fragment_binding_mailbox_button).getVisibility());
    }

    @Test
    public void findThePasswordWithTheBoundMailbox() throws Exception {
        register(open(UserRegisterActivity.class), "frank", "franknick", "secret1");
        // A "+" in the mailbox address must survive the round trip, because the reset message
        // later repeats it exactly.
        bindMailbox(open(UserBindingMailboxActivity.class), "frank", "secret1", "frank+home@example.org");

        Activity find = open(UserFindPasswdActivity.class);
        type(find, R.id.fragment_user_find_passwd_user_name_edittext, "frank");
        type(find, R.id.fragment_user_find_passwd_mailbox_address_edittext, "other@example.org");
        click(find, R.id.fragment_user_find_passwd_button);
        // Only the mailbox field is retyped below; the user name stays "frank" for the second try.
        assertEquals("That mailbox is not bound to this user.", awaitMessage());
        type(find, R.id.fragment_user_find_passwd_mailbox_address_edittext, "frank+home@example.org");
        click(find, R.id.fragment_user_find_passwd_button);
        assertEquals("A password reset mail was sent to frank+home@example.org. Follow it to reset your password.",
                awaitMessage());
        click(ShadowDialog.getLatestDialog(), R.id.confirm_btn);
        // Confirming the reset message closes the find-password screen.
        assertTrue(find.isFinishing());
    }

    @Test
    public void switchUserLogsOutAndReturnsHome() throws Exception {
        Activity any = open(UserFindPasswdActivity.class);
        // Entry 60 is written directly to act as a stored login, with no server call; the switch
        // screen shows whatever name it holds.
        ConfigStore.saveEntry(any, 60, "gina");
        Activity switcher = open(SwitchLoginUserActivity.class);
        assertEquals("gina", text(switcher, R.id.fragment_exit_login_user_name_textview));
        click(switcher, R.id.fragment_exit_login_user_exit_button);
        assertEquals("You have logged out.", awaitMessage());
        // Unlike awaitMessage's hide, dismiss closes the dialog for good; idle then runs any work
        // it posted before the started intent is read.
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        // login_mode 0 is the logged-out start; the default of -1 makes a missing extra fail the
        // check.
        assertEquals(0, assertStarted(switcher, MainActivity.class).getIntExtra("login_mode", -1));
        assertFalse(UserJson.isLoggedIn(switcher));
        assertTrue(switcher.isFinishing());
    }

    @Test
    public void titleBarLinksOfLoginRegisterAndHome() throws Exception {
        Activity login = open(UserLoginActivity.class);
        click(login, R.id.fragment_user_view_title_relativelayout);
        assertStarted(login, UserFindPasswdActivity.class);
        Activity register = open(UserRegisterActivity.class);
        click(register, R.id.fragment_user_view_title_relativelayout);
        assertStarted(register, UserLoginActivity.class);
        // the login screen's title bar keeps its own mode after the register screen opened
        click(login, R.id.fragment_user_view_title_relativelayout);
        assertStarted(login, UserFindPasswdActivity.class);
        // A bare FragmentActivity hosts the title fragment with these arguments, so the title bar
        // can be tested without the home screen's own setup.
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        home.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, UserTitleFragment.newInstance("PersonalStat", 5)).commit();
        idle();
        click(home, R.id.fragment_user_view_title_relativelayout);
        assertStarted(home, SettingActivity.class);
    }

    /** Fills the register form, agrees, submits and returns the message shown. */
    private String register(Activity register, String name, String nick, String password) throws Exception {
        // The same password goes into both password fields, so the mismatch check never fires from
        // this helper.
        type(register, R.id.fragment_user_register_user_name_edittext, name);
        type(register, R.id.fragment_user_register_nike_name_edittext, nick);
        type(register, R.id.fragment_user_register_password_edittext, password);
        type(register, R.id.fragment_user_register_confirm_password_edittext, password);
        android.widget.ToggleButton agree = (android.widget.ToggleButton) register.findViewById(R.id.fragment_user_register_toggle_button);
        // The agreement toggle is checked on every call, so only the typed fields decide the
        // reply.
        agree.setChecked(true);
        click(register, R.id.fragment_user_register_button);
        return awaitMessage();
    }

    /**
     * Returns as soon as the click has been idled; callers then either wait for a message or pop
     * the started intent.
     */
    private Activity login(String name, String password) throws Exception {
        Activity login = open(UserLoginActivity.class);
        type(login, R.id.fragment_user_login_user_name_edittext, name);
        type(login, R.id.fragment_user_login_password_edittext, password);
        click(login, R.id.fragment_user_login_button);
        return login;
    }

    /** Steps 1 and 2 of binding: the account, then the mailbox; ends on step 3. */
    private void bindMailbox(Activity bind, String name, String password, String mailbox) throws Exception {
        type(bind, R.id.fragment_binding_mailbox_user_name_edittext, name);
        type(bind, R.id.fragment_binding_mailbox_password_edittext, password);
        click(bind, R.id.fragment_binding_mailbox_button);
        // Step 2's layout is looked up before waiting, and the wait polls until the reply for step
        // 1 has made it visible.
        final View step2 = bind.findViewById(R.id.fragment_binding_mailbox_content2_linearLayout);
        // The reply arrives asynchronously, so the mailbox field is typed only once step 2 is
        // shown; typing earlier would be overwritten by nothing but could be sent with step 1.
        waitFor(() -> step2.getVisibility() == View.VISIBLE);
        type(bind, R.id.fragment_binding_mailbox_address_edittext, mailbox);
        click(bind, R.id.fragment_binding_mailbox_button);
        final View ok = bind.findViewById(R.id.fragment_binding_mailbox_ok_textview);
        // The confirmation text of step 3 appearing marks the binding as done, which lets callers
        // go on right away.
        waitFor(() -> ok.getVisibility() == View.VISIBLE);
    }

    private static <T extends Activity> T open(Class<T> type) {
        // setup runs create, start, resume and visible; the activities are never destroyed, so
        // earlier screens stay alive and can still be clicked later.
        T activity = Robolectric.buildActivity(type).setup().get();
        // idle runs the work posted on the main looper during setup, such as fragment
        // transactions, before the screen is used.
        idle();
        return activity;
    }

    /**
     * setText writes the field directly, with no key events or focus change.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        // idle afterwards lets the click's posted work run, including showing dialogs and queuing
        // started activities.
        activity.findViewById(id).performClick();
        idle();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    /** Waits for the reply's message dialog, returns its text and closes it. */
    private static String awaitMessage() throws Exception {
        // Only a CustomDialog counts, so other dialogs that may be the latest one, such as
        // progress dialogs, are not read as replies; waitFor polls because the reply comes from
        // the network.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        String text = ((TextView) dialog.findViewById(R.id.message)).getText().toString();
        // hide keeps this dialog as the latest dialog, so a test can still press its confirm or
        // cancel button after reading the message.
        dialog.hide();
        return text;
    }

    private static Intent assertStarted(Activity activity, Class<?> type) throws Exception {
        // getNextStartedActivity removes the intent from the queue, so each call checks the next
        // activity started; with none queued, the null intent makes the test fail.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }
}

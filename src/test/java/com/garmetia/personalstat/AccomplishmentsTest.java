/*
 * Drives the accomplishment screens under Robolectric against a local StatServer, which is started
 * before each test and stopped after it. Each test opens AccomplishmentStateActivity, waits for
 * its background load, and then follows the started intents into the task, score and need-win
 * screens with the helpers at the bottom. It checks shown texts, adapter counts and the task_info
 * rows the app saves. Claims change what the server reports, so each test starts from its own
 * newly started server instead of sharing one.
 */
package com.garmetia.personalstat;

import static com.garmetia.personalstat.Phone.idle;
import static com.garmetia.personalstat.Phone.network;
import static com.garmetia.personalstat.Phone.startStatServer;
import static com.garmetia.personalstat.Phone.text;
import static com.garmetia.personalstat.Phone.texts;
import static com.garmetia.personalstat.Phone.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garmetia.personalstat.activity.AccomplishmentNeedWinActivity;
import com.garmetia.personalstat.activity.AccomplishmentReciveScoreActivity;
import com.garmetia.personalstat.activity.AccomplishmentScore;
import com.garmetia.personalstat.activity.AccomplishmentStateActivity;
import com.garmetia.personalstat.activity.AccomplishmentTaskActivity;
import com.garmetia.personalstat.adapter.AccomplishmentStateDetailAdapter;
import com.garmetia.personalstat.db.PersonalStatDatabase;
import com.garmetia.personalstat.facade.TaskInfoFacade;
import com.garmetia.personalstat.util.StoragePaths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import server.StatServer;

/** The accomplishment screens against the medal stand-in, as a user drives them. */
@RunWith(RobolectricTestRunner.class)
public class AccomplishmentsTest {
    private StatServer server;

    @Before
    public void startServer() throws Exception {
        // The network is switched on so the activities take their online path;
        // withoutNetworkTheStateScreenShowsTheAppsMessage turns it off itself.
        server = startStatServer();
        PersonalStatDatabase.close();
        network(true);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void stateScreenListsTheMedalsAndItsBackButtonOpensTheTestScreen() throws Exception {
        Activity state = openState();
        // medals with a level, all medals, the categories' score, finished tasks not claimed
        assertEquals("2", text(state, R.id.accomplishment_state_medal_count_textview));
        assertEquals("11", text(state, R.id.accomplishment_state_medal_total_count_textview));
        assertEquals("190", text(state, R.id.accomplishment_state_medal_total_score_textview));
        assertEquals("3", text(state, R.id.accomplishment_state_medal_unclaimed_textview));
        ListView list = (ListView) state.findViewById(R.id.accomplishment_state_listview);
        // The list is expected to hold one row per category, three of them here.
        assertEquals(3, list.getAdapter().getCount());
        assertTrue(texts(list.getChildAt(0)).containsAll(Arrays.asList("Entertainment", "1 level", "150/200")));
        // tapping a row shows its sub-medals' grid
        GridView grid = expand(list, 0);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(3, grid.getAdapter().getCount());
        // A sub-medal's label is its name followed by a fixed suffix string, so the first one
        // reads Music plus that suffix.
        assertEquals("Music" + "\u8fbe\u4eba", ((TextView) grid.getAdapter().getView(0, null, grid)
                .findViewById(R.id.accomplishment_state_detail_gridview_label_textview)).getText().toString());
        // a fourth category (life) shows its own sub-medals too
        ArrayList<AccomplishmentScore> four = new ArrayList<AccomplishmentScore>();
        // Only the last two of the five scores carry data. Row 3, the fourth category, is expected
        // to show a single sub-medal: the score whose parent_id_A is 4.
        for (String m : new String[] {"{}", "{}", "{}", "{\"score\":100}", "{\"parent_id_A\":4,\"score\":100}"}) {
            four.add(AccomplishmentScore.fromJson(m));
        }
        View life = new AccomplishmentStateDetailAdapter(state, four).getView(3, null, list);
        assertEquals(1, ((GridView) life.findViewById(R.id.accomplishment_state_listview_item_gridview)).getAdapter().getCount());

        // The back button must both start SwjTestActivity and finish the state screen.
        state.findViewById(R.id.accomplishment_state_title_back_button).performClick();
        assertEquals("com.garmetia.personalstat.activity.SwjTestActivity",
                shadowOf(state).getNextStartedActivity().getComponent().getClassName());
        assertTrue(state.isFinishing());
    }

    @Test
    public void tappingAMedalSavesTheTaskListAndOpensItsTasks() throws Exception {
        Activity tasks = openTasks();
        // Ids 101 to 106 must all be in task_info, which shows that the whole task list of the
        // tapped medal was saved.
        for (int id = 101; id <= 106; id++) {
            assertNotNull("task " + id + " in task_info", new TaskInfoFacade(tasks).findById(id));
        }
        assertEquals("120/200", text(tasks, R.id.accomplishment_task_progress_textview));
        ListView list = (ListView) tasks.findViewById(R.id.accomplishment_task_detail_listview);
        assertEquals(2, list.getAdapter().getCount());
        List<String> first = texts(list.getAdapter().getView(0, null, list));
        assertTrue(first.toString(), first.containsAll(Arrays.asList("Play music 10 times", "Played 10 times", "Claim 30 points")));
        // its title's back button returns to the state screen
        tasks.findViewById(R.id.accomplishment_task_title_back_button).performClick();
        assertEquals(AccomplishmentStateActivity.class.getName(), shadowOf(tasks).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFinishedTaskIsClaimedAndTheScoreScreenStepsThroughItsScores() throws Exception {
        Activity tasks = openTasks();
        final ListView list = (ListView) tasks.findViewById(R.id.accomplishment_task_detail_listview);
        // Tapping the first task's button claims it and is expected to start the score screen.
        list.getAdapter().getView(0, null, list).findViewById(R.id.accomplishment_task_detail_list_button).performClick();
        Activity score = follow(tasks, AccomplishmentReciveScoreActivity.class);
        // the medal's score, then its category's
        assertEquals("150/200", text(score, R.id.accomplishment_receive_score_progress_label_textview));
        assertEquals("Congratulations!", text(score, R.id.accomplishment_receive_score_excitation_label_textview));
        assertEquals("You reached Music fan 1 level", text(score, R.id.accomplishment_receive_score_upgrade_instructions_label_textview));
        assertEquals(R.drawable.accomplishment_medal_music,
                shadowOf(((ImageView) score.findViewById(R.id.accomplishment_receive_score_imageview)).getDrawable()).getCreatedFromResId());
        // The button steps from the medal's score to its category's. The category showed 150/200
        // on the state screen and, with the task's 30 points added, reads 180/200.
        score.findViewById(R.id.accomplishment_receive_score_button).performClick();
        idle();
        assertEquals("180/200", text(score, R.id.accomplishment_receive_score_progress_label_textview));
        assertEquals("No more scores to receive", text(score, R.id.accomplishment_receive_score_button));

        // claimed again: the server refuses and the task shows as claimed
        list.getAdapter().getView(0, null, list).findViewById(R.id.accomplishment_task_detail_list_button).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return texts(list.getAdapter().getView(0, null, list)).contains("Claimed 30 points");
            }
        });
    }

    @Test
    public void unclaimedMedalsAreListedAndClaimedTogether() throws Exception {
        Activity state = openState();
        state.findViewById(R.id.accomplishment_state_medal_unclaimed_linearlayout).performClick();
        Activity needWin = follow(state, AccomplishmentNeedWinActivity.class);
        ListView list = (ListView) needWin.findViewById(R.id.accomplishment_need_win_score_listview);
        // The need-win screen lists the three unclaimed tasks that the state screen counted.
        assertEquals(3, list.getAdapter().getCount());

        needWin.findViewById(R.id.accomplishment_need_win_score_button).performClick();
        Activity score = follow(needWin, AccomplishmentReciveScoreActivity.class);
        // Four entries travel in the intent extra even though three rows were listed, and their
        // claim brings the progress to 230/300.
        assertEquals(4, ((ArrayList) score.getIntent().getSerializableExtra("accomplishment_need_win_task_internal_model")).size());
        assertEquals("230/300", text(score, R.id.accomplishment_receive_score_progress_label_textview));

        // all claimed: the unclaimed count is 0 and tapping it says so without asking the server
        Activity after = openState();
        assertEquals("0", text(after, R.id.accomplishment_state_medal_unclaimed_textview));
        after.findViewById(R.id.accomplishment_state_medal_unclaimed_linearlayout).performClick();
        idle();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(after.getString(R.string.accomplishment_level_title_3)));
        // A null next activity shows that tapping the zero count only opened the dialog.
        assertEquals(null, shadowOf(after).getNextStartedActivity());
    }

    @Test
    public void withoutNetworkTheStateScreenShowsTheAppsMessage() throws Exception {
        network(false);
        Activity state = Robolectric.buildActivity(AccomplishmentStateActivity.class).setup().get();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Without a network the screen shows the accomplishment_level_title_0 message, and the
        // list layout is never put in place.
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(state.getString(R.string.accomplishment_level_title_0)));
        assertEquals(null, state.findViewById(R.id.accomplishment_state_listview));
        // a server that can't be reached closes the loading dialog
        network(true);
        // Nothing is expected to answer on port 1 of the loopback address, so the request fails
        // and the loading dialog must close.
        StoragePaths.serverUrl = "http://127.0.0.1:1/";
        Robolectric.buildActivity(AccomplishmentStateActivity.class).setup();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Opens the state screen and waits for the medal list. */
    private static Activity openState() throws Exception {
        final Activity state = Robolectric.buildActivity(AccomplishmentStateActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The list view appears only once the loaded medal data has been laid out, so its
                // presence marks the end of loading.
                return state.findViewById(R.id.accomplishment_state_listview) != null;
            }
        });
        return state;
    }

    /** On the state screen, taps the first category's first sub-medal and opens its tasks. */
    private static Activity openTasks() throws Exception {
        Activity state = openState();
        GridView grid = expand((ListView) state.findViewById(R.id.accomplishment_state_listview), 0);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        final Activity tasks = follow(state, AccomplishmentTaskActivity.class);
        // the task list is saved in the background, one medal at a time
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Id 106 is the last of the six tasks, so once it is present the whole list has
                // been saved.
                return new TaskInfoFacade(tasks).findById(106) != null;
            }
        });
        return tasks;
    }

    private static GridView expand(ListView list, int row) {
        // Idling first lets the list lay out its rows, because getChildAt returns only rows that
        // exist as views.
        idle();
        list.performItemClick(list.getChildAt(row), row, row);
        // A second idle lets the click's expansion run before the row's grid is looked up.
        idle();
        return (GridView) list.getChildAt(row).findViewById(R.id.accomplishment_state_listview_item_gridview);
    }

    /** Waits for the activity to start the given one, then opens it with that intent. */
    private static Activity follow(final Activity from, Class<? extends Activity> type) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity
                // below can still take it.
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The next screen is built from the captured intent so that it receives the same extras
        // the app passed.
        Activity next = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return next;
    }
}

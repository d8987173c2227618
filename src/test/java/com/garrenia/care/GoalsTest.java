/*
 * Robolectric tests of a consultation's goals and remarks, run once as the patient and once as the
 * doctor. goal() builds the consultation, posts one goal through the backend with the doctor's
 * token, and stores pat, doc and room in fields. goalsScreen() then signs a user in and walks from
 * home through the chat room's menu to GoalsActivity. goalsScreen() depends on room, so goal()
 * must run first in each test. Tests check the screens and then the goal records in server.store.
 */
package com.garrenia.care;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garrenia.ui.chat.ChatRoomActivity;
import com.garrenia.ui.chat.ChatRoomFragment;
import com.garrenia.ui.goals.GoalsActivity;
import com.garrenia.ui.remarks.RemarksActivity;
import com.garrenia.ui.remarks.RemarksDialog;
import com.google.gson.JsonObject;

import mm.com.hope.R;

import org.junit.Test;

/** Area 8: a consultation's goals and their remarks. */
public class GoalsTest extends CareTestBase {

    /**
     * Set by goal() and read by goalsScreen() and the assertions; each test gets a new instance,
     * so nothing carries over between tests.
     */
    JsonObject pat, doc;
    long room;

    /** A consultation with one goal set by the doctor through the stand-in's route. */
    long goal(String tag, String description) throws Exception {
        pat = patient("pat" + tag + "@example.com");
        doc = doctor("doc" + tag + "@example.com");
        room = consultation(pat, doc);
        JsonObject body = new JsonObject();
        body.addProperty("Description", description);
        // The access token and chatRoomId travel in the query string, the goal text in a JSON
        // body; the id returned under GoalId is used to find the goal in server.store.goals.
        return call("POST", "/Api/PatientGoal/Create?accessToken=" + doc.get("AccessToken").getAsString()
                + "&chatRoomId=" + room, body.toString(), "application/json").getAsJsonObject().get("GoalId").getAsLong();
    }

    /** The goals screen as the signed-in user reaches it: home, the room, its menu. */
    Activity goalsScreen(JsonObject me) throws Exception {
        signIn(me);
        Activity home = launch();
        ChatRoomActivity.startChatRoom(home, room);
        Activity chat = next(home);
        // The goals menu item is used only once the room has loaded.
        waitFor(() -> fragment(chat, ChatRoomFragment.class).chatRoom != null);
        menu(chat, R.id.action_view_goals);
        Activity goals = next(chat);
        assertEquals(GoalsActivity.class, goals.getClass());
        return goals;
    }

    /**
     * Returns the goals or remarks list once at least one row is laid out, so getChildAt(0) on the
     * result is not null.
     */
    static RecyclerView list(Activity a) {
        RecyclerView list = a.findViewById(android.R.id.list);
        waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    /** 8.1 and 8.2: the patient sees the goal and ticks it done. */
    @Test
    public void patientSeesAndTicksGoal() throws Exception {
        long id = goal("81", "Walk 30 minutes");
        Activity goals = goalsScreen(pat);
        see(goals, "Walk 30 minutes");
        // Waits for load_more to be GONE before the first row is used.
        waitFor(() -> goals.findViewById(R.id.load_more).getVisibility() == android.view.View.GONE);
        CheckBox box = list(goals).getChildAt(0).findViewById(android.R.id.checkbox);
        // Marks the box pressed before clicking, as a touch would, for code that checks
        // isPressed() to tell a user's tick from a programmatic change.
        box.setPressed(true);
        box.performClick();
        waitFor(() -> server.store.goals.get(id).get("IsComplete").getAsBoolean());
    }

    /** 8.3: the doctor adds a goal for a week; it is listed. */
    @Test
    public void doctorAddsGoal() throws Exception {
        goal("83", "Sleep eight hours");
        Activity goals = goalsScreen(doc);
        see(goals, "Sleep eight hours");
        goals.findViewById(R.id.fab).performClick();
        waitFor(() -> true);
        // The add dialog lives in GoalsFragment's child fragment manager under the tag "goals",
        // not in the activity's manager.
        DialogFragment d = (DialogFragment) fragment(goals, com.garrenia.ui.goals.GoalsFragment.class)
                .getChildFragmentManager().findFragmentByTag("goals");
        ((EditText) d.getView().findViewById(android.R.id.input)).setText("No sugar");
        ((android.widget.Spinner) d.getView().findViewById(R.id.duration)).setSelection(1);
        d.getView().findViewById(R.id.button_positive).performClick();
        see(goals, "No sugar");
        assertTrue(server.store.goals.values().stream().anyMatch(g -> g.get("Description").getAsString().equals("No sugar")
                && g.has("EndTime")));
    }

    /** 8.4: the doctor deletes a goal with a long press. */
    @Test
    public void doctorDeletesGoal() throws Exception {
        long id = goal("84", "Drink water");
        Activity goals = goalsScreen(doc);
        // The long press goes to goals_container, the view inside the row that handles it, and
        // item(0) then picks the first choice.
        list(goals).getChildAt(0).findViewById(R.id.goals_container).performLongClick();
        waitFor(() -> true);
        item(0);
        waitFor(() -> !server.store.goals.containsKey(id));
        assertFalse(texts(goals).contains("Drink water"));
    }

    /** 8.5: remarks are added and deleted; the goal list shows the changed count. */
    @Test
    public void remarksAddAndDelete() throws Exception {
        long id = goal("85", "Stretch");
        Activity goals = goalsScreen(pat);
        list(goals).getChildAt(0).findViewById(R.id.goals_container).performClick();
        // The intent is kept so the remarks screen's result can be matched back to this request at
        // the end.
        Intent open = shadowOf(goals).peekNextStartedActivityForResult().intent;
        Activity remarks = start(open);
        assertEquals(RemarksActivity.class, remarks.getClass());
        remarks.findViewById(R.id.add_remark).performClick();
        waitFor(() -> true);
        RemarksDialog d = fragment(remarks, RemarksDialog.class);
        d.input.setText("Knee hurts");
        d.sendButton.performClick();
        see(remarks, "Knee hurts");
        remarks.findViewById(R.id.add_remark).performClick();
        waitFor(() -> true);
        // The second dialog is looked up by its tag, add_remark, in the activity's own fragment
        // manager.
        RemarksDialog d2 = (RemarksDialog) ((androidx.fragment.app.FragmentActivity) remarks)
                .getSupportFragmentManager().findFragmentByTag("add_remark");
        d2.input.setText("Better today");
        d2.sendButton.performClick();
        see(remarks, "Better today");
        // Deleting one of the two remarks leaves a count of 1; after two adds and one delete,
        // delta is also expected to be 1.
        list(remarks).getChildAt(0).performLongClick();
        waitFor(() -> true);
        ok();
        waitFor(() -> server.store.goals.get(id).get("RemarkCount").getAsInt() == 1
                && ((RemarksActivity) remarks).delta == 1);
        shadowOf(goals).receiveResult(open, Activity.RESULT_OK, shadowOf(remarks).getResultIntent());
        // The row shows the goal text followed by the remark count in brackets.
        see(goals, "Stretch (1)");
    }

    /** 8.3: an empty goal is refused with the backend's message and the dialog stays for another try. */
    @Test
    public void emptyGoalIsRefused() throws Exception {
        goal("83e", "Eat fruit");
        Activity goals = goalsScreen(doc);
        goals.findViewById(R.id.fab).performClick();
        waitFor(() -> true);
        DialogFragment d = (DialogFragment) fragment(goals, com.garrenia.ui.goals.GoalsFragment.class)
                .getChildFragmentManager().findFragmentByTag("goals");
        d.getView().findViewById(R.id.button_positive).performClick();
        // The toast holds the backend's refusal message, not a check done in the app.
        waitFor(() -> "Describe the goal.".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertTrue(d.isAdded());
        // Only the goal made by goal() is stored for this room, so the empty goal was not saved.
        assertEquals(1, server.store.goals.values().stream().filter(g -> g.get("ChatRoomId").getAsLong() == room).count());
    }

    /** 8.3 to 8.5: the patient can't add or delete a goal; an empty remark is marked required and not sent. */
    @Test
    public void emptyRemarkAndReadOnlyGoals() throws Exception {
        long id = goal("85e", "Rest");
        Activity goals = goalsScreen(pat);
        RecyclerView rows = list(goals);
        // The patient's goals screen has no fab at all, not merely a hidden one.
        assertNull(goals.findViewById(R.id.fab));
        // performLongClick returns false when no long-click handler takes the press, which is how
        // the missing delete is shown.
        assertFalse(rows.getChildAt(0).findViewById(R.id.goals_container).performLongClick());
        rows.getChildAt(0).findViewById(R.id.goals_container).performClick();
        Activity remarks = start(shadowOf(goals).peekNextStartedActivityForResult().intent);
        remarks.findViewById(R.id.add_remark).performClick();
        waitFor(() -> true);
        RemarksDialog d = fragment(remarks, RemarksDialog.class);
        d.sendButton.performClick();
        waitFor(() -> true);
        // String.valueOf turns a missing error into "null", so a missing error fails the
        // comparison rather than throwing.
        assertEquals(remarks.getString(R.string.error_field_required), String.valueOf(d.input.getError()));
        assertEquals(0, server.store.goals.get(id).get("RemarkCount").getAsInt());
    }
}

package com.garrenia.consult;

import com.garrenia.AppTestBase;
import com.garrenia.model.User;
import com.google.gson.JsonObject;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/** Shared fixtures of the home, doctor, review, chat and chatbot tests. */
public abstract class ConsultTestBase extends AppTestBase {

    /** The stand-in's reference doctor of that name (its user record). */
    protected static JsonObject doctor(String name) {
        for (JsonObject u : server.store.users.values()) {
            if (name.equals(u.get("FullName").getAsString())) return u;
        }
        throw new AssertionError("no doctor " + name);
    }

    /** The patient asks the doctor for a consultation, and the doctor accepts it: the room's id. */
    protected static long acceptedRoom(User patient, String doctorName) throws Exception {
        long doctorId = doctor(doctorName).get("UserId").getAsLong();
        long room = post("/Api/Chat/Request?accessToken=" + patient.getAccessToken() + "&doctorId=" + doctorId,
                new JsonObject()).getAsJsonObject().get("ChatRoomId").getAsLong();
        String token = "doctor-" + doctorId;
        server.store.tokens.put(token, doctorId);
        post("/Api/Chat/RequestStatus?accessToken=" + token + "&chatRoomId=" + room + "&status=2", new JsonObject());
        return room;
    }

    /** The first fragment of that class in the activity (pager pages included). */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T fragment(FragmentActivity a, Class<T> c) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (c.isInstance(f)) return (T) f;
        }
        throw new AssertionError("no " + c.getSimpleName() + " in " + a.getClass().getSimpleName());
    }

    /** The visible text view showing exactly this text, after a layout pass; null if none. */
    protected static TextView textView(Activity a, String text) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        return find(root, text);
    }

    private static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** As waitFor, with the clock moving on a frame (16 ms) each round. */
    protected static void tick(java.util.function.BooleanSupplier condition) {
        waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            return condition.getAsBoolean();
        });
    }

    /** Taps the text as a user would (the nearest view that listens for clicks). */
    protected static void tap(Activity a, String text) {
        tick(() -> textView(a, text) != null);
        View v = textView(a, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /** The activity the given one started last, started in turn. */
    protected static Activity next(Activity a) throws Exception {
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent intent = shadowOf(a).getNextStartedActivity();
        return start(intent);
    }

    /** Presses a button (DialogInterface.BUTTON_*) of the dialog on screen. */
    protected static void press(int which) {
        tick(() -> showing() != null);
        android.app.Dialog d = showing();
        if (d instanceof androidx.appcompat.app.AlertDialog) ((androidx.appcompat.app.AlertDialog) d).getButton(which).performClick();
        else ((android.app.AlertDialog) d).getButton(which).performClick();
        tick(() -> !d.isShowing());
    }

    private static android.app.Dialog showing() {
        java.util.List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) if (shown.get(i).isShowing()) return shown.get(i);
        return null;
    }
}

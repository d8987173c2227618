package com.garrenia.care;

import android.content.Context;

import app.common.UserSession;

import com.garrenia.AppTestBase;
import com.garrenia.model.User;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.robolectric.RuntimeEnvironment;

/** Doctors, patients and consultations of the care areas, made through the stand-in's own routes. */
public abstract class CareTestBase extends AppTestBase {

    /** A verified doctor made through api/account/CreateDoctorV2 and its OTP; logged in, not saved. */
    protected static JsonObject doctor(String email) throws Exception {
        String form = "FullName=Dr+" + email.substring(0, email.indexOf('@')) + "&Email=" + URLEncoder.encode(email, "UTF-8")
                + "&Password=secret123&Gender=1&CountryId=74";
        JsonObject created = call("POST", "/api/account/CreateDoctorV2", form,
                "application/x-www-form-urlencoded").getAsJsonObject();
        JsonObject otp = new JsonObject();
        otp.addProperty("UserId", created.get("UserId").getAsLong());
        otp.addProperty("OTP", server.store.lastCode(email));
        post("/api/account/VerifyPhoneWithOTP", otp);
        return login(email);
    }

    /** A verified patient (AppTestBase's route, which saves its session; a later signIn replaces it). */
    protected static JsonObject patient(String email) throws Exception {
        signedInPatient(email);
        return login(email);
    }

    protected static JsonObject login(String email) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("Email", email);
        body.addProperty("Password", "secret123");
        return post("/api/account/loginv2", body).getAsJsonObject();
    }

    /** ButterKnife's click debounce is re-enabled by a post that a test's end may drop. */
    @org.junit.Before
    public void clicksEnabled() throws Exception {
        java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        f.set(null, true);
    }

    /** Waits until the activity shows the text; on a timeout, says what it shows. */
    protected static void see(android.app.Activity a, String text) {
        try {
            waitFor(() -> texts(a).stream().anyMatch(t -> t.contains(text)));
        } catch (AssertionError e) {
            throw new AssertionError("no '" + text + "' in " + texts(a));
        }
    }

    /** The last dialog shown. */
    protected static android.app.Dialog dialog() {
        return org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    /** The texts on the last dialog shown, if it is showing. */
    protected static java.util.List<String> dialogTexts() {
        return dialogTexts(dialog());
    }

    static java.util.List<String> dialogTexts(android.app.Dialog d) {
        java.util.List<String> out = new java.util.ArrayList<>();
        if (d != null && d.isShowing()) collect(d.getWindow().getDecorView(), out);
        return out;
    }

    /** Waits for a showing dialog with the text and taps its OK (positive) button. */
    protected static void okOn(String text) {
        android.app.Dialog[] found = new android.app.Dialog[1];
        try {
            waitFor(() -> {
                for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs())
                    if (dialogTexts(d).contains(text)) found[0] = d;
                return found[0] != null;
            });
        } catch (AssertionError e) {
            java.util.List<java.util.List<String>> shown = new java.util.ArrayList<>();
            for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) shown.add(dialogTexts(d));
            throw new AssertionError("no dialog with '" + text + "' in " + shown);
        }
        int ok = android.content.DialogInterface.BUTTON_POSITIVE;
        android.app.Dialog d = found[0];
        (d instanceof android.app.AlertDialog ? ((android.app.AlertDialog) d).getButton(ok)
                : ((androidx.appcompat.app.AlertDialog) d).getButton(ok)).performClick();
        waitFor(() -> true);
    }

    private static void collect(android.view.View v, java.util.List<String> out) {
        if (v instanceof android.widget.TextView) out.add(String.valueOf(((android.widget.TextView) v).getText()));
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), out);
    }

    /** Taps the last dialog's OK (positive) button. */
    protected static void ok() {
        android.app.Dialog d = dialog();
        int ok = android.content.DialogInterface.BUTTON_POSITIVE;
        (d instanceof android.app.AlertDialog ? ((android.app.AlertDialog) d).getButton(ok)
                : ((androidx.appcompat.app.AlertDialog) d).getButton(ok)).performClick();
        waitFor(() -> true);
    }

    /** Taps an item of the last dialog's list. */
    protected static void item(int position) {
        android.app.Dialog d = dialog();
        (d instanceof android.app.AlertDialog ? ((android.app.AlertDialog) d).getListView()
                : ((androidx.appcompat.app.AlertDialog) d).getListView()).performItemClick(null, position, 0);
        waitFor(() -> true);
    }

    /** Taps the item of the activity's toolbar menu, once the screen shows it. */
    protected static void menu(android.app.Activity a, int id) {
        androidx.appcompat.widget.Toolbar bar = ((app.ui.base.BaseActivity) a).getToolbar();
        waitFor(() -> bar.getMenu().findItem(id) != null && bar.getMenu().findItem(id).isVisible());
        org.robolectric.Shadows.shadowOf(a).clickMenuItem(id);
        waitFor(() -> true);
    }

    /** The activity that the given one started last, created and resumed. */
    protected static android.app.Activity next(android.app.Activity from) throws Exception {
        return start(nextIntent(from));
    }

    /** The next intent started, past any repeated start of home left from the launch. */
    protected static android.content.Intent nextIntent(android.app.Activity from) {
        org.robolectric.shadows.ShadowActivity s = org.robolectric.Shadows.shadowOf(from);
        while (true) {
            waitFor(() -> s.peekNextStartedActivity() != null);
            android.content.Intent i = s.getNextStartedActivity();
            if (i.getComponent() == null || !i.getComponent().getClassName().endsWith(".HomeActivity")) return i;
        }
    }

    /** The activity's first fragment of the type. */
    protected static <T extends androidx.fragment.app.Fragment> T fragment(android.app.Activity a, Class<T> type) {
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) a)
                .getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Saves the account's session as LoginJob does. */
    protected static User signIn(JsonObject account) {
        Context ctx = RuntimeEnvironment.getApplication();
        User user = User.fromJson(account.toString());
        UserSession.saveUser(ctx, user);
        UserSession.saveToken(ctx, user.getAccessToken());
        return user;
    }

    /** The patient asks the doctor for a consultation; the new room's id. */
    protected static long requestChat(JsonObject patient, JsonObject doctor) throws Exception {
        return call("POST", "/Api/Chat/Request?accessToken=" + patient.get("AccessToken").getAsString()
                + "&doctorId=" + doctor.get("UserId").getAsLong(), "{}", "application/json")
                .getAsJsonObject().get("ChatRoomId").getAsLong();
    }

    /** An accepted consultation between the two. */
    protected static long consultation(JsonObject patient, JsonObject doctor) throws Exception {
        long room = requestChat(patient, doctor);
        call("POST", "/Api/Chat/RequestStatus?accessToken=" + doctor.get("AccessToken").getAsString()
                + "&chatRoomId=" + room + "&status=2", "", "application/json");
        return room;
    }

    protected static com.google.gson.JsonElement call(String method, String path, String body, String type)
            throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.getUrl() + path).openConnection();
        c.setRequestMethod(method);
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", type);
        try (OutputStream os = c.getOutputStream()) {
            os.write(body.getBytes(StandardCharsets.UTF_8));
        }
        if (c.getResponseCode() != 200) throw new AssertionError(path + " answered " + c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}

/*
 * Robolectric tests that drive the app's start-up, push handling, home screen and notification
 * inbox against the in-process backend in `server.store`. Each test changes backend records, saved
 * session or Remote Config values, then starts the splash screen or the push service and follows
 * the intents they start. Two kinds of shared state carry over between tests unless reset: the
 * Remote Config instance's active values, which are reached by reflection and cleared after each
 * test, and the backend store. The test checks the app's asynchronous effects by polling with
 * `waitFor`, and inspects screens through the `texts` and `collect` view walk.
 */
package com.garrenia.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.common.UserSession;

import com.garrenia.model.User;
import com.garrenia.ui.SplashScreenActivity;
import com.garrenia.ui.chat.ChatRoomActivity;
import com.garrenia.ui.home.AppointmentListActivity;
import com.garrenia.ui.home.HomeActivity;
import com.garrenia.ui.login.LoginActivity;
import com.garrenia.ui.notification.NotificationListActivity;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.JsonObject;
import com.norrolor.fcm.MyFcmListenerService;

import java.lang.reflect.Field;
import java.time.Instant;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import mm.com.hope.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Start-up, session, push and the notification inbox (scope 1.1-1.6, 14.1). */
public class SessionTest extends AccountTestBase {

    /**
     * The Robolectric application serves as the app context here, for preferences, the saved
     * session and system services.
     */
    private static Context ctx() {
        return RuntimeEnvironment.getApplication();
    }

    /** The Remote Config values as the console would publish them (the stand-in has no server). */
    @SuppressWarnings("unchecked")
    private static Map<String, String> remoteValues() throws Exception {
        // Reads the private `activeValues` map of the Remote Config singleton, so values put into
        // it are what the app's config reads see without any fetch.
        Field f = FirebaseRemoteConfig.class.getDeclaredField("activeValues");
        f.setAccessible(true);
        return (Map<String, String>) f.get(FirebaseRemoteConfig.getInstance());
    }

    /**
     * The Remote Config instance is a singleton, so values put by one test would otherwise still
     * be active in the next.
     */
    @After
    public void clearRemoteValues() throws Exception {
        remoteValues().clear();
    }

    /** 1.1: a newer version in Remote Config asks to update; Update opens the store page. */
    @Test
    public void newerVersionAsksToUpdateAndOpensTheStore() throws Exception {
        remoteValues().put("app_version", "2.3.0");
        remoteValues().put("update_message", "Version 2.3.0 is out");
        Activity splash = splash();
        assertEquals("Version 2.3.0 is out", dialogMessage());
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        Intent store = nextIntent(splash);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + ctx().getPackageName(), store.getDataString());
    }

    /** 1.1: a forced update closes the app on Cancel; an optional one goes on to the login form. */
    @Test
    public void cancelOfForcedUpdateClosesOptionalGoesOn() throws Exception {
        remoteValues().put("app_version", "3.0");
        remoteValues().put("force_update_message", "You must update");
        // The force flag is stored as the string "true", as config values are strings in this map.
        remoteValues().put("force_update_enabled", "true");
        Activity forced = splash();
        assertEquals("You must update", dialogMessage());
        pressDialog(DialogInterface.BUTTON_NEGATIVE);
        // Finishing without starting a next activity is how "closes the app" is checked.
        assertTrue(forced.isFinishing());
        assertNull(shadowOf(forced).getNextStartedActivity());

        // Only the flag changes; version and message stay, so the same prompt shows, but Cancel
        // now has to continue to the login form.
        remoteValues().put("force_update_enabled", "false");
        Activity optional = splash();
        pressDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(LoginActivity.class.getName(), nextIntent(optional).getComponent().getClassName());
    }

    /** 1.1: with a session, start-up refreshes the saved profile from the backend (FetchUserJob). */
    @Test
    public void startWithSessionRefreshesTheProfile() throws Exception {
        User user = signedInPatient("refresh@example.com");
        // The backend record is renamed after the session was saved, so the saved user still has
        // the old nickname until start-up refreshes it.
        server.store.users.get(user.getUserId()).addProperty("Nickname", "Renamed");
        Activity home = next(splash());
        assertEquals(HomeActivity.class, home.getClass());
        // Polled rather than asserted at once, because the profile update lands after home has
        // already opened.
        waitFor(() -> "Renamed".equals(UserSession.getCurrentUser(ctx()).getNickname()));
    }

    /** 1.2 rules: a push of type 22 opens the appointments over home, 13 the ended chat, 21 only home. */
    @Test
    public void pushTypesOpenTheirScreens() throws Exception {
        signedInPatient("pushtypes@example.com");
        // For type 22 only the appointment list is required among the started screens, while for
        // 21 the set must be exactly home.
        assertTrue(opened("22").containsKey(AppointmentListActivity.class.getName()));
        Intent chat = opened("13").get(ChatRoomActivity.class.getName());
        assertTrue(chat.getBooleanExtra("isChatEnded", false));
        assertEquals(Set.of(HomeActivity.class.getName()), opened("21").keySet());
    }

    /** The screens that the splash screen opens for a push of that type, by class name. */
    private static Map<String, Intent> opened(String type) throws Exception {
        Activity splash = start(new Intent(ctx(), SplashScreenActivity.class)
                .putExtra("NotificationType", type).putExtra("RelatedId", "42"));
        // Waiting for the splash to finish makes sure every screen it means to open has been
        // started before the queue is read.
        waitFor(splash::isFinishing);
        Map<String, Intent> opened = new HashMap<>();
        // Drains the started-activity queue; since the map is keyed by class name, a second start
        // of the same screen keeps only its last intent.
        for (Intent i; (i = shadowOf(splash).getNextStartedActivity()) != null; ) {
            opened.put(i.getComponent().getClassName(), i);
        }
        return opened;
    }

    /** The patient's consultation request accepted by a reference doctor (a notification for the patient). */
    private static JsonObject acceptedRequest(User user) throws Exception {
        JsonObject doctor = null;
        // Takes the first user with Role 2 in the store's iteration order; if there is none,
        // `doctor` stays null and the next line throws.
        for (JsonObject u : server.store.users.values()) if (doctor == null && u.get("Role").getAsInt() == 2) doctor = u;
        long doctorId = doctor.get("UserId").getAsLong();
        long room = post("/Api/Chat/Request?accessToken=" + user.getAccessToken() + "&doctorId=" + doctorId,
                new JsonObject()).getAsJsonObject().get("ChatRoomId").getAsLong();
        // A fixed token mapped to the doctor's id lets the status call below act as that doctor.
        server.store.tokens.put("doctor-token", doctorId);
        // Status 2 accepts the request, and the callers rely on this leaving a notification for
        // the patient in the store.
        post("/Api/Chat/RequestStatus?accessToken=doctor-token&chatRoomId=" + room + "&status=2", new JsonObject());
        return doctor;
    }

    /** 1.2: a broadcast push shows a notification; tapping it opens home, which shows the message
     * and marks the notification read. */
    @Test
    public void broadcastPushNotifiesAndOpensHomeWithTheMessage() throws Exception {
        User user = signedInPatient("push@example.com");
        acceptedRequest(user);
        // The newest stored notification is the acceptance one; its id goes into the push so
        // opening it can mark that same record read.
        JsonObject stored = server.store.notifications.get(server.store.notifications.size() - 1);
        Bundle data = new Bundle();
        data.putString("NotificationId", stored.get("NotificationId").getAsString());
        data.putString("NotificationType", "0");
        data.putString("Title", "The clinic closes at 6 pm today");
        Robolectric.setupService(MyFcmListenerService.class).onMessageReceived(new RemoteMessage(data));
        NotificationManager nm = ctx().getSystemService(NotificationManager.class);
        // The listener is expected to post under notification id 999.
        Notification n = shadowOf(nm).getNotification(999);
        assertNotNull(n);
        // Replays the notification's saved intent through the splash screen, which is what a tap
        // would deliver.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        Activity home = fromSplash(tap);
        assertEquals(HomeActivity.class, home.getClass());
        assertEquals("The clinic closes at 6 pm today", dialogMessage());
        // `stored` is the live store object, so its `IsRead` flips in place once home reports the
        // notification read.
        waitFor(() -> stored.get("IsRead").getAsBoolean());
    }

    /** 1.2 rules: logged out, a chat push shows nothing, and a chat notification's tap opens the
     * login form (its back stack needs a session). */
    @Test
    public void loggedOutChatPushIsNotShown() throws Exception {
        Bundle data = new Bundle();
        data.putString("NotificationType", "3");
        data.putString("RelatedId", "77");
        data.putString("Title", "New message");
        Robolectric.setupService(MyFcmListenerService.class).onMessageReceived(new RemoteMessage(data));
        // With no session saved, the chat push must not post any notification at all.
        assertTrue(shadowOf(ctx().getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
        // The same extras, sent through the splash screen as a tap would send them, end on the
        // login form because the chat's back stack needs a signed-in user.
        Activity screen = fromSplash(new Intent().putExtras(data));
        assertEquals(LoginActivity.class, screen.getClass());
    }

    /** 1.3: a new push token is kept and the device is registered with the backend. */
    @Test
    public void newTokenRegistersTheDevice() throws Exception {
        Robolectric.setupService(MyFcmListenerService.class).onNewToken("token-42");
        assertEquals("token-42", ctx().getSharedPreferences("firebase.store", 0).getString("token", null));
        JsonObject device = server.store.devices.get(server.store.devices.size() - 1);
        assertEquals("token-42", device.get("RegistrationId").getAsString());
        // The device record must be saved with DeviceType 2.
        assertEquals(2, device.get("DeviceType").getAsInt());
    }

    /** 1.4: chats received since the last read show as a count on the Chat tab. */
    @Test
    public void unreadChatsShowOnTheChatTab() throws Exception {
        User user = signedInPatient("badge@example.com");
        // Marks now as the last read time, so only chats created after it should count.
        UserSession.updateUnreadCountTime(ctx());
        for (int i = 0; i < 2; i++) {
            JsonObject chat = new JsonObject();
            chat.addProperty("ChatId", "badge-" + i);
            chat.addProperty("ToUserId", user.getUserId());
            chat.addProperty("IsRead", false);
            // The creation time is 60 seconds ahead, so both chats fall after the read time just
            // saved even if the two clocks differ slightly; two such chats give the badge "2".
            chat.addProperty("CreateDate", Instant.now().plusSeconds(60).toString());
            server.store.chats.add(chat);
        }
        HomeActivity home = (HomeActivity) next(splash());
        // `texts` sees only visible, non-empty text, so "2" shows up once the badge is actually
        // visible.
        waitFor(() -> texts(home.mBottomNavigation).contains("2"));
        // drawn whole on the tab, as a badge
        View root = home.getWindow().getDecorView();
        // Measuring and laying out the window at 720 by 1280 gives each view a real size, so the
        // visibility check below compares real heights.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        home.mBottomNavigation.findViewsWithText(found, "2", View.FIND_VIEWS_WITH_TEXT);
        View badge = found.get(0);
        android.graphics.Rect shown = new android.graphics.Rect();
        // The visible rectangle must be as tall as the badge itself, meaning the badge is not
        // clipped by the tab bar.
        assertTrue(badge.getGlobalVisibleRect(shown) && shown.height() == badge.getHeight());
        assertNotNull(badge.getBackground());
    }

    /** 1.5: a request answered "session expired" (1000) logs out and restarts at the splash screen. */
    @Test
    public void expiredSessionLogsOutToSplash() throws Exception {
        User user = signedInPatient("expired@example.com");
        Activity home = next(splash());
        // Dropping the token from the store makes the backend answer the user's next request as an
        // expired session.
        server.store.tokens.remove(user.getAccessToken());
        // Recreating home makes it send its requests again, now with the dropped token.
        home.recreate();
        waitFor(() -> !UserSession.isLoggedIn(ctx()));
        assertEquals(SplashScreenActivity.class.getName(), nextIntent(home).getComponent().getClassName());
    }

    /** 1.6 (and 2.3, continue as guest): a guest who taps the bell or opens Chat is asked to log
     * in; Log in restarts. */
    @Test
    public void guestIsAskedToLogInOnChat() throws Exception {
        LoginActivity login = (LoginActivity) next(splash());
        // The skip button continues as a guest without a session.
        login.findViewById(R.id.skip).performClick();
        HomeActivity home = (HomeActivity) next(login);
        home.mBottomNavigation.setCurrentItem(0);
        // Idling the main looper runs the tab switch's pending posts before the bell is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        home.findViewById(R.id.notificationimage).performClick();
        assertEquals(home.getString(R.string.info_msg), dialogMessage());
        pressDialog(DialogInterface.BUTTON_NEGATIVE);
        // Cancel must only dismiss the prompt, starting no screen.
        assertNull(shadowOf(home).peekNextStartedActivity());
        home.mBottomNavigation.setCurrentItem(1);
        // Tab 1 opens Chat; the prompt appears after the switch, so it is awaited.
        waitFor(() -> home.getString(R.string.info_msg).equals(dialogMessage()));
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(SplashScreenActivity.class.getName(), nextIntent(home).getComponent().getClassName());
        // Log in only restarts at the splash screen; the guest is still not signed in.
        assertFalse(UserSession.isLoggedIn(ctx()));
    }

    /** 14.1: Settings > Notifications lists the user's notifications and marks them read. */
    @Test
    public void inboxListsAndMarksRead() throws Exception {
        User user = signedInPatient("inbox@example.com");
        JsonObject doctor = acceptedRequest(user);

        HomeActivity home = (HomeActivity) next(splash());
        settings(home).getView().findViewById(R.id.notification).performClick();
        Activity inbox = next(home);
        assertEquals(NotificationListActivity.class, inbox.getClass());
        // The expected row text is built from the accepting doctor's full name.
        String text = doctor.get("FullName").getAsString() + " accepted your request.";
        waitFor(() -> texts(inbox).contains(text));
        // Checked on the backend: every notification of this user, not just the shown one, must
        // end up read.
        waitFor(() -> server.store.notifications.stream().filter(n -> n.get("UserId").getAsLong() == user.getUserId())
                .allMatch(n -> n.get("IsRead").getAsBoolean()));
    }

    /**
     * Collects the texts of visible views in depth-first order.
     */
    private static java.util.List<String> texts(View v) {
        java.util.List<String> out = new java.util.ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, java.util.List<String> out) {
        // A hidden view's whole subtree is skipped, so text inside a gone badge is never reported.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
}

/*
 * Exercises the chat room screen under Robolectric: banners, goals and biodata links, pushed
 * prescriptions, video calls, abuse reports, voice notes and their permission prompts. Each test
 * creates an accepted room between a signed-in patient and the doctor named in DOCTOR. The room is
 * then opened in one of two ways: as the patient through the Chat tab (openRoom), or as the doctor
 * by saving that doctor's session and starting the room directly (doctorOpensRoom). Started
 * activities and services are read from the shadow of the room's activity, toasts from
 * ShadowToast, and the backend's side from server.store.
 */
package com.garrenia.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.common.UserSession;

import com.garrenia.consult.ConsultTestBase;
import com.garrenia.model.User;
import com.garrenia.ui.biodata.BiodataActivity;
import com.garrenia.ui.chat.ChatRoomActivity;
import com.garrenia.ui.chat.ChatRoomFragment;
import com.garrenia.ui.chat.RecorderService;
import com.garrenia.ui.goals.GoalsActivity;
import com.garrenia.ui.home.HomeActivity;
import com.garrenia.ui.eprescription.PrescriptionListActivity;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.norrolor.fcm.MyFcmListenerService;
import com.norrolor.widget.PlayPauseView;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.time.Duration;

import mm.com.hope.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The chat room's voice notes, banners, goals, biodata and the menu's rules (scope.md 4.4, 4.6, 4.9, 4.11, 4.12). */
public class ChatRoomTest extends ConsultTestBase {

    /**
     * Every test's room is with this doctor, and openRoom reaches the room by tapping this name in
     * the Chat tab.
     */
    static final String DOCTOR = "Aye Aye Thant";

    /** The patient's room with the doctor, opened from the Chat tab as a user taps it. */
    static ChatRoomFragment openRoom() throws Exception {
        HomeActivity home = (HomeActivity) launch();
        tap(home, DOCTOR);
        ChatRoomFragment f = fragment((ChatRoomActivity) next(home), ChatRoomFragment.class);
        // Returns only after both the room and the other party have loaded.
        waitFor(() -> f.chatRoom != null && f.counterpart != null);
        return f;
    }

    /** The doctor signs in and opens the room as the accepted request's screen does. */
    static ChatRoomFragment doctorOpensRoom(long room) throws Exception {
        // Builds the session from the store's doctor record plus a token of the form doctor-<id>,
        // the same form ChatTest uses on the backend's routes. The app then acts as that doctor
        // without a sign-in screen.
        User me = User.fromJson(doctor(DOCTOR).toString());
        UserSession.saveUser(RuntimeEnvironment.getApplication(), me);
        UserSession.saveToken(RuntimeEnvironment.getApplication(), "doctor-" + me.getUserId());
        Activity home = launch();
        ChatRoomActivity.startChatRoom(home, room);
        ChatRoomFragment f = fragment((ChatRoomActivity) next(home), ChatRoomFragment.class);
        // Only the counterpart is awaited here, not chatRoom.
        waitFor(() -> f.counterpart != null);
        return f;
    }

    /** The video call opens in Chrome, which the app looks up by package. */
    static void installChrome(ChatRoomFragment f) {
        // A bare PackageInfo with the browser's package name is enough for the package manager
        // shadow to list it as installed.
        PackageInfo chrome = new PackageInfo();
        chrome.packageName = "com.android.chrome";
        shadowOf(f.getContext().getPackageManager()).installPackage(chrome);
    }

    /** The room's message row at that position, after a layout pass. */
    static View row(ChatRoomFragment f, int position) {
        // textView is called only for the layout pass it causes, so the view holder at that
        // position exists before it is read.
        textView(f.getActivity(), "");
        return f.mList.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The last activity started from the room, or null. */
    static Intent started(ChatRoomFragment f) {
        // Pending work runs first, so an activity started asynchronously is already queued when it
        // is taken. When nothing was started, the result is null.
        waitFor(() -> true);
        return shadowOf(f.getActivity()).getNextStartedActivity();
    }

    /** 4.12: the room shows the backend's banners; a tap opens the banner's link, one without a link opens nothing. */
    @Test
    public void showsBannersAndOpensTheirLink() throws Exception {
        acceptedRoom(signedInPatient("chat-banner@example.com"), DOCTOR);
        ChatRoomFragment f = openRoom();
        // The banners come from the backend. The adapter exists only once they have loaded, and
        // this backend serves two.
        waitFor(() -> f.pagerAdapter != null);
        assertEquals(2, f.pagerAdapter.getCount());
        // The first banner has a link, so its tap starts a view intent for that URL. The second
        // page's banner has none, so nothing starts and started returns null.
        f.pager.setCurrentItem(0);
        waitFor(() -> f.getView().findViewById(R.id.bannerImage) != null);
        f.getView().findViewById(R.id.bannerImage).performClick();
        Intent link = started(f);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://www.example.org/health-checks", link.getDataString());
        ((android.view.ViewGroup) f.pager.getChildAt(1)).findViewById(R.id.bannerImage).performClick();
        assertEquals(null, started(f));
    }

    /** 4.11: the patient opens the room's goals; a prescription's push offers the room's list. */
    @Test
    public void roomOpensGoalsAndPushedPrescriptions() throws Exception {
        long room = acceptedRoom(signedInPatient("chat-goals@example.com"), DOCTOR);
        ChatRoomFragment f = openRoom();
        assertTrue(shadowOf(f.getActivity()).clickMenuItem(R.id.action_view_goals));
        // Goals must receive the room id under the chatroomid extra. start then launches that
        // screen before the push arrives.
        Intent goals = started(f);
        assertEquals(GoalsActivity.class.getName(), goals.getComponent().getClassName());
        assertEquals(room, goals.getLongExtra("chatroomid", 0));
        start(goals);
        Bundle push = new Bundle();
        push.putString("NotificationType", "12");
        push.putString("RelatedId", String.valueOf(room));
        push.putString("Title", "Your prescription is ready.");
        // A push of the same type 12 for this room raises a dialog. Its positive button starts the
        // prescription list with the room id under chatroomid.
        Robolectric.setupService(MyFcmListenerService.class).onMessageReceived(new RemoteMessage(push));
        press(DialogInterface.BUTTON_POSITIVE);
        Intent list = started(f);
        assertEquals(PrescriptionListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(room, list.getLongExtra("chatroomid", 0));
    }

    /** 4.11: the doctor opens the patient's biodata from the room's menu. */
    @Test
    public void doctorViewsThePatientsBiodata() throws Exception {
        User patient = signedInPatient("chat-biodata@example.com");
        long room = acceptedRoom(patient, DOCTOR);
        ChatRoomFragment f = doctorOpensRoom(room);
        assertTrue(shadowOf(f.getActivity()).clickMenuItem(R.id.action_view_biodata));
        Intent biodata = started(f);
        assertEquals(BiodataActivity.class.getName(), biodata.getComponent().getClassName());
        // The biodata screen gets the patient's user id under target_id, and start checks that it
        // launches with that intent.
        assertEquals(patient.getUserId(), biodata.getLongExtra("target_id", 0));
        start(biodata);
    }

    /** Video call: without Chrome a toast says so; a failed request hides the spinner and says why. */
    @Test
    public void videoCallWithoutChromeOrAfterTheEnd() throws Exception {
        User patient = signedInPatient("chat-novideo@example.com");
        long room = acceptedRoom(patient, DOCTOR);
        ChatRoomFragment f = openRoom();
        assertTrue(shadowOf(f.getActivity()).clickMenuItem(R.id.action_video_chat));
        // With no browser package installed, the video action starts nothing and shows the
        // vc_warning_alert toast.
        assertEquals(f.getString(R.string.vc_warning_alert), ShadowToast.getTextOfLatestToast());

        // With the browser present, the request now reaches the backend, but the patient has first
        // left the chat through the exit route. The spinner shows while the request runs and hides
        // after it; nothing is started, and the backend's text is toasted.
        installChrome(f);
        post("/Api/Chat/Exit?accessToken=" + patient.getAccessToken() + "&chatRoomId=" + room, new JsonObject());
        assertTrue(shadowOf(f.getActivity()).clickMenuItem(R.id.action_video_chat));
        assertEquals(View.VISIBLE, f.mProgressContaner.getVisibility());
        waitFor(() -> f.mProgressContaner.getVisibility() == View.GONE);
        assertEquals(null, started(f));
        assertEquals("This consultation is not active.", ShadowToast.getTextOfLatestToast());
    }

    /**
     * 4.4: a voice note (from Android 10: tap, media projection, RecorderService, tap again) is
     * converted to MP3, sent, and plays. The capture needs a device: the test writes the PCM file
     * the service records, and its last block when the capture is stopped, which must come before
     * the conversion. The play button shows and keeps its colour.
     */
    @Test
    public void recordsSendsAndPlaysAVoiceNote() throws Exception {
        long room = acceptedRoom(signedInPatient("chat-voice@example.com"), DOCTOR);
        ChatRoomFragment f = openRoom();
        // Both permissions are granted up front, so the first tap goes straight to the capture
        // request with no permission prompt.
        shadowOf(f.getActivity().getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Every media source reports a 4000 ms duration and no preparation delay, so the player
        // can prepare the voice file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(4000, 0));
        // The first tap asks for media projection. Feeding RESULT_OK back makes the fragment start
        // the recorder service with the Start action.
        f.mAddVoice.performClick();
        Intent ask = shadowOf(f.getActivity()).getNextStartedActivityForResult().intent;
        shadowOf(f.getActivity()).receiveResult(ask, Activity.RESULT_OK, new Intent());
        assertEquals("AudioCaptureService:Start", shadowOf(f.getActivity()).getNextStartedService().getAction());
        // The PCM file lives in the app's first external music directory, and the test writes its
        // first 8800 bytes itself.
        File dir = ContextCompat.getExternalFilesDirs(f.getContext(), Environment.DIRECTORY_MUSIC)[0];
        dir.mkdirs();
        Path pcm = new File(dir, "HOPE_def.pcm").toPath();
        Files.write(pcm, new byte[8800]);
        ServiceController<RecorderService> service = Robolectric.buildService(RecorderService.class).create();
        // The capture thread sleeps until it is interrupted, then appends a final 1200-byte block,
        // as a capture does when it is stopped.
        service.get().captureThread = new Thread(() -> {
            try {
                Thread.sleep(60_000);
            } catch (InterruptedException stopped) {
                try {
                    Files.write(pcm, new byte[1200], StandardOpenOption.APPEND);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        });
        service.get().captureThread.start();
        // The second tap sends the Stop action, and the MP3 is measured right after. The exact
        // 10000 bytes depend on the PCM content present at conversion, so the check needs the
        // appended block to be in the file by then.
        f.mAddVoice.performClick();
        assertEquals("AudioCaptureService:Stop", shadowOf(f.getActivity()).getNextStartedService().getAction());
        assertEquals(10000, dir.listFiles((d, name) -> name.endsWith(".mp3"))[0].length());
        service.destroy();
        // The backend must hold a type 3 message with a Voice part for this room. The local list
        // must show one message whose id is made only of digits.
        waitFor(() -> server.store.chats.stream().anyMatch(c -> c.has("ChatRoomId") && c.get("ChatRoomId").getAsLong() == room
                && c.get("MessageType").getAsInt() == 3 && c.has("Voice")));
        waitFor(() -> f.chatAdapter.chatList.size() == 1 && f.chatAdapter.chatList.get(0).getChatId().matches("\\d+"));
        PlayPauseView button = row(f, 0).findViewById(R.id.play_pause);
        assertTrue(button.isShown());
        // The colour is read before the tap and again after 300 ms of main-looper time, and must
        // not change. Meanwhile the player must be playing the message's voice URL.
        int colour = button.getColor();
        button.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(colour, button.getColor());
        waitFor(() -> f.audioPlayer != null && f.audioPlayer.isPlaying());
        assertEquals(f.chatAdapter.chatList.get(0).getVoice().getVoiceFileUrl(), f.audioPlayer.uri.toString());
    }

    /** The doctor's side: report names the patient (no mail app: a toast); the video call opens the doctors' page. */
    @Test
    public void doctorReportsAPatientAndCallsFromTheirPage() throws Exception {
        User patient = signedInPatient("chat-docside@example.com");
        long room = acceptedRoom(patient, DOCTOR);
        ChatRoomFragment f = doctorOpensRoom(room);
        assertTrue(shadowOf(f.getActivity()).clickMenuItem(R.id.action_report));
        // The report subject names the patient's id and nickname. With the intent check off, the
        // mail intent is simply recorded.
        assertEquals("Health: Report abuse - Patient ID " + patient.getUserId() + ", " + patient.getNickname(),
                started(f).getStringExtra(Intent.EXTRA_SUBJECT));
        // checkActivities(true) makes starting an intent with no matching activity fail. The
        // report therefore takes its no-mail-app path and toasts. The check is turned off again
        // before the video call.
        shadowOf(f.getActivity().getApplication()).checkActivities(true);
        assertTrue(shadowOf(f.getActivity()).clickMenuItem(R.id.action_report));
        assertEquals("App not found.Unable to send email", ShadowToast.getTextOfLatestToast());
        shadowOf(f.getActivity().getApplication()).checkActivities(false);
        installChrome(f);
        // As the doctor, the video action opens the fixed portal page at once, and the spinner
        // stays hidden.
        assertTrue(shadowOf(f.getActivity()).clickMenuItem(R.id.action_video_chat));
        assertEquals("https://portal.example/videocall", started(f).getDataString());
        assertEquals(View.GONE, f.mProgressContaner.getVisibility());
    }

    /** Voice notes need the microphone and storage: they are asked for, and a refusal is reported. */
    @Test
    public void voiceNoteAsksForPermissions() throws Exception {
        acceptedRoom(signedInPatient("chat-mic@example.com"), DOCTOR);
        ChatRoomFragment f = openRoom();
        // With nothing granted, the tap starts the platform's permission request, asking for the
        // microphone and then storage, in that order.
        f.mAddVoice.performClick();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(f.getActivity()).getNextStartedActivityForResult().intent.getAction());
        org.robolectric.shadows.ShadowActivity.PermissionsRequest ask = shadowOf(f.getActivity()).getLastRequestedPermission();
        assertEquals(java.util.Arrays.asList(android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE), java.util.Arrays.asList(ask.requestedPermissions));
        // The reply grants the first permission (0 is PERMISSION_GRANTED) and denies the second
        // (-1 is PERMISSION_DENIED). That is enough for the Permission denied text to show.
        f.getActivity().onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{0, -1});
        tick(() -> textView(f.getActivity(), "Permission denied") != null);
    }
}

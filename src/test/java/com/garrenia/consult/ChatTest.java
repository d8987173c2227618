/*
 * Covers the consultation chat and the chatbot under Robolectric. The chat side includes the Chat
 * tab's request list and how it reacts to pushes, sending text and photos, the room's menu,
 * refused messages, and ending a session with a review. The chatbot side includes its questions
 * and answers picked from a list. Every test signs in a patient, sets up rooms through the
 * backend's routes or acceptedRoom, drives the screens by taps, and then waits on server.store for
 * the backend's side. openRoom and chatbot replay the taps that reach the room and the chatbot,
 * and push hands a notification bundle to the messaging service.
 */
package com.garrenia.consult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.chat.room.ui.PhotoConfirmDialog;
import com.garrenia.ui.chat.ReviewDialog;
import com.garrenia.ui.chat.ViewImageActivity;
import com.garrenia.ui.chatbot.ChatbotActivity;
import com.garrenia.ui.chatbot.selection.ChatbotSelectionActivity;
import com.garrenia.ui.home.NewHomeFragment;
import com.garrenia.ui.profile.DoctorProfileActivity;
import com.garrenia.ui.profile.DoctorProfileFragment;
import app.ui.base.MessageDialogFragment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.garrenia.model.User;
import com.garrenia.ui.chat.ChatRoomActivity;
import com.garrenia.ui.chat.ChatRoomFragment;
import com.garrenia.ui.home.ChatFragment;
import com.garrenia.ui.home.HomeActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

/** The consultation chat and the chatbot (scope.md areas 4 and 5, and 15.2). */
public class ChatTest extends ConsultTestBase {

    /** The patient's chat room with the doctor, opened from the Chat tab as a user taps it. */
    private static ChatRoomFragment openRoom(String doctorName) throws Exception {
        HomeActivity home = (HomeActivity) launch();
        tap(home, doctorName);
        ChatRoomActivity room = (ChatRoomActivity) next(home);
        ChatRoomFragment f = fragment(room, ChatRoomFragment.class);
        // The room and the counterpart must both load before the offline notice is dismissed.
        waitFor(() -> f.chatRoom != null && f.counterpart != null);
        press(DialogInterface.BUTTON_POSITIVE); // the reference doctors are offline: the app says so
        return f;
    }

    /** 4.1: My chats lists a pending request; cancelling it ends the request in the backend. */
    @Test
    public void myChatsListsAndCancelsARequest() throws Exception {
        User patient = signedInPatient("chats@example.com");
        long doctorId = doctor("Kyaw Min Htut").get("UserId").getAsLong();
        // A request through the backend creates a pending room. Its ChatRoomId is kept so the
        // cancel can be checked later.
        long room = post("/Api/Chat/Request?accessToken=" + patient.getAccessToken() + "&doctorId=" + doctorId,
                new JsonObject()).getAsJsonObject().get("ChatRoomId").getAsLong();
        HomeActivity home = (HomeActivity) launch();
        ChatFragment chats = fragment(home, ChatFragment.class);
        // The tab must show exactly this one request, with the doctor's name, before its cancel
        // button is tapped.
        waitFor(() -> chats.adapter.getItemCount() == 1 && textView(home, "Kyaw Min Htut") != null);
        chats.mList.findViewHolderForAdapterPosition(0).itemView.findViewById(mm.com.hope.R.id.cancel_button).performClick();
        // Confirming the cancel dialog ends the request, and the wait ends when the room's
        // RequestStatus reads 0.
        press(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> server.store.rooms.get(room).get("RequestStatus").getAsInt() == 0);
    }

    /** A push as the service receives it. */
    private static void push(int type, String fromUser, long room) {
        // The bundle holds the type, the sender's name and the room as RelatedId, all as strings.
        android.os.Bundle data = new android.os.Bundle();
        data.putString("NotificationType", String.valueOf(type));
        data.putString("FromUser", fromUser);
        data.putString("RelatedId", String.valueOf(room));
        org.robolectric.Robolectric.setupService(com.norrolor.fcm.MyFcmListenerService.class)
                .onMessageReceived(new com.google.firebase.messaging.RemoteMessage(data));
    }

    /** 4.1: the doctor accepted (push 7): "Chat Now" opens the room; no response (push 10): yes cancels. */
    @Test
    public void myChatsReactToAcceptAndNoResponse() throws Exception {
        User patient = signedInPatient("react@example.com");
        // One room is accepted and the other only requested, so each push type has its own room.
        long accepted = acceptedRoom(patient, "Kyaw Min Htut");
        long doctorId = doctor("Aye Aye Thant").get("UserId").getAsLong();
        long waiting = post("/Api/Chat/Request?accessToken=" + patient.getAccessToken() + "&doctorId=" + doctorId,
                new JsonObject()).getAsJsonObject().get("ChatRoomId").getAsLong();
        HomeActivity home = (HomeActivity) launch();
        // Confirming the accepted push's dialog starts that room with its id under chatroom_id.
        push(7, "Kyaw Min Htut", accepted);
        press(DialogInterface.BUTTON_POSITIVE);
        Intent room = shadowOf(home).getNextStartedActivity();
        assertEquals(accepted, room.getLongExtra("chatroom_id", 0));
        // Answering yes to the no-response push's dialog cancels the waiting request in the
        // backend.
        push(10, "Aye Aye Thant", waiting);
        press(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> server.store.rooms.get(waiting).get("RequestStatus").getAsInt() == 0);
    }

    /** 4.2 and 4.13: a typed message reaches the doctor's side of the room; a long press copies it. */
    @Test
    public void roomSendsTextAndCopiesIt() throws Exception {
        User patient = signedInPatient("room@example.com");
        long room = acceptedRoom(patient, "Hnin Wai Phyo");
        long doctorId = doctor("Hnin Wai Phyo").get("UserId").getAsLong();
        ChatRoomFragment f = openRoom("Hnin Wai Phyo");
        assertEquals(room, f.chatRoom.getChatRoomId());
        f.mInput.setText("My child has a fever");
        f.mSubmit.performClick();
        // The backend must hold the message addressed to the doctor. The local list must show one
        // entry whose id is made only of digits.
        waitFor(() -> server.store.chats.stream().anyMatch(c -> c.get("ChatRoomId").getAsLong() == room
                && c.get("ToUserId").getAsLong() == doctorId && "My child has a fever".equals(c.get("Message").getAsString())));
        waitFor(() -> f.chatAdapter.chatList.size() == 1 && f.chatAdapter.chatList.get(0).getChatId().matches("\\d+"));
        // The doctor's side reads the room's history through the list route, using the doctor-<id>
        // token with take set to 20.
        assertTrue(post("/Api/Chat/List?accessToken=doctor-" + doctorId + "&chatRoomId=" + room + "&take=20",
                new JsonObject()).toString().contains("My child has a fever"));
        // The lookup only forces a layout pass, so the first row's view holder exists before the
        // long press.
        textView(f.getActivity(), "My child has a fever");
        // The long press copies the message text to the system clipboard, and the test reads it
        // back from the first clip item.
        f.mList.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        android.content.ClipboardManager clip = (android.content.ClipboardManager) f.getContext()
                .getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals("My child has a fever", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** 4.3 and 4.5: a picked photo is previewed, sent as an image message, and opens full screen. */
    @Test
    public void sendsAPickedPhotoAndShowsItFullScreen() throws Exception {
        User patient = signedInPatient("photo@example.com");
        long room = acceptedRoom(patient, "Hnin Wai Phyo");
        ChatRoomFragment f = openRoom("Hnin Wai Phyo");
        // Camera and storage permissions are granted, so tapping add image opens the picker dialog
        // directly.
        shadowOf(f.getActivity().getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        f.mAddImage.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // A 40 by 30 JPEG is written into the cache with the JVM's image library, so the same size
        // can be checked at the far end of the round trip.
        java.io.File photo = new java.io.File(f.getContext().getCacheDir(), "rash.jpg");
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB);
        javax.imageio.ImageIO.write(img, "jpg", photo);
        // The picker's result goes straight to the fragment with the file's URI, and that opens
        // the confirmation dialog.
        f.onActivityResult(61337, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        PhotoConfirmDialog confirm = (PhotoConfirmDialog) ShadowDialog.getLatestDialog();
        // Tapping the dialog's message view sends the photo. The backend must then store a type 2
        // message with a Photo part for the room.
        confirm.binding.messageView.performClick();
        waitFor(() -> server.store.chats.stream().anyMatch(c -> c.get("ChatRoomId").getAsLong() == room
                && c.get("MessageType").getAsInt() == 2 && c.has("Photo")));
        waitFor(() -> f.chatAdapter.chatList.size() == 1 && f.chatAdapter.chatList.get(0).getPhoto() != null);
        // The lookup only forces a layout pass, so the first row exists to be tapped.
        textView(f.getActivity(), "-");
        f.mList.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The tap starts the full-screen viewer, with the photo's image URL as the imageUrl extra.
        Intent view = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals(f.chatAdapter.chatList.get(0).getPhoto().getImageUrl(), view.getStringExtra("imageUrl"));
        Activity viewer = start(view);
        assertTrue(viewer instanceof ViewImageActivity);
        // Ion fetches an image when its view is first drawn, which a device does and Robolectric does not
        View root = viewer.getWindow().getDecorView();
        root.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888)));
        android.widget.ImageView image = viewer.findViewById(mm.com.hope.R.id.image);
        // The load has finished once Ion holds a bitmap for the view. Its 40 by 30 size shows the
        // photo came back at the size that was sent.
        waitFor(() -> com.koushikdutta.ion.Ion.with(image).getBitmap() != null);
        assertEquals(40, com.koushikdutta.ion.Ion.with(image).getBitmap().getWidth());
        assertEquals(30, com.koushikdutta.ion.Ion.with(image).getBitmap().getHeight());
    }

    /** 4.10 and 4.11: the room's menu opens the doctor's profile, view-only, and a new session. */
    @Test
    public void roomMenuOpensTheDoctorsProfile() throws Exception {
        User patient = signedInPatient("menu@example.com");
        acceptedRoom(patient, "Hnin Wai Phyo");
        ChatRoomFragment f = openRoom("Hnin Wai Phyo");
        // Opened from the room's menu, the profile is view-only, so its consult button is gone.
        // The start-new-session item opens the profile again with consult visible. Each time, the
        // specialty text confirms the profile has loaded.
        assertTrue(shadowOf(f.getActivity()).clickMenuItem(mm.com.hope.R.id.action_view_doctor));
        Activity profile = next(f.getActivity());
        waitFor(() -> textView(profile, "Children's health, growth and vaccination.") != null);
        assertEquals(View.GONE, profile.findViewById(mm.com.hope.R.id.consult).getVisibility());
        assertTrue(shadowOf(f.getActivity()).clickMenuItem(mm.com.hope.R.id.action_start_new_session));
        Activity again = next(f.getActivity());
        waitFor(() -> textView(again, "Children's health, growth and vaccination.") != null);
        assertEquals(View.VISIBLE, again.findViewById(mm.com.hope.R.id.consult).getVisibility());
    }

    /** 4.6 and 4.9, the patient's side: the menu opens the doctor's video link, and mails an abuse report. */
    @Test
    public void roomMenuOpensTheVideoCallAndTheAbuseReport() throws Exception {
        User patient = signedInPatient("video@example.com");
        // The doctor's VideoChatURL is set before the room opens and reset to an empty string once
        // the call has been checked.
        doctor("Hnin Wai Phyo").addProperty("VideoChatURL", "https://video.example/hnin");
        long room = acceptedRoom(patient, "Hnin Wai Phyo");
        ChatRoomFragment f = openRoom("Hnin Wai Phyo");
        // The package name comes from the app's own string resource, and ApplicationInfo is filled
        // in too, so the package manager lists the browser.
        android.content.pm.PackageInfo chrome = new android.content.pm.PackageInfo();
        chrome.packageName = f.getString(mm.com.hope.R.string.chrome_package_name);
        chrome.applicationInfo = new android.content.pm.ApplicationInfo();
        chrome.applicationInfo.packageName = chrome.packageName;
        shadowOf(f.getActivity().getPackageManager()).installPackage(chrome);
        assertTrue(shadowOf(f.getActivity()).clickMenuItem(mm.com.hope.R.id.action_video_chat));
        // The link is opened after a delay, so the test polls with peek before taking the intent.
        waitFor(() -> shadowOf(f.getActivity()).peekNextStartedActivity() != null);
        assertEquals("https://video.example/hnin", shadowOf(f.getActivity()).getNextStartedActivity().getDataString());
        doctor("Hnin Wai Phyo").addProperty("VideoChatURL", "");

        assertTrue(shadowOf(f.getActivity()).clickMenuItem(mm.com.hope.R.id.action_report));
        Intent mail = shadowOf(f.getActivity()).getNextStartedActivity();
        // The report starts a mailto intent for the email_contact address, with a subject that
        // names the doctor's user id.
        assertEquals("mailto:" + f.getString(mm.com.hope.R.string.email_contact), mail.getDataString());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains("Report abuse - Doctor ID " + f.counterpart.getUserId()));
    }

    /** A message the backend refuses (the session has ended) is taken back, with the app's message. */
    @Test
    public void refusedMessageIsTakenBack() throws Exception {
        User patient = signedInPatient("refused@example.com");
        long room = acceptedRoom(patient, "Hnin Wai Phyo");
        ChatRoomFragment f = openRoom("Hnin Wai Phyo");
        // RequestStatus 4 is the value that ending a session leaves (see
        // endsTheSessionAndReviewsTheDoctor). Set directly in the store, it makes the backend
        // refuse the next message.
        server.store.rooms.get(room).addProperty("RequestStatus", 4);
        f.mInput.setText("Are you there?");
        f.mSubmit.performClick();
        // The toast is send_message_fail, a space, then the message in double quotes. The message
        // must also be gone from the local list.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast()
                .equals(f.getString(mm.com.hope.R.string.send_message_fail) + " \"Are you there?\""));
        assertEquals(0, f.chatAdapter.chatList.size());
    }

    /** 4.7 and 4.8: the patient ends the session, then rates the doctor in the review dialog. */
    @Test
    public void endsTheSessionAndReviewsTheDoctor() throws Exception {
        User patient = signedInPatient("end@example.com");
        long room = acceptedRoom(patient, "Hnin Wai Phyo");
        long doctorId = doctor("Hnin Wai Phyo").get("UserId").getAsLong();
        ChatRoomFragment f = openRoom("Hnin Wai Phyo");
        // Leaving needs the confirmation. Afterwards both the backend's status 4 and the review
        // dialog, tagged review in the fragment's child manager, must appear.
        assertTrue(shadowOf(f.getActivity()).clickMenuItem(mm.com.hope.R.id.action_leave_chat));
        press(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> server.store.rooms.get(room).get("RequestStatus").getAsInt() == 4
                && f.getChildFragmentManager().findFragmentByTag("review") != null);
        ReviewDialog review = (ReviewDialog) f.getChildFragmentManager().findFragmentByTag("review");
        // The dialog's views are assigned only once it is created, so submitButton is awaited
        // before the fields are filled.
        waitFor(() -> review.submitButton != null);
        review.ratingBar.setRating(5);
        review.commentView.setText("Very kind");
        review.submitButton.performClick();
        // The backend must store a review for this doctor with the same comment and rating.
        waitFor(() -> server.store.reviews.stream().anyMatch(r -> r.get("DoctorId").getAsLong() == doctorId
                && "Very kind".equals(r.get("Comment").getAsString()) && r.get("Rating").getAsInt() == 5));
    }

    /** The chatbot of a doctor's profile, opened as the consultation choice's chatbot button does. */
    private static ChatbotActivity chatbot() throws Exception {
        HomeActivity home = (HomeActivity) launch();
        // The path runs from the home screen's quick chat card, through the group list and a
        // doctor's profile, to its consult button. That opens the consultation choice dialog,
        // whose negative button starts the chatbot.
        fragment(home, NewHomeFragment.class).quickchatcardview.performClick();
        Activity groups = next(home);
        tap(groups, "Zaw Lin Oo");
        DoctorProfileActivity profile = (DoctorProfileActivity) next(groups);
        profile.findViewById(mm.com.hope.R.id.consult).performClick();
        // Lets the choice dialog be added before it is looked up by its consultation tag.
        tick(() -> true);
        MessageDialogFragment choice = (MessageDialogFragment) fragment(profile, DoctorProfileFragment.class)
                .getChildFragmentManager().findFragmentByTag("consultation");
        choice.binding.btnNegative.performClick();
        // Frames only on demand: the chatbot's endless progress animation would keep idle() busy.
        ShadowChoreographer.setPaused(true);
        return (ChatbotActivity) next(profile);
    }

    /** 5.1: the chatbot asks, the patient answers, the next question follows. */
    @Test
    public void chatbotAsksAndTakesAnAnswer() throws Exception {
        signedInPatient("bot@example.com");
        ChatbotActivity bot = chatbot();
        // Each answer is given by tapping its text, and the next question is awaited with tick.
        tap(bot, "Fever");
        tick(() -> textView(bot, "How long have you had it?") != null);
    }

    /** 5.2: an answer picked from the searchable list is sent, and the chatbot moves on. */
    @Test
    public void chatbotAnswerPickedFromAList() throws Exception {
        User patient = signedInPatient("pick@example.com");
        ChatbotActivity bot = chatbot();
        tap(bot, "Fever");
        tap(bot, "Less than 3 days");
        tap(bot, "Yes, choose it");
        // The intent is peeked before next consumes it, so it can be handed back later with
        // receiveResult.
        Intent pick = shadowOf(bot).peekNextStartedActivity();
        ChatbotSelectionActivity list = (ChatbotSelectionActivity) next(bot);
        // The full list holds ten answers. The query amlo, set without submitting, filters the
        // shown items down to one.
        tick(() -> list.adapter.allItems.size() == 10);
        list.binding.searchView.setQuery("amlo", false);
        assertEquals(1, list.adapter.items.size());
        tap(list, "Amlodipine 5 mg");
        // Confirming the choice makes the picker set its result and finish. That result intent is
        // then delivered to the chatbot by hand.
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(list.isFinishing());
        shadowOf(bot).receiveResult(pick, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        // The next question and the picked answer both show in the chatbot. The backend's session
        // for this patient must record the answer as AnswerText in its history.
        tick(() -> textView(bot, "Do you have any allergies?") != null);
        tick(() -> textView(bot, "Amlodipine 5 mg") != null);
        JsonObject session = server.store.chatbotSessions.values().stream()
                .filter(x -> x.get("_patient").getAsLong() == patient.getUserId()).findFirst().get();
        assertTrue(session.get("_history").toString().contains("\"AnswerText\":\"Amlodipine 5 mg\""));
    }
}

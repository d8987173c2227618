/*
 * Runs one chat room screen. It loads the room and its messages through queued jobs, receives the
 * results as EventBus events on the main thread, and updates the list, the menu, the action bar
 * title and the input bar from them. Most handlers act only when a numeric field of the event
 * equals chatRoomId; the banner reply is matched against instanceId instead. While the fragment is
 * started, each message-list reply schedules another loadChats three seconds later, so the list
 * keeps reloading until onStop clears the handler. Voice notes are recorded with MediaRecorder
 * while the mic is held below Android 10, and from Android 10 by a tap-toggled capture in
 * RecorderService whose PCM output is encoded to MP3 here; both paths add a temporary type-3 chat
 * and queue SendMessageJob.
 */
package com.garrenia.ui.chat;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.common.DataCache;
import app.common.OnItemTapListener;
import app.common.UserSession;
import app.jobs.BannerListJob;
import app.jobs.ChatListJob;
import app.jobs.DeleteChatJob;
import app.jobs.FetchChatRoomJob;
import app.jobs.FetchExternalVideoUrlJob;
import app.jobs.SendMessageJob;
import app.payload.BannerPage;
import app.payload.ChatEntry;
import app.payload.ChatEvent;
import app.payload.ChatList;
import app.payload.ChatPair;
import app.core.payload.ChatRoomClosedEvent;
import app.payload.ChatRoomFailedEvent;
import app.payload.ChatRoomHolder;
import app.payload.ChatTimestamp;
import app.payload.DeadlineValue;
import app.payload.Identifier;
import app.payload.LabeledTime;
import app.payload.LabeledTimestamp;
import app.payload.Timestamp;
import app.payload.ChatRoomExitedEvent;
import app.payload.VideoLink;
import app.core.payload.VideoLinkFailedEvent;
import app.ui.base.BaseActivity;
import app.chat.room.ui.ChatRoomLoadingListener;
import app.chat.room.ui.CopyMessageLongClickListener;
import app.chat.room.ui.FinishActivityClickListener;
import app.chat.room.ui.OpenAppSettingsClickListener;
import app.chat.room.ui.PhotoConfirmDialog;
import app.chat.room.ui.PhotoSendRequest;
import app.chat.room.ui.ShowProgressClickListener;
import app.chat.room.ui.ShowWaitDialogClickListener;
import app.ui.home.items.ChatBannerPagerAdapter;
import app.ui.AudioPlayer;
import app.ui.EdgeSpacingItemDecoration;
import app.ui.EndlessScrollListener;
import app.ui.ImagePicker;
import app.ui.RecordingManager;

import app.util.MiscUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norrolor.widget.AutoScrollViewPager;
import com.norrolor.widget.EmptyRecyclerView;
import com.google.android.material.snackbar.Snackbar;
import com.garrenia.MyApplication;
import com.garrenia.model.Chat;
import com.garrenia.model.ChatRoom;
import com.garrenia.model.User;
import com.garrenia.ui.biodata.BiodataActivity;
import com.garrenia.ui.chatbot.ChatbotActivity;
import com.garrenia.ui.eprescription.PrescriptionListActivity;
import com.garrenia.ui.goals.GoalsActivity;
import com.garrenia.ui.home.HomeActivity;
import com.garrenia.ui.profile.DoctorProfileActivity;
import com.garrenia.ui.template.TemplateActivity;
import com.viewpagerindicator.LinePageIndicator;

import fr.castorflex.android.smoothprogressbar.SmoothProgressDrawable;

import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan;
import io.github.inflationx.calligraphy3.TypefaceUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import linc.com.pcmdecoder.PCMDecoder;

import mm.com.hope.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

public class ChatRoomFragment extends Fragment {

    /**
     * Read once from the system resources when the class loads, so dpToPx uses the device's
     * default density rather than the activity's configuration.
     */
    public static float density = Resources.getSystem().getDisplayMetrics().density;

    /**
     * Cancels any running timer. The text and both counters are zeroed only when the text is not
     * already "00:00", so a call right after a reset leaves recordingElapsed as it was. Both
     * recording paths call this before hiding the recording bar.
     */
    public static void resetRecordingTimer(final ChatRoomFragment fragment) {
        if (fragment.recordingTimer != null) {
            fragment.recordingTimer.cancel();
        }
        if (!TextUtils.equals(fragment.mRecordingTimeText.getText(), "00:00")) {
            fragment.mRecordingTimeText.setText("00:00");
            fragment.recordingElapsed = 0;
            fragment.recordingStartTime = 0;
        }
    }

    /**
     * Starts the animation only when the visibility actually changes, so repeated calls with the
     * same value do not replay it.
     */
    public static void setVisibilityWithAnimation(final View v,
                                                  final int visibility, final Animation a) {
        if (v.getVisibility() != visibility) {
            v.setVisibility(visibility);
            v.startAnimation(a);
        }
    }

    /**
     * Rounds up the product of dpValue and the system density. With density 2.75, 30 dp gives
     * ceil(82.5) = 83 px. Zero returns 0 without the multiplication.
     */
    public static int dpToPx(float dpValue) {

        if (dpValue == 0)
            return 0;

        return (int) Math.ceil(density * dpValue);
    }

    @BindView(R.id.messageList)
    public EmptyRecyclerView mList;

    @BindView(R.id.inputLayout)
    public FrameLayout mInputLayout;

    @BindView(R.id.recordingLayout)
    public FrameLayout mRecordingContainer;

    @BindView(R.id.recordingTimeText)
    public TextView mRecordingTimeText;

    @BindView(R.id.slideToCancelText)
    public TextView mSlideText;

    @BindView(R.id.input)
    public EditText mInput;

    @BindView(R.id.progress)
    public ProgressBar mProgress;

    @BindView(R.id.progress_container)
    public FrameLayout mProgressContaner;

    @BindView(R.id.btn_send)
    public ImageButton mSubmit;

    @BindView(R.id.btn_voice)
    public ImageButton mAddVoice;

    @BindView(R.id.btn_add_images)
    public ImageButton mAddImage;

    public AnimationDrawable recordingAnimation;

    public ChatRoomAdapter chatAdapter;

    public ChatRoom chatRoom;

    public Animation fadeInAnimation;

    public Animation fadeOutAnimation;

    public ChatScrollListener scrollListener;

    /**
     * Room being shown; -1 until onCreate reads the "chatroom_id" argument. The event handlers
     * compare an id carried by each event with this value, so replies for other rooms are ignored.
     */
    public long chatRoomId;

    public AudioPlayer audioPlayer;

    /**
     * Bound to the looper of the thread that constructs the fragment. It carries only the delayed
     * reload posted by the list handlers, and onStop clears it.
     */
    public Handler handler = new Handler();

    /**
     * Only dismissed in this class, each time after a null check, by the exit-failure, exit and
     * close handlers.
     */
    public ProgressDialog progressDialog;

    /**
     * Read from the "isChatEnded" argument in onCreate. When it is true and a counterpart is
     * already known, a review dialog opens at once.
     */
    public boolean isChatEnded;

    /**
     * Set by the ChatRoomExitedEvent handler for non-doctors and compared with chatRoomId when the
     * room is closed; 0 until then.
     */
    public long pendingChatRoomId;

    /**
     * The other participant, chosen by bindChatRoom: the doctor when the current user is the
     * room's patient, else the patient. Several menu actions and both voice-note send paths
     * dereference it.
     */
    public User counterpart;

    public Unbinder unbinder;

    /**
     * Reloads messages. It is posted 3000 ms after each ChatList or Identifier reply for this
     * room, which makes loading repeat while the fragment is started.
     */
    public Runnable hideProgressRunnable = new Runnable() {
        @Override
        public void run() {
            loadChats();
        }
    };

    /**
     * Sent with BannerListJob so the BannerPage reply can be matched to this fragment instance.
     */
    public final int instanceId = hashCode();

    /**
     * Banner UI
     */
    @BindView(R.id.adPager)
    public AutoScrollViewPager pager;

    /**
     * Replaced on each matching BannerPage event.
     */
    public ChatBannerPagerAdapter pagerAdapter;

    @BindView(R.id.indicator)
    public LinePageIndicator indicator;

    // Audio capture via media projection
    public MediaProjectionManager mediaProjectionManager;
    /**
     * True from a granted media-projection result until the next mic click on Android 10 and
     * later; the click handler uses it to choose between stop and start.
     */
    public boolean isScreenRecording;

    /**
     * Starts at -1 so a fragment whose arguments lack the id is treated as invalid in onCreate.
     */
    public ChatRoomFragment() {
        chatRoomId = -1L;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing or negative id closes the activity at once. The return keeps the rest of setup
        // from running, and onViewCreated later skips binding because the activity is finishing.
        chatRoomId = getArguments().getLong("chatroom_id", -1L);
        if (chatRoomId < 0) {
            getActivity().finish();
            return;
        }
        // The cached room, possibly null, is bound first so the title and counterpart can show
        // before any network reply; a fresh copy arrives later as a ChatRoomHolder event.
        chatRoom = DataCache.Holder.INSTANCE.getChatRoom(chatRoomId);
        bindChatRoom(chatRoom);

        if (MiscUtils.isNetworkConnected(getActivity())) {
            // An id of 0 passes the check above but is never fetched.
            if (chatRoomId > 0L) {
                MyApplication.enqueueJob(new FetchChatRoomJob((BaseActivity) getActivity(), chatRoomId));
            }
        } else {
            // Offline without a cached room there is nothing to show, so the screen closes. With a
            // cached room it stays open on that data after a warning toast.
            if (null == chatRoom) {
                Toast.makeText(getActivity(), R.string.apiConnectionFailed, Toast.LENGTH_SHORT).show();
                getActivity().finish();
                return;
            } else {
                Toast.makeText(getActivity(), R.string.connectionError, Toast.LENGTH_SHORT).show();
            }
        }
        isChatEnded = getArguments().getBoolean("isChatEnded");

        // counterpart is set only if the cached room had a patient, so with no cached room the
        // review dialog is skipped here.
        if (isChatEnded && counterpart != null) {
            ReviewDialog.newInstance(counterpart.getUserId()).show(getChildFragmentManager(), "review");
        }
    }

    /**
     * Runs before each display of the menu and re-applies visibility from the current request
     * status. For doctors only the leave item is toggled, shown at status 2. For other users
     * start-new-session is hidden at status 1 or 2, and video chat needs a doctor with a non-empty
     * video URL and a status other than 0 or 4. The video title is recolored on every pass.
     */
    public
    @Override
    void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        if (UserSession.isDoctor(getActivity())) {
            final MenuItem leaveChatItem = menu.findItem(R.id.action_leave_chat);
            if (leaveChatItem != null) {
                if (chatRoom.getRequestStatus() == 2) {
                    leaveChatItem.setVisible(true);
                } else {
                    leaveChatItem.setVisible(false);
                }
            }
        } else {
            final MenuItem startNewSessionItem = menu.findItem(R.id.action_start_new_session);
            if (startNewSessionItem != null) {
                if (chatRoom.getRequestStatus() == 2 ||
                        chatRoom.getRequestStatus() == 1) {
                    startNewSessionItem.setVisible(false);
                } else {
                    startNewSessionItem.setVisible(true);
                }
            }

            final MenuItem videoChatItem = menu.findItem(R.id.action_video_chat);
            if (videoChatItem != null) {
                if (chatRoom != null && chatRoom.getDoctor() != null && !TextUtils.isEmpty(chatRoom.getDoctor().getVideoChatURL())
                        && chatRoom.getRequestStatus() != 4
                        && chatRoom.getRequestStatus() != 0) {
                    videoChatItem.setVisible(true);
                } else {
                    videoChatItem.setVisible(false);
                }

                // Wrapping the title in a span recolors the item text; the span is rebuilt from
                // the current title each time the menu is prepared.
                SpannableString spanString = new SpannableString(videoChatItem.getTitle());
                spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_video_call)), 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                videoChatItem.setTitle(spanString);
            }

        }
    }

    /**
     * Inflates nothing while chatRoom is null. The ChatRoomHolder handler calls
     * invalidateOptionsMenu after storing a room, which runs this again with data.
     */
    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {

        if (chatRoom == null)
            return;

        final boolean isDoctor = UserSession.isDoctor(getActivity());

        // inflate different menu based on role
        inflater.inflate(isDoctor ? R.menu.menu_chat_room_doctor : R.menu.menu_chat_room_patient, menu);

        final MenuItem leaveChatItem = menu.findItem(R.id.action_leave_chat);

        final MenuItem videoChatItem = menu.findItem(R.id.action_video_chat);
        if (videoChatItem != null) {
            if (chatRoom != null && chatRoom.getDoctor() != null && !TextUtils.isEmpty(chatRoom.getDoctor().getVideoChatURL())
                    && chatRoom.getRequestStatus() != 4
                    && chatRoom.getRequestStatus() != 0) {
                videoChatItem.setVisible(true);
            } else {
                videoChatItem.setVisible(false);
            }
        }

        // Statuses 4 and 0 hide the leave item. Any other status keeps it and restyles its title
        // with a fixed color and the bold font asset loaded through Calligraphy.
        if (chatRoom.getRequestStatus() == 4 || chatRoom.getRequestStatus() == 0) {
            leaveChatItem.setVisible(false);
        } else {
            if (leaveChatItem != null) {
                SpannableString spanString = new SpannableString(leaveChatItem.getTitle());
                spanString.setSpan(new ForegroundColorSpan(-3407872), 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanString.setSpan(new CalligraphyTypefaceSpan(TypefaceUtils.load(getResources().getAssets(), getString(R.string.font_bold))), 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                leaveChatItem.setTitle(spanString);
            }
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Every handled item returns true, including leave-chat at statuses where no dialog or toast
     * applies; unknown ids fall through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_leave_chat: {
                // Only status 2 opens a confirmation. Role 3 gets a generic prompt whose OK goes
                // to ShowWaitDialogClickListener; any other role sees the patient's nickname in
                // the prompt, and Yes goes to ShowProgressClickListener.
                if (chatRoom.getRequestStatus() == 2) {
                    //If patient / Person
                    if (UserSession.getCurrentUser(getActivity()).getRole() == 3) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle(R.string.endSession);
                        builder.setMessage(R.string.endSessionMsg);
                        builder.setNegativeButton(getResources().getString(R.string.cancel), null);
                        builder.setPositiveButton(getResources().getString(R.string.ok), new ShowWaitDialogClickListener(this));
                        AlertDialog dialog = builder.create();
                        dialog.show();
                    }
                    //If doctor
                    else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle(R.string.endSession);
                        builder.setMessage(getString(R.string.endChatSession, chatRoom.getPatient().getNickname()));
                        builder.setNegativeButton(R.string.no, null);
                        builder.setPositiveButton(R.string.yes, new ShowProgressClickListener(this));
                        builder.show();
                    }
                } else if (chatRoom.getRequestStatus() == 4 || chatRoom.getRequestStatus() == 0) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.chat_session_ended), Toast.LENGTH_LONG).show();
                } else if (chatRoom.getRequestStatus() == 3) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.chat_rejected), Toast.LENGTH_LONG).show();
                }
                return true;
            }
            case R.id.action_review: {
                // Needs counterpart to be set; it stays null until a room with a patient has been
                // bound.
                ReviewDialog.newInstance(counterpart.getUserId()).show(getChildFragmentManager(), "review");
                return true;
            }
            case R.id.action_start_new_session: {
                // Passes the fragment's root view to launchWithTransition along with the room's
                // doctor.
                DoctorProfileActivity.launchWithTransition(getActivity(), getView(), chatRoom.getDoctor());
                return true;
            }
            case R.id.action_view_biodata: {
                BiodataActivity.start(getActivity(), counterpart.getUserId());
                return true;
            }
            case R.id.action_view_doctor: {
                FragmentActivity activity = getActivity();
                // Opens the doctor profile read-only through the "isViewOnly" extra, with the
                // counterpart's id as "docId".
                Intent intent = new Intent(activity, DoctorProfileActivity.class);
                intent.putExtra("docId", counterpart.getUserId());
                intent.putExtra("isViewOnly", true);
                ContextCompat.startActivity(activity, intent, null);
                return true;
            }
            case R.id.action_view_goals: {
                Activity activity = getActivity();
                Intent intent = new Intent(activity, GoalsActivity.class);
                intent.putExtra("chatroomid", chatRoom.getChatRoomId());
                intent.putExtra("enableedit", true);
                activity.startActivity(intent);
                return true;
            }
            case R.id.action_video_chat: {
                Context context = getContext();
                // getApplicationInfo throws NameNotFoundException when the package named by
                // R.string.chrome_package_name is not installed, leaving the flag false; the video
                // call is attempted only when that package is present.
                boolean isChromeInstalled = false;
                try {
                    context.getPackageManager().getApplicationInfo(getString(R.string.chrome_package_name), 0);
                    isChromeInstalled = true;
                } catch (PackageManager.NameNotFoundException e) {
                    // Chrome is not installed
                }

                if (isChromeInstalled) {

                    // Doctors open a fixed URL from resources directly. Patients instead ask the
                    // server for a room-specific link, and the progress container stays visible
                    // until a VideoLink or VideoLinkFailedEvent handler hides it.
                    if (UserSession.isDoctor(getActivity())) {
                        //DOCTORS
                        openVideoCall(getContext().getString(R.string.doctor_vc_url));
                    } else {
                        //PATIENT
                        if (MiscUtils.isNetworkConnected(getActivity())) {
                            mProgressContaner.setVisibility(View.VISIBLE);
                            MyApplication.enqueueJob(new FetchExternalVideoUrlJob(chatRoom.getChatRoomId()));
                        } else {
                            MiscUtils.showInternetRequiredSnackbar(mList);
                        }
                    }
                } else {
                    Toast.makeText(getContext(),getContext().getString(R.string.vc_warning_alert),Toast.LENGTH_LONG).show();
                }

                return true;
            }
            case R.id.action_insert_template: {
                // Request code 55 is matched in onActivityResult, which puts the chosen template
                // text into the input.
                startActivityForResult(new Intent(getActivity(), TemplateActivity.class), 55);
                return true;
            }
            case R.id.action_report: {
                final User counterpart = this.counterpart;
                if (counterpart == null) {
                    return true;
                }

                // Builds an ACTION_SENDTO mailto intent so only email apps match. The subject
                // names the counterpart by full name when its role is 2 and by nickname otherwise.
                // Without a matching app a toast is shown instead.
                final String email = getString(R.string.email_contact);
                String subject;
                if (counterpart.getRole() == 2) {
                    subject = getString(R.string.app_short_name) + ": Report abuse - Doctor ID " + counterpart.getUserId() + ", " + counterpart.getFullName();
                } else {
                    subject = getString(R.string.app_short_name) + ": Report abuse - Patient ID " + counterpart.getUserId() + ", " + counterpart.getNickname();
                }
                final Context context = getContext();
                final Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse("mailto:" + email));
                emailIntent.putExtra("android.intent.extra.SUBJECT", subject);
                try {
                    context.startActivity(emailIntent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(context, "App not found.Unable to send email", Toast.LENGTH_SHORT).show();
                }

                return true;
            }

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Informational dialog whose single OK button only closes it.
     */
    public final void showDoctorOfflineDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.doctorOnlineTitle);
        builder.setMessage(R.string.doctorOnlineMessage);
        builder.setPositiveButton(getResources().getString(R.string.ok), null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound later, in onViewCreated.
        return inflater.inflate(R.layout.fragment_chat_room, container, false);
    }

    /**
     * Unbinds the ButterKnife views and deletes the "last_msg_date_time" and "unread_count_time"
     * keys with a synchronous commit, so the incremental branch of loadChats finds no stored time
     * afterwards.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (unbinder != null) {
            unbinder.unbind();
        }
        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().remove("last_msg_date_time").remove("unread_count_time").commit();
    }

    /**
     * Applies only the banner list whose total field equals this fragment's instanceId, the value
     * sent with BannerListJob in onStart. The pager auto-scrolls every 3000 ms, wraps around, and
     * stops scrolling while touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BannerPage ev) {

        if (ev.total == instanceId) {

            pagerAdapter = new ChatBannerPagerAdapter(ev.banners, getContext());
            pager.setAdapter(pagerAdapter);
            pager.startAutoScroll();

            long interval = 3000;
            pager.setInterval(interval);
            pager.setCycle(true);
            pager.setStopScrollWhenTouch(true);
            pager.setBorderAnimation(false);
            indicator.setViewPager(pager);
        }
    }

    /**
     * Handles three request sources independently: the two image-picker codes, template code 55,
     * and RECORD_SCREEN for the media-projection grant.
     */
    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        boolean isImagePickerCode = requestCode == 51337 || requestCode == 61337;

        if (isImagePickerCode) {
            if (resultCode == Activity.RESULT_OK) {
                Uri[] pickedImages = ImagePicker.getPickedImages(getContext(), requestCode, resultCode, data);
                // Only the first picked URI is previewed, while PhotoSendRequest receives the
                // whole array.
                if (pickedImages.length > 0) {
                    String uriString = pickedImages[0].toString();
                    new PhotoConfirmDialog(getContext(), uriString, new PhotoSendRequest(this, uriString, pickedImages)).show();
                }
            } else {
                // A cancelled pick stops the indeterminate progress animation.
                mProgress.setIndeterminate(false);
            }
        }

        if (requestCode == 55
                && resultCode == Activity.RESULT_OK) {
            // Replaces, rather than appends to, the input text with the template's EXTRA_TEXT.
            final String template = data.getStringExtra(Intent.EXTRA_TEXT);
            mInput.setText(template);
        }

        // A granted projection switches the mic button to a pause icon and, on Android 10 and
        // later, starts the timer, shows the recording bar without the slide hint, since click
        // mode has no slide gesture, and passes the grant Intent to RecorderService as a
        // foreground service. A refusal clears the flag and restores the mic icon.
        if (requestCode == RECORD_SCREEN) {
            if (resultCode == Activity.RESULT_OK) {
                isScreenRecording = true;
                mAddVoice.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_media_pause));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    startRecordingTimer();
                    setRecordingVisible(true);
                    mSlideText.setVisibility(View.GONE);
                    Intent i = new Intent(getActivity(), RecorderService.class);
                    i.setAction("AudioCaptureService:Start");
                    i.putExtra("AudioCaptureService:Extra:ResultData", data);
                    getActivity().startForegroundService(i);
                }
            } else {
                isScreenRecording = false;
                mAddVoice.setImageResource(R.drawable.ic_mic_white_24dp);
            }
        }
    }

    /**
     * Request 14 (audio and storage) fails if any grant is missing; an empty result array leaves
     * it passing. Request 12 re-checks camera and storage and opens the picker when both are held.
     * Other codes never show the snackbar. A failure offers a "CHANGE" action handled by
     * OpenAppSettingsClickListener.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        boolean result = true;
        if (requestCode == 14) {
            for (int perm : grantResults) {
                if (perm != PackageManager.PERMISSION_GRANTED) {
                    result = false;
                    break;
                }
            }
        } else if (requestCode == 12) {
            if (ImagePicker.hasCameraPermissions(getContext()) && ImagePicker.hasStoragePermissions(getContext())) {
                ImagePicker.createPickerDialog(this).show();
            } else {
                result = false;
            }
        }

        if (!result) {
            Snackbar snackbar = Snackbar.make(getView(), "Permission denied", Snackbar.LENGTH_SHORT);
            snackbar.setAction("CHANGE", new OpenAppSettingsClickListener(this));
            snackbar.show();
        }
    }

    /**
     * Loads messages and requests banners, then registers with EventBus; registering delivers any
     * stored sticky ChatRoomClosedEvent, VideoLink or VideoLinkFailedEvent at once. The open room
     * id is kept under "chatRoomId" in default preferences until onStop writes -1.
     */
    @Override
    public void onStart() {
        super.onStart();
        loadChats();

        MyApplication.enqueueJob(new BannerListJob((BaseActivity)getActivity(),instanceId));

        EventBus.getDefault().register(this);
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putLong("chatRoomId", chatRoomId).commit();
    }

    /**
     * With an empty adapter it requests the first 20 messages at offset 0. Otherwise, including
     * while chatAdapter is still null, it requests messages for the room relative to the ISO time
     * stored under "last_msg_date_time", or with a null time when none is stored. DateTime.parse
     * throws on a stored string it cannot parse.
     */
    public final void loadChats() {
        if (chatAdapter != null && chatAdapter.getItemCount() <= 0) {
            MyApplication.enqueueJob(new ChatListJob(20, chatAdapter.getItemCount(), chatRoomId));
        } else {
            String lastDateMsg = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString(
                    "last_msg_date_time", null);
            DateTime lastDateTime = lastDateMsg != null ? DateTime
                    .parse(lastDateMsg) : null;
            MyApplication.enqueueJob(new ChatListJob(20, chatRoomId, lastDateTime));
        }
    }

    /**
     * Unregisters first so no event reaches the fragment while it is stopped. The player's
     * MediaPlayer is stopped if playing, released and nulled, and removeCallbacksAndMessages(null)
     * drops the pending reload, so loading pauses until onStart calls loadChats again.
     */
    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);

        if (audioPlayer != null && audioPlayer.mediaPlayer != null) {
            if (audioPlayer.mediaPlayer.isPlaying()) {
                audioPlayer.mediaPlayer.stop();
            }

            // release audioplayer resources.
            audioPlayer.mediaPlayer.release();
            audioPlayer.mediaPlayer = null;
        }

        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putLong("chatRoomId", -1).commit();
        handler.removeCallbacksAndMessages(null);
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // onCreate may already have called finish; returning here leaves every bound view, the
        // adapter and the scroll listener null.
        if (getActivity().isFinishing()) {
            return;
        }

        unbinder = ButterKnife.bind(this, view);
        setHasOptionsMenu(true);
        mInput.setHint(R.string.send_a_message_hint);

        // Set Adapters
        chatAdapter = new ChatRoomAdapter(chatRoom, UserSession.getCurrentUser(getActivity()));
        // reverseLayout true draws position 0 at the bottom, so scrollToPosition(0) in the event
        // handlers shows the bottom of the conversation.
        LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, true);
        mList.setLayoutManager(llm);

        // Spacing around list items
        int paddingPx = MiscUtils.dpToPx(getActivity(), 16);
        mList.addItemDecoration(new EdgeSpacingItemDecoration(new Rect(paddingPx, paddingPx, paddingPx, paddingPx)));
        mList.setAdapter(chatAdapter);

        // Four colors for the four sections of the indeterminate progress stripe built below.
        int[] colorArray = new int[4];

        colorArray[0] = ContextCompat.getColor(getContext(), R.color.package_select);
        colorArray[1] = ContextCompat.getColor(getContext(), R.color.package_adhoc);
        colorArray[2] = ContextCompat.getColor(getContext(), R.color.package_premium);
        colorArray[3] = ContextCompat.getColor(getContext(), R.color.gender_female);

        ProgressBar progressBar = mProgress;
        Context context = getActivity();
        final SmoothProgressDrawable.Builder drawableBuilder = new SmoothProgressDrawable.Builder(context);
        drawableBuilder.colors(colorArray);
        drawableBuilder.interpolator(new FastOutSlowInInterpolator());
        drawableBuilder.sectionsCount(4);
        drawableBuilder.separatorLength(MiscUtils.dpToPx(getActivity(), 8));
        drawableBuilder.strokeWidth(MiscUtils.dpToPx(getActivity(), 4));
        drawableBuilder.callbacks(new ChatRoomLoadingListener(this));
        progressBar.setIndeterminateDrawable(drawableBuilder.build());
        // The bar animates from the start until the first reply calls resetProgressBar.
        mProgress.setIndeterminate(true);

        fadeInAnimation = AnimationUtils.makeInAnimation(getActivity(), false);
        fadeOutAnimation = AnimationUtils.makeOutAnimation(getActivity(), true);

        // Below Android 10 the mic is hold-to-record through micTouchListener; from Android 10 it
        // is a click toggle that starts and stops a media-projection capture.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            mAddVoice.setOnTouchListener(micTouchListener);
        } else {
            mAddVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In the stop branch, the capture is ended first, then the PCM file it wrote is
                    // converted to MP3 here; the service itself stops later.
                    if (isScreenRecording) {
                        resetRecordingTimer(ChatRoomFragment.this);
                        setRecordingVisible(false);
                        isScreenRecording = false;
                        mSlideText.setVisibility(View.GONE);
                        Intent i = new Intent(getActivity(), RecorderService.class);
                        i.setAction("AudioCaptureService:Stop");
                        getActivity().startService(i);
                        if (RecorderService.running != null) RecorderService.running.stopCapture();
                        //convert PCM->MP3
                        SharedPreferences sp = getActivity().getSharedPreferences("HOPE",Context.MODE_PRIVATE);
                        // The PCM directory is read from the "HOPE" preferences file under the key
                        // "HOPE"; when absent or empty, the first app-specific external music
                        // directory is used. The encoder reads "HOPE_def.pcm" from that directory
                        // and writes the MP3 beside it.
                        String pcmOutPath = sp.getString("HOPE","");
                        if(pcmOutPath == null || pcmOutPath.isEmpty()){
                            pcmOutPath = ContextCompat.getExternalFilesDirs(getContext(), Environment.DIRECTORY_MUSIC)[0].toString();
                        }
                        // The MP3 name uses the 12-hour "hh_mm_ss" pattern, so 14:05:09 and
                        // 02:05:09 both give "02_05_09.mp3".
                        String mp3OutPath = String.format("%s/%s.mp3", pcmOutPath,
                                new SimpleDateFormat("hh_mm_ss", Locale.US).format(new Date(System.currentTimeMillis())));
                        // init, encode and destroy run one after another inside the click handler,
                        // so the click returns only after encoding finishes.
                        PCMDecoder.init(String.format("%s/%s.pcm", pcmOutPath, "HOPE_def"), 2, 128000, 22000, mp3OutPath);
                        PCMDecoder.encode();
                        PCMDecoder.destroy();

                        //Create mp3 uri
                        long duration = 0;
                        // Preparing a MediaPlayer on the file yields its length in milliseconds
                        // for the DURATION column; if the file cannot be read, duration stays 0.
                        MediaPlayer mp = new MediaPlayer();
                        try {
                            mp.setDataSource(mp3OutPath);
                            mp.prepare();
                            duration = mp.getDuration();
                            mp.reset();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        File oldFile = new File(mp3OutPath);
                        ContentValues content = new ContentValues();
                        // No DATA column: from Android 11 the media provider refuses it ("Mutation of
                        // _data is not allowed"); this path uploads mp3OutPath itself.
                        content.put(MediaStore.MediaColumns.TITLE, "");
                        content.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");
                        content.put(MediaStore.MediaColumns.SIZE, oldFile.length());
                        content.put(MediaStore.Audio.Media.ARTIST, "");
                        content.put(MediaStore.Audio.Media.IS_RINGTONE, false);
                        content.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
                        content.put(MediaStore.Audio.Media.IS_ALARM, false);
                        content.put(MediaStore.Audio.Media.IS_MUSIC, false);
                        content.put(MediaStore.Audio.Media.DURATION, duration);

                        // getContentUriForPath picks the internal or external audio table from the
                        // file path. If the insert returns null or an empty URI, the table URI
                        // itself is used instead.
                        Uri base = MediaStore.Audio.Media.getContentUriForPath(oldFile.getAbsolutePath());
                        Uri mp3Uri = getContext().getContentResolver().insert(base, content);
                        if (mp3Uri == null || TextUtils.isEmpty(mp3Uri.toString())) {
                            mp3Uri = base;
                        }
                        //Create mp3 uri end
                        if (mp3Uri != null) {
                            if (MiscUtils.isNetworkConnected(getActivity())) {
                                mProgress.setIndeterminate(true);

                                // A temporary type-3 chat with empty text is shown at once, and
                                // SendMessageJob is given this pending chat along with the URI and
                                // the MP3 path. Offline, nothing is queued.
                                Chat pendingChat = Chat.createTemporaryChat(3,
                                        "", chatRoom.getChatRoomId(), counterpart.getUserId(),
                                        UserSession.getCurrentUser(getContext()).getUserId(),
                                        null);
                                chatAdapter.addChat(pendingChat);

                                // send audio
                                MyApplication.enqueueJob(
                                        SendMessageJob.create(chatRoom.getChatRoomId(),
                                                counterpart.getUserId(), mp3Uri, pendingChat,mp3OutPath));
                            } else {
                                Toast.makeText(getContext(), R.string.connectionError, Toast.LENGTH_SHORT).show();
                            }
                        }
                        mAddVoice.setImageResource(R.drawable.ic_mic_white_24dp);
                    } else {
                        // Start branch: both RECORD_AUDIO and WRITE_EXTERNAL_STORAGE must be held
                        // before the screen-capture consent screen is launched with RECORD_SCREEN.
                        // Otherwise they are requested under code 14, and the user taps again
                        // after granting.
                        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO)
                                == PackageManager.PERMISSION_GRANTED
                                && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED) {
                            mediaProjectionManager = (MediaProjectionManager) getActivity()
                                    .getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                            startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), RECORD_SCREEN);
                        } else {
                            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    14);
                        }
                    }
                }
            });
        }

        // The animated recording icon sits left of the timer text; setRecordingVisible starts and
        // stops it.
        recordingAnimation = (AnimationDrawable) AppCompatResources.getDrawable(getActivity(), R.drawable.record_drawable);
        mRecordingTimeText.setCompoundDrawablesWithIntrinsicBounds(recordingAnimation, null, null, null);
        // Each listener assignment is followed by a range change with the "listener_changed"
        // payload, so rows bound before the assignment are rebound with that payload.
        chatAdapter.clickListener = itemClickListener;
        chatAdapter.notifyItemRangeChanged(0, chatAdapter.chatList.size(), "listener_changed");
        chatAdapter.longClickListener = new CopyMessageLongClickListener(this);
        chatAdapter.notifyItemRangeChanged(0, chatAdapter.chatList.size(), "listener_changed");

        // ChatScrollListener's onLoadMore asks for the next older page.
        scrollListener = new ChatScrollListener(llm);
        mList.addOnScrollListener(scrollListener);
    }

    /**
     * Records the start in uptime milliseconds and schedules RecordingTimerTask on a new Timer
     * thread, first after 1000 ms and then every 1000 ms. recordingElapsed changes only on those
     * ticks, so it reads 0 until the first one.
     */
    public final void startRecordingTimer() {
        recordingStartTime = SystemClock.uptimeMillis();
        recordingElapsed = 0;
        recordingTimer = new Timer();
        TimerTask recordingTimerTask = new RecordingTimerTask();
        recordingTimer.schedule(recordingTimerTask, 1000, 1000);
    }

    /**
     * Swaps the text input and image button for the recording bar and back, starting or stopping
     * the icon animation with it. The send and mic buttons are left as they are.
     */
    public final void setRecordingVisible(final boolean isVisible) {

        if (isVisible) {
            mRecordingContainer.setVisibility(View.VISIBLE);
            recordingAnimation.start();
            //Media Recording Visible
            mInput.setVisibility(View.GONE);
            mAddImage.setVisibility(View.GONE);
        } else {
            mRecordingContainer.setVisibility(View.GONE);
            recordingAnimation.stop();
            //Media Recording In-Visible
            mInput.setVisibility(View.VISIBLE);
            mAddImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hold-to-record handler for the mic button below Android 10. A press starts MediaRecorder and
     * the timer, a release sends the clip if it ran long enough, and sliding left past
     * slideThreshold cancels. It keeps its own gesture state in the three fields below.
     */
    public View.OnTouchListener micTouchListener = new View.OnTouchListener() {

        boolean isRecording;
        // -1 means no slide origin has been captured yet; it is set once the finger nears the
        // slide hint.
        float startX = -1;
        // Cancel distance in pixels: 150 dp until the first slide recomputes it from the layout,
        // capped at 80 dp.
        float slideThreshold = MiscUtils.dpToPx(MyApplication.instance, 150f);

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {

                    // Without both permissions the press is refused: they are requested under code
                    // 14, and false is returned before the event reaches the view, so nothing is
                    // recorded.
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO)
                            != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {

                        requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                14);

                        return false;
                    }

                    // re position recording UI
                    FrameLayout.LayoutParams slideLayoutParams = (FrameLayout.LayoutParams) mSlideText
                            .getLayoutParams();
                    // Resets the hint to its 30 dp rest position at full opacity, and clears any
                    // slide origin left from a previous gesture.
                    slideLayoutParams.leftMargin = dpToPx(30);
                    mSlideText.setLayoutParams(slideLayoutParams);

                    // A hardware layer is used while the hint's alpha and margin change; release
                    // and cancel drop it.
                    mSlideText.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                    mSlideText.setAlpha(1f);
                    startX = -1;

                    // setup timer
                    startRecordingTimer();

                    // Stops ancestors such as the list from intercepting the rest of the gesture,
                    // so horizontal slides keep reaching this listener.
                    mAddVoice.getParent().requestDisallowInterceptTouchEvent(true);

                    setRecordingVisible(true);

                    isRecording = true;

                    // start recording
                    Context ctx = getActivity();
                    // MediaRecorder needs this order: audio source, then output format, then
                    // output file and encoder, then prepare and start. The result is MPEG-4 with
                    // AAC audio, written to the cache directory as <millis>.mp3. An exception from
                    // prepare or start is caught and ignored while the UI stays in recording
                    // state.
                    RecordingManager.recorder = new MediaRecorder();
                    RecordingManager.recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                    RecordingManager.recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                    RecordingManager.outputPath = RecordingManager.getCacheDir(ctx).getAbsolutePath() + File.separator
                            + System.currentTimeMillis() + ".mp3";
                    RecordingManager.recorder.setOutputFile(RecordingManager.outputPath);
                    RecordingManager.recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                    try {
                        RecordingManager.recorder.prepare();
                        RecordingManager.recorder.start();
                    } catch (Exception stex) {
                        stex.getMessage();
                    }

                    break;
                }
                // Release and cancel end the gesture the same way; whether a clip is sent depends
                // only on its length.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    startX = -1;

                    // try stop recording
                    boolean recordingIsGoodLength = recordingElapsed > 700;

                    resetRecordingTimer(ChatRoomFragment.this);

                    mSlideText.setLayerType(View.LAYER_TYPE_NONE, null);

                    setRecordingVisible(false);

                    isRecording = false;

                    if (recordingIsGoodLength) {

                        Context ctx = getActivity();
                        Uri recordingUri = null;

                        // The recorder is stopped and released before the file is read. If stop
                        // throws, the exception is printed and the static reference is left as it
                        // was.
                        MediaRecorder recorder = RecordingManager.recorder;
                        if (recorder != null) {
                            try {
                                recorder.stop();
                                RecordingManager.recorder.reset();
                                RecordingManager.recorder.release();
                                RecordingManager.recorder = null;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (!TextUtils.isEmpty(RecordingManager.outputPath)) {
                            long duration = 0;
                            MediaPlayer mpd = new MediaPlayer();
                            try {
                                mpd.setDataSource(RecordingManager.outputPath);
                                mpd.prepare();
                                duration = mpd.getDuration();
                                mpd.reset();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            File oldFile = new File(RecordingManager.outputPath);

                            ContentValues content = new ContentValues();
                            // Unlike the Android 10+ path, this insert includes the DATA column
                            // with the file's absolute path.
                            content.put(MediaStore.MediaColumns.DATA, oldFile.getAbsolutePath());
                            content.put(MediaStore.MediaColumns.TITLE, "");
                            content.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");
                            content.put(MediaStore.MediaColumns.SIZE, oldFile.length());
                            content.put(MediaStore.Audio.Media.ARTIST, "");
                            content.put(MediaStore.Audio.Media.IS_RINGTONE, false);
                            content.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
                            content.put(MediaStore.Audio.Media.IS_ALARM, false);
                            content.put(MediaStore.Audio.Media.IS_MUSIC, false);
                            content.put(MediaStore.Audio.Media.DURATION, duration);

                            Uri base = MediaStore.Audio.Media.getContentUriForPath(oldFile.getAbsolutePath());
                            Uri newUri = ctx.getContentResolver().insert(base, content);
                            // A null or empty insert result falls back to the audio table URI, so
                            // recordingUri is set whenever outputPath is non-empty.
                            if (newUri != null && !TextUtils.isEmpty(newUri.toString())) {
                                recordingUri = newUri;
                            } else {
                                recordingUri = base;
                            }
                        }

                        if (recordingUri != null) {
                            if (MiscUtils.isNetworkConnected(getActivity())) {

                                mProgress.setIndeterminate(true);

                                // Same pending-message flow as the Android 10+ stop branch, except
                                // that no file path is passed to SendMessageJob.
                                Chat pendingChat = Chat.createTemporaryChat(3,
                                        "", chatRoom.getChatRoomId(), counterpart.getUserId(),
                                        UserSession.getCurrentUser(getContext()).getUserId(),
                                        null);

                                chatAdapter.addChat(pendingChat);

                                // send audio
                                MyApplication.enqueueJob(
                                        SendMessageJob.create(chatRoom.getChatRoomId(),
                                                counterpart.getUserId(), recordingUri, pendingChat, null));
                            } else {
                                Toast.makeText(getContext(), R.string.connectionError, Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        // Cancel recording if it is 700 ms or shorter.
                        RecordingManager.stopRecording();
                    }

                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    // After a cancel, further moves stop here until the next press.
                    if (!isRecording) {
                        break;
                    }

                    // event.getX() is relative to the mic button, so it turns negative as the
                    // finger moves left of the button.
                    float x = event.getX();

                    // cancel
                    if (x < -slideThreshold) {
                        // Sliding past the threshold cancels like a short release. The code below
                        // still runs for this event, and later moves stop at the isRecording
                        // check.
                        startX = -1;

                        resetRecordingTimer(ChatRoomFragment.this);

                        mSlideText.setLayerType(View.LAYER_TYPE_NONE, null);

                        setRecordingVisible(false);

                        isRecording = false;

                        RecordingManager.stopRecording();

                    }

                    // animate
                    float mRecordingX = mAddVoice.getX() + x;
                    // mRecordingX is the finger position in the parent's coordinates. Once a slide
                    // origin exists, the hint follows the finger: dX = mRecordingX - startX is
                    // added to its 30 dp margin, and alpha = 1 + dX / slideThreshold, clamped to
                    // 0..1. With a threshold of 72 px, dX = -36 gives alpha 0.5.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mSlideText
                            .getLayoutParams();
                    if (startX != -1) {

                        float dX = mRecordingX - startX;

                        layoutParams.leftMargin = dpToPx(30) + (int) dX;

                        mSlideText.setLayoutParams(layoutParams);
                        float alpha = 1f + dX / slideThreshold;

                        if (alpha > 1) {
                            alpha = 1;
                        } else if (alpha < 0) {
                            alpha = 0;
                        }

                        mSlideText.setAlpha(alpha);
                    }
                    // The slide origin is captured the first time the finger comes within 30 dp to
                    // the right of the hint's right edge. The threshold then becomes half the room
                    // left in the recording bar after the hint and 48 dp, kept within (0, 80 dp]:
                    // with a 360 px bar, a 120 px hint and density 2, (360 - 120 - 96) / 2 = 72
                    // px, below the 160 px cap.
                    if (mRecordingX <= mSlideText.getX()
                            + mSlideText.getWidth() + dpToPx(30)) {
                        if (startX == -1) {
                            startX = mRecordingX;

                            // slide to cancel margin left
                            slideThreshold = (mRecordingContainer.getMeasuredWidth() - mSlideText.getMeasuredWidth() - dpToPx(48)) / 2f;
                            if (slideThreshold <= 0) {
                                slideThreshold = dpToPx(80);
                            } else if (slideThreshold > dpToPx(80)) {
                                slideThreshold = dpToPx(80);
                            }

                        }
                    }

                    // Dragging back right of the rest position snaps the hint back, restores full
                    // opacity and forgets the origin, so the next approach captures a new one.
                    if (layoutParams.leftMargin > dpToPx(30)) {
                        layoutParams.leftMargin = dpToPx(30);
                        mSlideText.setLayoutParams(layoutParams);
                        mSlideText.setAlpha(1);
                        startX = -1;
                    }

                    break;
                }
            }
            // Apart from the refused press above, every event is also handed to the button's own
            // onTouchEvent so its default handling runs, and returning true keeps the rest of the
            // gesture with this listener.
            v.onTouchEvent(event);
            return true;
        }
    };

    /**
     * Shared by both recording paths and RecordingTimerTask: the timer thread writes
     * recordingElapsed, while the touch handler and resetRecordingTimer read and reset it on the
     * main thread.
     */
    public Timer recordingTimer;
    public long recordingStartTime = 0L;
    public long recordingElapsed = 0L;

    /**
     * Row tap handler set on the adapter. Type 2 opens the image viewer, type 3 plays or switches
     * voice notes through one shared AudioPlayer, and type 4 opens the chatbot session; other
     * types do nothing.
     */
    public OnItemTapListener itemClickListener = new OnItemTapListener() {

        AudioCompletionListener completionListener;

        AudioErrorListener errorListener;

        @Override
        public void onItemTap(View view, int position) {
            Chat chat = chatAdapter.chatList.get(position);

            switch (chat.getMessageType()) {
                case 2:
                    Intent intent = new Intent(getActivity(), ViewImageActivity.class);
                    intent.putExtra("imageUrl", chat.getPhoto().getImageUrl());
                    startActivity(intent);
                    return;
                case 3: {
                    // The player and its two listeners are created on the first voice tap and
                    // reused; the listeners track which chat row shows the playing state.
                    if (audioPlayer == null) {
                        audioPlayer = new AudioPlayer(getActivity());

                        completionListener = new AudioCompletionListener();
                        errorListener = new AudioErrorListener();
                        audioPlayer.completionListeners.add(completionListener);
                        audioPlayer.errorListeners.add(errorListener);
                    }

                    // Calling onCompletion by hand clears the playing flag of the previously
                    // tracked chat and refreshes its row before both listeners are pointed at the
                    // tapped chat; the MediaPlayer argument is not used.
                    completionListener.onCompletion(audioPlayer.mediaPlayer);
                    completionListener.currentChat = chat;
                    errorListener.currentChat = chat;

                    // If the tapped chat is still flagged as playing, playback restarts only when
                    // the player's current uri differs from the chat's voice URL. A chat with no
                    // voice is reset to not playing and its row refreshed.
                    if (chat.isAudioPlaying()) {
                        // only start when another audio is selected
                        if (audioPlayer.uri == null || chat.getVoice() == null ||
                                !TextUtils.equals(audioPlayer.uri.toString(), chat.getVoice().getVoiceFileUrl())) {
                            if (chat.getVoice() != null) {
                                chat.setIsAudioPlaying(true);
                                audioPlayer.setSource(chat.getVoice().getVoiceFileUrl());
                                audioPlayer.start();
                            } else {
                                chat.setIsAudioPlaying(false);
                                chatAdapter.notifyItemChanged(position);
                            }
                        }
                    } else {
                        if (chat.getVoice() != null) {
                            chat.setIsAudioPlaying(true);
                            audioPlayer.setSource(chat.getVoice().getVoiceFileUrl());
                            audioPlayer.start();
                        } else {
                            chat.setIsAudioPlaying(false);
                            chatAdapter.notifyItemChanged(position);
                        }
                    }
                    return;
                }
                case 4: {
                    Context context = getContext();
                    Intent chatbotIntent = new Intent(context, ChatbotActivity.class);
                    chatbotIntent.putExtra("chatbox_session_id", chat.getChatBotSessionId());
                    // Passes the counterpart's full name as the chatbot's target name.
                    chatbotIntent.putExtra("target_username", counterpart.getFullName());
                    context.startActivity(chatbotIntent);
                    return;
                }
            }
        }
    };

    /**
     * Clears the playing flag of the tracked chat when playback ends and refreshes that row;
     * indexOf gives -1 if the chat has left the list. Clearing currentChat makes a repeat call do
     * nothing.
     */
    public class AudioCompletionListener implements MediaPlayer.OnCompletionListener {

        public Chat currentChat;

        @Override
        public void onCompletion(MediaPlayer mp) {
            if (currentChat != null) {
                currentChat.setIsAudioPlaying(false);
                chatAdapter.notifyItemChanged(chatAdapter.chatList.indexOf(currentChat));
                currentChat = null;
            }
        }
    }

    /**
     * Resets the tracked chat's playing flag, refreshes its row and shows a toast, once per
     * tracked chat. Returning false tells MediaPlayer the error was not handled here.
     */
    public class AudioErrorListener implements MediaPlayer.OnErrorListener {

        public Chat currentChat;

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {

            if (currentChat != null) {
                currentChat.setIsAudioPlaying(false);
                chatAdapter.notifyItemChanged(chatAdapter.chatList.indexOf(currentChat));

                Toast.makeText(getActivity(), getResources().getString(R.string.unable_to_play_audio), Toast.LENGTH_SHORT).show();
                currentChat = null;
            }

            return false;
        }
    }

    /**
     * Paging for older messages: onLoadMore shows progress and requests 20 more at an offset equal
     * to the current item count, so with 40 loaded the next call asks for offset 40. The inherited
     * loading flag is cleared by the ChatList and ChatEvent handlers.
     */
    public class ChatScrollListener extends EndlessScrollListener {
        public ChatScrollListener(LinearLayoutManager linearLayoutManager) {
            super(linearLayoutManager);
        }

        @Override
        public void onLoadMore() {
            mProgress.setIndeterminate(true);
            MyApplication.enqueueJob(new ChatListJob(20, chatAdapter.getItemCount(), chatRoomId));
        }
    }

    /**
     * Adds a page or reload result for this room, matched on the event's timestamp field. On the
     * first load it jumps to position 0; later it smooth-scrolls only if position 0 is already the
     * first visible item, so a user reading older messages keeps their place. Clearing the handler
     * before posting keeps a single pending reload, so each reply restarts the 3000 ms countdown
     * instead of stacking timers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatList ev) {

        if (ev.timestamp == chatRoomId) {
            if (chatAdapter.getItemCount() == 0) {
                chatAdapter.addChats(ev.chats);
                mList.scrollToPosition(0);
            } else {
                chatAdapter.addChats(ev.chats);
                LinearLayoutManager llm = (LinearLayoutManager) mList.getLayoutManager();
                if (llm.findFirstVisibleItemPosition() == 0) {
                    mList.smoothScrollToPosition(0);
                }
            }

            resetProgressBar();
            scrollListener.loading = false;

            // reload chats again after a delay
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(hideProgressRunnable, 3000L);
        }
    }

    /**
     * For an Identifier whose key equals the room id, stops the progress bar and re-arms the 3000
     * ms reload like the ChatList handler, without touching the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Identifier ev) {
        if (ev.key == chatRoomId) {
            resetProgressBar();

            // reload chats again after a delay
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(hideProgressRunnable, 3000L);
        }
    }

    /**
     * Swaps secondChat out for firstChat in both the adapter's set and list, adding firstChat only
     * where absent so neither holds it twice, then re-sorts with the adapter's comparator and
     * redraws every row. Without an oldChat nothing changes but the list still scrolls to position
     * 0. The progress bar is reset even for another room's pair.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatPair ev) {
        if (ev.timestamp == chatRoomId) {
            Chat newChat = ev.firstChat;
            Chat oldChat = ev.secondChat;
            // replace the old chat with the new one
            if (oldChat != null) {
                chatAdapter.chatSet.remove(oldChat);
                chatAdapter.chatList.remove(oldChat);
                if (!chatAdapter.chatSet.contains(newChat)) {
                    chatAdapter.chatSet.add(newChat);
                }
                if (!chatAdapter.chatList.contains(newChat)) {
                    chatAdapter.chatList.add(newChat);
                }
                Collections.sort(chatAdapter.chatList, chatAdapter.chatComparator);
                chatAdapter.notifyDataSetChanged();
            }
            mList.scrollToPosition(0);
        }

        resetProgressBar();
    }

    /**
     * Send failure for this room. A message with text is named in the toast and its row removed; a
     * message with empty text, such as a voice note, only gets the generic toast and its row
     * stays.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatEvent ev) {
        if (ev.timestamp == chatRoomId) {

            if (ev.chat != null && ev.chat.getMessage() != null && !ev.chat.getMessage().isEmpty()) {
                Toast.makeText(getContext(), getResources().getString(R.string.send_message_fail) + " \"" + ev.chat.getMessage() + "\"", Toast.LENGTH_SHORT).show();
                chatAdapter.removeChat(ev.chat);
            } else {
                Toast.makeText(getContext(), getResources().getString(R.string.send_message_fail), Toast.LENGTH_SHORT).show();
            }
            resetProgressBar();
            scrollListener.loading = false;
        }
    }

    /**
     * Removes the chat carried by the event, for this room only.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatTimestamp ev) {
        if (ev.timestamp == chatRoomId) {
            chatAdapter.removeChat(ev.chat);
        }
    }

    /**
     * Delete failure: the chat is put back into the list, and a long snackbar offers a retry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ChatEntry ev) {
        if (ev.timestamp == chatRoomId) {
            chatAdapter.addChat(ev.chat);

            Snackbar snackbar = Snackbar.make(getView(), getResources().getString(R.string.delete_message_fail), Snackbar.LENGTH_LONG);
            snackbar.setAction(getResources().getString(R.string.retry), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Chat chat = ev.chat;
                    int index = chatAdapter.chatList.indexOf(chat);
                    if (index == -1) {
                        return;
                    }

                    chatAdapter.chatSet.remove(chat);
                    chatAdapter.chatList.remove(index);
                    chatAdapter.notifyItemRemoved(index);
                    MyApplication.enqueueJob(new DeleteChatJob(ev.chat, chatRoom.getChatRoomId()));
                }
            });
            snackbar.show();
        }
    }

    /**
     * Non-cancelable dialog showing the event label; its positive button opens the room's goals
     * with editing on, the same intent as the goals menu item.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LabeledTime ev) {
        if (ev.timestamp == chatRoomId) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(getResources().getString(R.string.info_title));
            builder.setMessage(ev.label);
            builder.setNegativeButton(getResources().getString(R.string.info_negative), null);
            DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Activity activity = getActivity();
                    Intent intent = new Intent(activity, GoalsActivity.class);
                    intent.putExtra("chatroomid", chatRoom.getChatRoomId());
                    intent.putExtra("enableedit", true);
                    activity.startActivity(intent);
                }
            };
            builder.setPositiveButton(getResources().getString(R.string.view_now), positiveListener);
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Same dialog as the LabeledTime handler, but the positive button opens the room's
     * prescription list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final LabeledTimestamp ev) {
        if (ev.timestamp == chatRoomId) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(getResources().getString(R.string.info_title));
            builder.setMessage(ev.label);
            builder.setNegativeButton(getResources().getString(R.string.info_negative), null);
            DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    PrescriptionListActivity.launch(getActivity(), chatRoom.getChatRoomId(), true);
                }
            };
            builder.setPositiveButton(getResources().getString(R.string.view_now), positiveListener);
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Exit failure for this room, matched on the deadline field: closes any progress dialog and
     * reports it in a snackbar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final DeadlineValue ev) {
        if (ev.deadline == chatRoomId) {

            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            Snackbar.make(getView(), getResources().getString(R.string.exit_chat_fail), Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Takes a fresh room from the fetch job, with no room-id check. It replaces chatRoom, rebinds
     * title and counterpart, and rebuilds the menu. Only status 2 shows the input bar; any other
     * status hides it. For role 3, an offline doctor at status 1 gives the offline dialog, an
     * offline doctor at another status gives a leave prompt plus a toast, and an online doctor
     * only a toast. A null room closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatRoomHolder ev) {

        if (ev.chatRoom != null) {
            chatRoom = ev.chatRoom;
            bindChatRoom(chatRoom);
            getActivity().invalidateOptionsMenu();

            if (chatRoom.getRequestStatus() == 2) {
                //If doctor is offline show dialog
                if (!(chatRoom.getDoctor().isIsOnline()) && UserSession.getCurrentUser(getActivity()).getRole() == 3) {
                    showDoctorOfflineDialog();
                }
                mInputLayout.setVisibility(View.VISIBLE);
            } else {
                // Session not active
                if (UserSession.getCurrentUser(getActivity()).getRole() == 3) {
                    //this person is waiting for doctor
                    if (!(chatRoom.getDoctor().isIsOnline()) && chatRoom.getRequestStatus() == 1) {
                        showDoctorOfflineDialog();
                    } else if (!chatRoom.getDoctor().isIsOnline()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle(R.string.doctorOnlineTitle);
                        builder.setMessage(R.string.sessionEndedDocOffline);
                        builder.setNegativeButton(R.string.never_mind, null);
                        builder.setPositiveButton(R.string.leave_now, new FinishActivityClickListener(this));
                        AlertDialog dialog = builder.create();
                        dialog.show();
                        Toast.makeText(getContext(), R.string.sessionEndedMessage, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getContext(), R.string.sessionEndedMessage, Toast.LENGTH_SHORT).show();
                    }
                }

                //Hide input layout
                mInputLayout.setVisibility(View.GONE);
            }
        } else {
            getActivity().finish();
            Toast.makeText(getActivity(), R.string.apiConnectionFailed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Without a patient the previous counterpart is kept, and with no counterpart at all the
     * action bar is left alone. Doctors see the nickname, prefixed with the corporate id in
     * parentheses when the counterpart is corporate, so id 42 with nickname "Ko" gives "(42)Ko";
     * others see the full name. The subtitle reads "Available" while the counterpart is online and
     * is cleared otherwise.
     */
    public final void bindChatRoom(ChatRoom chatRoom) {

        if (chatRoom == null) {
            return;
        }

        if (chatRoom.getPatient() != null) {
            if (chatRoom.getPatient().getUserId() == UserSession
                    .getCurrentUser(getActivity()).getUserId()) {
                counterpart = chatRoom.getDoctor();
            } else {
                counterpart = chatRoom.getPatient();
            }
        }

        if (counterpart == null) {
            return;
        }

        ActionBar bar = ((AppCompatActivity) getActivity()).getSupportActionBar();

        if (bar != null) {
            StringBuilder rev_SINB = new StringBuilder().append("(")
                    .append(TextUtils.isEmpty(String.valueOf(counterpart.getCorporateId()))? "" : String.valueOf(counterpart.getCorporateId()))
                    .append(")");

            String rev_SIN = "";

            if(counterpart.isCorporate()){
                rev_SIN = rev_SINB.toString() + counterpart.getNickname();
            }else{
                rev_SIN = counterpart.getNickname();
            }

            String text = UserSession.isDoctor(getContext()) ? rev_SIN : counterpart.getFullName();
            bar.setTitle(text);
            bar.setSubtitle(counterpart.isIsOnline() ? "Available" : null);
        }
    }

    /**
     * Session end for this room, matched on timeMillis: refetches the room when the id is
     * positive, shows a toast and removes the event from EventBus's sticky store.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final Timestamp ev) {

        if (ev.timeMillis == chatRoomId) {
            if (chatRoomId > 0L) {
                MyApplication.enqueueJob(new FetchChatRoomJob((BaseActivity) getActivity(), chatRoomId));
            }

            Toast.makeText(getActivity(), getResources().getString(R.string.chat_session_ended), Toast.LENGTH_LONG).show();

            EventBus.getDefault().removeStickyEvent(ev);
        }
    }

    /**
     * Closes the screen on a room-fetch failure; the event is not checked against this room.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatRoomFailedEvent ev) {

        getActivity().finish();
        Toast.makeText(getActivity(), R.string.apiConnectionFailed, Toast.LENGTH_SHORT).show();
    }

    /**
     * Switches the bar from the indeterminate stripe to a determinate one at 0 of 100, which the
     * handlers use as the idle state.
     */
    public final void resetProgressBar() {
        mProgress.setIndeterminate(false);
        mProgress.setProgress(0);
        mProgress.setMax(100);
    }

    /**
     * Non-doctors get the review dialog and store the event's room id in pendingChatRoomId for the
     * close handler, whatever room it names. Doctors only close the progress dialog, and only for
     * this room.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatRoomExitedEvent ev) {

        if (!UserSession.isDoctor(getActivity())) {
            new ReviewDialog();
            ReviewDialog.newInstance(counterpart.getUserId()).show(getChildFragmentManager(), "review");
            pendingChatRoomId = ev.timestamp;
        } else if (ev.timestamp == chatRoomId) {

            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatRoomClosedEvent ev) {

        // Sticky, so it also arrives at register in onStart. The dialog is dismissed only when
        // ChatRoomExitedEvent recorded this room. Home is restarted in every case, and the event is
        // removed so it is handled once.
        if (pendingChatRoomId == chatRoomId) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }

        // reload home
        HomeActivity.restartTask(getActivity());

        EventBus.getDefault().removeStickyEvent(ev);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VideoLink ev) {

        // Marked sticky, but FetchExternalVideoUrlJob posts VideoLink with post(), so none is kept
        // for a later register. The spinner is hidden even when the link is for another room.
        mProgressContaner.setVisibility(View.GONE);

        // Only a link for this room with a non-empty result is opened.
        if (chatRoom.getChatRoomId() == ev.timestamp) {
            if (ev.videoUrl != null && !TextUtils.isEmpty(ev.videoUrl.getResult())) {
                openVideoCall(ev.videoUrl.getResult());
            }
        }
    }

    public final void openVideoCall(String url) {
        if (chatRoom == null || chatRoom.getDoctor() == null || TextUtils.isEmpty(url)) {
            return;
        }

        String urlWithScheme = "";
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            urlWithScheme = "http://" + url;
        } else {
            urlWithScheme = url;
        }

        MiscUtils.openCustomTab(getActivity(), MiscUtils.createCustomTabsIntentBuilder(getActivity()), Uri.parse(urlWithScheme));
    }

    /**
     * Hides the spinner shown by the patient's video request; the event is not checked against
     * this room.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VideoLinkFailedEvent ev) {
        mProgressContaner.setVisibility(View.GONE);
    }

    /**
     * Runs on the Timer thread: it updates recordingElapsed there and posts only the text change
     * to the view. Minutes are taken within the hour, so 75000 ms gives 1 minute and 75 - 60 = 15
     * seconds, "01:15", and 3725000 ms gives 62 - 60 = 2 minutes and 5 seconds, "02:05".
     */
    public class RecordingTimerTask extends TimerTask {

        @Override
        public void run() {

            recordingElapsed = SystemClock.uptimeMillis() - recordingStartTime;
            final String timeText = String.format("%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(recordingElapsed)
                            - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS
                            .toHours(recordingElapsed)),
                    TimeUnit.MILLISECONDS.toSeconds(recordingElapsed)
                            - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS
                            .toMinutes(recordingElapsed)));

            // The null check skips the post when the view field is not set.
            if (mRecordingTimeText != null) {
                mRecordingTimeText.post(new Runnable() {
                    @Override
                    public void run() {

                        mRecordingTimeText.setText(timeText);
                    }
                });
            }
        }
    }

    // Request code for the media projection capture
    private static final int RECORD_SCREEN = 18;
}

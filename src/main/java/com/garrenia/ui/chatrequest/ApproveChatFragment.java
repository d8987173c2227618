/*
 * Shows a pending chat request so it can be accepted or rejected. The chat room id from the
 * arguments is looked up in DataCache, and the patient's nickname, user name and gender icon fill
 * the view; a QrCodeTask draws the medical id when one exists. Accept or reject, after
 * confirmation, enqueues a RequestChatStatusJob with status 2 or 3, then cancels and posts
 * notification 234. The fragment listens on EventBus only between onStart and onStop: a
 * StatusRecord closes the screen and first opens the chat room when its code is 2, while a
 * ChatStatusFailedEvent shows a toast and closes it.
 */
package com.garrenia.ui.chatrequest;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.app.NotificationCompat;


import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.chatrequest.qr.QrCodeTask;
import app.common.DataCache;
import app.jobs.RequestChatStatusJob;
import app.payload.ChatStatusFailedEvent;
import app.payload.StatusRecord;
import app.ui.base.BaseActivity;
import app.util.MiscUtils;

import com.garrenia.MyApplication;
import com.garrenia.model.ChatRoom;
import com.garrenia.model.User;
import com.garrenia.ui.chat.ChatRoomActivity;

import mm.com.hope.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApproveChatFragment extends Fragment {
    public static final int DEFAULT_CODE = 0;
    public static final String ARG_CHATROOM_ID = "chatroom_id";

    /**
     * Stays -1 when no arguments are given; the DataCache lookup then runs with -1.
     */
    public long chatRoomId = -1;

    @BindView(R.id.progressContainer)
    public LinearLayout mProgressContainer;
    @BindView(R.id.container)
    public FrameLayout mContainer;
    @BindView(R.id.medical_id)
    public ImageView mMedicalId;
    @BindView(R.id.nickname)
    public TextView mNickname;
    @BindView(R.id.email)
    public TextView mEmail;
    public Unbinder unbinder;

    public ApproveChatFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            chatRoomId = getArguments().getLong(ARG_CHATROOM_ID, -1);
        }

    }

    /**
     * Requires an attached fragment: getActivity and getContext are dereferenced, so a detached
     * fragment throws a NullPointerException.
     */
    public static void showChatNotification(final ApproveChatFragment fragment) {
        NotificationManager notificationManager = (NotificationManager)
                fragment.getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        // The cast requires the launcher drawable to resolve to a BitmapDrawable; any other
        // drawable type throws a ClassCastException.
        Bitmap icon = ((BitmapDrawable) AppCompatResources.getDrawable(fragment.getActivity().getApplication(), R.drawable.ic_launcher)).getBitmap();

        // "default" is the channel id, which is used on Android 8 and later.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(fragment.getContext(), "default");
        builder.setLargeIcon(icon);
        builder.setColor(ContextCompat.getColor(fragment.getContext(), R.color.color_primary));
        builder.setContentTitle("");
        builder.setContentText("");
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText("");
        builder.setStyle(style);
        builder.setAutoCancel(true);
        // -1 sets every default flag at once: sound, vibration and lights.
        builder.setDefaults(-1);
        builder.setSmallIcon(R.drawable.chat);
        final Notification n = builder.build();
        // Posts under id 234, the same id the dialog handlers cancel before calling this method;
        // the next line cancels that id again.
        notificationManager.notify(234, n);
        notificationManager.cancel(234);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_approve_chat, container, false);
    }

    @Override
    public void onDestroyView() {
        // unbinder is set in onViewCreated, so this relies on that method having run.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration covers only the started state, so status events that arrive while the
        // fragment is stopped are not delivered to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StatusRecord record) {
        // Code 2 is the status the accept button sends. The record's timestamp is passed to
        // startChatRoom, and a zero or negative timestamp skips opening the room. Every record,
        // whatever its code, finishes the activity.
        if (record.timestamp > 0 && record.code == 2) {
            ChatRoomActivity.startChatRoom(getActivity(), record.timestamp);
        }
        getActivity().finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatStatusFailedEvent event) {
        Toast.makeText(getActivity(), R.string.apiConnectionFailed, Toast.LENGTH_SHORT).show();
        getActivity().finish();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        // Starts in the false cross-fade state; the call at the end of this method reverses it
        // with true and the visibility hint.
        MiscUtils.crossFadeViews(mContainer, mProgressContainer, false, false);
        final ChatRoom chatRoom = DataCache.Holder.INSTANCE.getChatRoom(chatRoomId);
        if (chatRoom != null) {
            final User patient = chatRoom.getPatient();
            // A null or empty nickname or user name is shown as an empty string.
            mNickname.setText((patient.getNickname() != null && !patient.getNickname().isEmpty()) ? patient.getNickname() : "");
            mEmail.setText((patient.getUserName() != null && !patient.getUserName().isEmpty()) ? patient.getUserName() : "");
            String medicalId = chatRoom.getPatient().getMedicalId();
            int genderTextColor;
            int drawable;
            // Gender 1 picks the male color and icon; every other value, 0 included, falls to the
            // female ones.
            if (chatRoom.getPatient().getGender() == 1) {
                genderTextColor = ContextCompat.getColor(getContext(), R.color.gender_male);
                drawable = R.drawable.ic_male;
            } else {
                genderTextColor = ContextCompat.getColor(getContext(), R.color.gender_female);
                drawable = R.drawable.ic_female;
            }
            if (!TextUtils.isEmpty(medicalId)) {
                // The task receives the fragment, the id text, the color and the icon. Without a
                // medical id, the icon goes above the nickname and the image view is hidden
                // instead.
                new QrCodeTask(this, medicalId, genderTextColor, drawable).execute();
            } else {
                mNickname.setCompoundDrawablesWithIntrinsicBounds(0, drawable, 0, 0);
                mMedicalId.setImageBitmap(null);
                mMedicalId.setVisibility(View.GONE);
            }
        } else {
            // An unknown room id closes the host activity; the cross-fade below still runs on this
            // view.
            getActivity().finish();
        }

        MiscUtils.crossFadeViews(mContainer, mProgressContainer, true, getUserVisibleHint());
    }

    @OnClick({R.id.accept, R.id.reject})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.accept:
                // Each button only opens a confirmation dialog. Cancel has no listener, so nothing
                // is sent unless OK is pressed.
                new AlertDialog.Builder(getActivity()).setMessage(getResources().getString(R.string.accept_chat_request_quest))
                        .setNegativeButton(getResources().getString(R.string.cancel), null)
                        .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The host activity is cast to BaseActivity for the job, so this
                                // fragment must live in a BaseActivity subclass.
                                MyApplication.enqueueJob(new RequestChatStatusJob((BaseActivity) getActivity(), chatRoomId, 2));
                                NotificationManagerCompat notificationManager = NotificationManagerCompat.from(getContext());
                                // Clears any notification already posted under 234 before
                                // showChatNotification posts under the same id.
                                notificationManager.cancel(234);
                                showChatNotification(ApproveChatFragment.this);
                            }
                        }).show();

                break;
            case R.id.reject:
                new AlertDialog.Builder(getActivity()).setMessage(getResources().getString(R.string.reject_chat_request_quest))
                        .setNegativeButton(getResources().getString(R.string.cancel), null)
                        .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Same flow as accept, but with status 3.
                                MyApplication.enqueueJob(new RequestChatStatusJob((BaseActivity) getActivity(), chatRoomId, 3));
                                NotificationManagerCompat notificationManager = NotificationManagerCompat.from(getContext());
                                notificationManager.cancel(234);
                                showChatNotification(ApproveChatFragment.this);
                            }
                        }).show();
                break;
            default:
                break;
        }
    }
}

/*
 * Copies ChatRoomFragment's views into its fields and attaches the send and add-image click
 * handlers; unbind clears all of it in reverse. A send trims the input, shows a temporary type-1
 * Chat in the adapter at once, then enqueues a SendMessageJob carrying that same Chat and clears
 * the input. The binding may be unbound once; a second call throws.
 */
package com.garrenia.ui.chat;

import android.Manifest;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrenia.MyApplication;
import com.garrenia.model.Chat;
import com.norrolor.widget.AutoScrollViewPager;
import com.norrolor.widget.EmptyRecyclerView;
import com.viewpagerindicator.LinePageIndicator;

import app.common.UserSession;
import app.jobs.SendMessageJob;
import app.ui.ImagePicker;
import app.util.MiscUtils;

import mm.com.hope.R;

/**
 * Binds ChatRoomFragment's views and its two click handlers: send (the typed text as a type-1
 * message) and add image (the picker, once camera and storage may be used; otherwise request 12,
 * which onRequestPermissionsResult follows up).
 */
public class ChatRoomFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    public ChatRoomFragment target;

    /**
     * The raw button views are kept here because unbind nulls the fragment's fields before it
     * removes their listeners.
     */
    public View submitView;
    public View addImageView;

    public ChatRoomFragment_ViewBinding(final ChatRoomFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted text names the field in that message.
        target.mList = Utils.findRequiredViewAsType(source, R.id.messageList, "field 'mList'", EmptyRecyclerView.class);
        target.mInputLayout = Utils.findRequiredViewAsType(source, R.id.inputLayout, "field 'mInputLayout'", FrameLayout.class);
        target.mRecordingContainer = Utils.findRequiredViewAsType(source, R.id.recordingLayout, "field 'mRecordingContainer'", FrameLayout.class);
        target.mRecordingTimeText = Utils.findRequiredViewAsType(source, R.id.recordingTimeText, "field 'mRecordingTimeText'", TextView.class);
        target.mSlideText = Utils.findRequiredViewAsType(source, R.id.slideToCancelText, "field 'mSlideText'", TextView.class);
        target.mInput = Utils.findRequiredViewAsType(source, R.id.input, "field 'mInput'", EditText.class);
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
        target.mProgressContaner = Utils.findRequiredViewAsType(source, R.id.progress_container, "field 'mProgressContaner'", FrameLayout.class);
        target.mAddVoice = Utils.findRequiredViewAsType(source, R.id.btn_voice, "field 'mAddVoice'", ImageButton.class);
        target.pager = Utils.findRequiredViewAsType(source, R.id.adPager, "field 'pager'", AutoScrollViewPager.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", LinePageIndicator.class);

        // Found as a plain View first so the same object can be both cast into mSubmit and kept
        // for listener removal.
        View submit = Utils.findRequiredView(source, R.id.btn_send, "field 'mSubmit' and method 'onSubmit'");
        target.mSubmit = Utils.castView(submit, R.id.btn_send, "field 'mSubmit'", ImageButton.class);
        submitView = submit;
        // DebouncingOnClickListener drops a second click that arrives before the first is handled,
        // so one tap cannot send the message twice.
        submit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Trimmed before the check, so "  hi " is sent as "hi" and whitespace alone counts
                // as empty.
                String message = target.mInput.getText().toString().trim();
                // Nothing is sent while the text is blank or the room is not loaded yet.
                if (TextUtils.isEmpty(message) || target.chatRoom == null || target.counterpart == null) return;
                // Offline, only a toast appears and the typed text stays in the input.
                if (MiscUtils.isNetworkConnected(target.getActivity())) {
                    // Only switched to indeterminate here; nothing in this binding resets it.
                    target.mProgress.setIndeterminate(true);
                    // The placeholder shows at once; the ChatPair handler swaps it for the server
                    // copy, the ChatEvent handler reports a failure.
                    Chat chat = Chat.createTemporaryChat(1, message,
                            target.chatRoom.getChatRoomId(),
                            target.counterpart.getUserId(),
                            UserSession.getCurrentUser(target.getContext()).getUserId(),
                            null);
                    // The placeholder is added before the job is queued, so it appears even while
                    // the job waits.
                    target.chatAdapter.addChat(chat);
                    // Type 1 and the same Chat object as the placeholder are passed, so the job's
                    // result can be matched to that row.
                    MyApplication.enqueueJob(new SendMessageJob(message,
                            target.chatRoom.getChatRoomId(),
                            target.counterpart.getUserId(),
                            1, null, chat, null));
                    // Cleared only after the job is queued; on the offline branch the text is
                    // kept.
                    target.mInput.setText("");
                } else {
                    Toast.makeText(target.getContext(), R.string.connectionError, Toast.LENGTH_SHORT).show();
                }
            }
        });

        View addImage = Utils.findRequiredView(source, R.id.btn_add_images, "field 'mAddImage' and method 'onAddImage'");
        target.mAddImage = Utils.castView(addImage, R.id.btn_add_images, "field 'mAddImage'", ImageButton.class);
        addImageView = addImage;
        addImage.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both camera and storage access are needed before the picker dialog opens.
                if (ImagePicker.hasCameraPermissions(target.getContext()) && ImagePicker.hasStoragePermissions(target.getContext())) {
                    ImagePicker.createPickerDialog(target).show();
                } else {
                    // Request code 12 must match the code the fragment's
                    // onRequestPermissionsResult checks to open the picker afterwards.
                    target.requestPermissions(new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, 12);
                }
            }
        });
    }

    @Override
    public void unbind() {
        ChatRoomFragment target = this.target;
        // Calling unbind twice throws instead of failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mList = null;
        target.mInputLayout = null;
        target.mRecordingContainer = null;
        target.mRecordingTimeText = null;
        target.mSlideText = null;
        target.mInput = null;
        target.mProgress = null;
        target.mProgressContaner = null;
        target.mSubmit = null;
        target.mAddVoice = null;
        target.mAddImage = null;
        target.pager = null;
        target.indicator = null;

        // The listeners are removed so the views no longer reference this binding, and through it
        // the fragment.
        submitView.setOnClickListener(null);
        submitView = null;
        addImageView.setOnClickListener(null);
        addImageView = null;
    }
}

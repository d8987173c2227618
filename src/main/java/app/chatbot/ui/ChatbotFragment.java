/*
 * Runs a chatbot conversation as a list of question items. onViewCreated enqueues either a
 * ChatbotHistoryJob for a given chatbox session id or a CreateChatSessionJob for a doctor. Results
 * come back as EventBus events on the main thread. These events store the session, append question
 * items, or finish the activity on failure. Answers go out through sendInteract, which posts an
 * interaction for the stored session, while updateItemResponse marks the answered item in the
 * list.
 */
package app.chatbot.ui;

import fr.castorflex.android.smoothprogressbar.SmoothProgressDrawable;
import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.databinding.DataBindingUtil;
import androidx.core.content.ContextCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.garrenia.MyApplication;
import com.garrenia.model.ChatbotAnswerResponse;
import com.garrenia.model.ChatbotInteractRequest;
import com.garrenia.model.ChatbotResponse;
import com.garrenia.model.ChatbotSelectListResponse;
import com.garrenia.model.ChatbotSessionResponse;
import com.garrenia.model.Doctor;

import app.databinding.BaseListBinding;
import app.jobs.ChatbotHistoryJob;
import app.jobs.CreateChatSessionJob;
import app.jobs.PostChatbotRequestJob;
import app.core.payload.ChatbotReplyFailedEvent;
import app.payload.ChatbotReply;
import app.payload.ChatbotReplyList;
import app.payload.ChatbotSessionHolder;
import app.core.payload.ChatbotSessionFailedEvent;
import app.core.payload.ChatbotReplyListFailedEvent;
import app.ui.base.BaseActivity;
import app.util.MiscUtils;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import mm.com.hope.R;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class ChatbotFragment extends Fragment {
    public static final int defaultMode = 0;

    /**
     * Set only from the "doctor" argument; when it is null, no session-creation job starts.
     */
    public Doctor doctor;
    /**
     * Set by the ChatbotSessionHolder event; sendInteract reads its id, so that event must arrive
     * before any answer is sent.
     */
    public ChatbotSessionResponse session;
    /**
     * Holds the last reply of type 4 while its delayed follow-up is pending. A reply of any type
     * other than 4 or 8 resets it to null.
     */
    public ChatbotResponse currentResponse;

    public BaseListBinding binding;
    /**
     * Hosts the single Section itemAdapter, which onViewCreated adds; all items are appended to
     * itemAdapter.
     */
    public com.xwray.groupie.GroupAdapter<com.xwray.groupie.GroupieViewHolder> recyclerAdapter = new com.xwray.groupie.GroupAdapter<>();
    public com.xwray.groupie.Section itemAdapter = new com.xwray.groupie.Section();

    /**
     * True only when the arguments have "chatbox_session_id" and no "doctor" key; the value is
     * passed to every ChatbotQuestionItem.
     */
    public boolean fromChatbox = false;
    public int chatboxSessionId = 0;

    /**
     * Casts the last item to ChatbotQuestionItem and calls updateSelection with the flag and no
     * answer; an empty list does nothing. It is called with false when a reply follows a type-4
     * reply, and with true after a failed reply.
     */
    public final void refreshLastItem(Boolean enableDisable) {
        int itemCount = itemAdapter.getItemCount();

        if (itemCount > 0) {
            ChatbotQuestionItem item = (ChatbotQuestionItem)itemAdapter.getItem(itemCount - 1);
            item.updateSelection(enableDisable, null, null);
        }
    }

    /**
     * Given to items built from live replies so that their option clicks can reach this fragment
     * through ChatbotFragmentCallback.
     */
    public ChatbotQuestionItem.ChatbotListener callback = new ChatbotFragmentCallback(this);

    /**
     * Returns false when the fragment has no context. When offline it shows a toast and returns
     * false, and every caller then skips its request.
     */
    public final boolean checkConnection() {
        Context context = getContext();
        if (context == null) {
            return false;
        }

        boolean online = MiscUtils.isNetworkConnected(context);
        if (!online) {
            Toast.makeText(
                    context,
                    getString(R.string.apiConnectionFailed),
                    Toast.LENGTH_SHORT)
                    .show();
        }

        return online;
    }

    /**
     * true starts the indeterminate animation; false returns the bar to determinate mode, empty at
     * 0 of 100.
     */
    public final void setLoading(boolean value) {
        if (value) {
            binding.progressBar.setIndeterminate(true);
        } else {
            binding.progressBar.setIndeterminate(false);
            binding.progressBar.setProgress(0);
            binding.progressBar.setMax(100);
        }
    }

    /**
     * Returns quietly when offline, since checkConnection already showed the toast. Otherwise it
     * turns loading on, and loading stays on until a reply event or a failure event calls
     * setLoading(false). The host activity must be a BaseActivity for the cast.
     */
    public final void sendInteract(long questionId, long answerId, Object value) {
        if (!checkConnection()) {
            return;
        }

        setLoading(true);

        ChatbotInteractRequest request = new ChatbotInteractRequest(
                session.getChatbotSessionId(), questionId, answerId, value
        );
        MyApplication.enqueueJob(new PostChatbotRequestJob((BaseActivity)getActivity(), request));
    }

    /**
     * Scans every item; each ChatbotQuestionItem whose response id equals questionId gets the
     * answer and the list response, with the flag set to false. If nothing matches, nothing
     * changes.
     */
    public final void updateItemResponse(long questionId, ChatbotAnswerResponse answer, ChatbotSelectListResponse slResponse) {
        int itemCount = itemAdapter.getItemCount();

        for (int i = 0; i < itemCount; i++) {
            com.xwray.groupie.Item item = itemAdapter.getItem(i);
            if (item instanceof ChatbotQuestionItem) {
                ChatbotQuestionItem qItem = (ChatbotQuestionItem)item;

                if (qItem.chatbotResponse.getId() == questionId) {
                    qItem.updateSelection(false, answer, slResponse);
                }
            }
        }
    }

    /**
     * Handles only RESULT_OK for request 5982, which ChatbotItemClickListener starts. A cancelled
     * pick changes nothing, and a missing questionId extra reads as 0. The interaction is sent
     * first, then the matching item is marked with the picked answer.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 5982: answer picked in ChatbotSelectionActivity
        if (resultCode == Activity.RESULT_OK && requestCode == 5982) {
            ChatbotSelectListResponse response = ChatbotSelectListResponse.fromJson(data.getStringExtra("response"));
            long questionId = data.getLongExtra("questionId", 0);

            ChatbotAnswerResponse answerResponse = ChatbotAnswerResponse.fromJson(data.getStringExtra("answer"));

            sendInteract(questionId, answerResponse.getId(), response.getValue());
            updateItemResponse(questionId, answerResponse, response);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflates the chat room layout into BaseListBinding; binding.getRoot() is the root view returned
        // here.
        binding = (BaseListBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_chat_room, container, false);
        return binding.getRoot();
    }

    /**
     * Failure to get a session ends the host activity and shows a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainTHread(ChatbotSessionFailedEvent evt) {
        getActivity().finish();
        Toast.makeText(getActivity(), R.string.apiConnectionFailed, Toast.LENGTH_SHORT).show();
    }

    /**
     * Stores the session, then, if its id is positive and the device is online, sends an opening
     * request with question id 0 and no answer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatbotSessionHolder holder) {
        this.session = holder.session;

        if (this.session.getChatbotSessionId() > 0 && checkConnection()) {
            ChatbotInteractRequest request = new ChatbotInteractRequest();
            request.setChatSessionId(session.getChatbotSessionId());
            request.setQuestionId(0);

            MyApplication.enqueueJob(new PostChatbotRequestJob((BaseActivity)getActivity(), request));
        }
    }

    /**
     * Registration lasts from onStart to onStop, so the fragment receives events only while it is
     * started.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The "doctor" key takes priority; when both keys are present, the chatbox session id is
        // ignored.
        if (getArguments() != null) {
            if (getArguments().containsKey("doctor")) {
                doctor = Doctor.fromJson(getArguments().getString("doctor"));
            } else if (getArguments().containsKey("chatbox_session_id")) {
                fromChatbox = true;
                chatboxSessionId = getArguments().getInt("chatbox_session_id");
            }
        }

        // Four colours match the four sections set below.
        int[] colors = new int[] {
                ContextCompat.getColor(getContext(), R.color.package_select),
                ContextCompat.getColor(getContext(), R.color.package_adhoc),
                ContextCompat.getColor(getContext(), R.color.package_premium),
                ContextCompat.getColor(getContext(), R.color.gender_female),
        };

        SmoothProgressDrawable.Builder builder = new SmoothProgressDrawable.Builder(getActivity());
        builder.colors(colors);
        builder.interpolator(new FastOutSlowInInterpolator());
        builder.sectionsCount(4);
        // 8 dp of separator and 4 dp of stroke are turned into pixels for the screen's density.
        int separatorLength = MiscUtils.dpToPx(getActivity(), 8);
        builder.separatorLength(separatorLength);
        float strokeWidth = MiscUtils.dpToPx(getActivity(), 4);
        builder.strokeWidth(strokeWidth);
        builder.callbacks(new ChatbotProgressListener(this));

        binding.progressBar.setIndeterminateDrawable(builder.build());
        binding.progressBar.setIndeterminate(true);

        recyclerAdapter.add(itemAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Stacking from the end anchors a short conversation to the bottom of the list.
        layoutManager.setStackFromEnd(true);

        binding.listView.setLayoutManager(layoutManager);
        binding.listView.setAdapter(recyclerAdapter);

        // If neither branch enqueues a job (offline, or no doctor), the bar stays indeterminate,
        // because it was set that way above.
        if (fromChatbox) {
            if (checkConnection()) {
                setLoading(true);
                MyApplication.enqueueJob(new ChatbotHistoryJob(
                        (BaseActivity)getActivity(), chatboxSessionId
                ));
            }
        } else {
            if (doctor != null && checkConnection()) {
                setLoading(true);

                MyApplication.enqueueJob(new CreateChatSessionJob(
                        (BaseActivity)getActivity(), doctor.getDoctorId(), false
                ));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainTHread(ChatbotReplyListFailedEvent evt) {
        getActivity().finish();
        Toast.makeText(getActivity(), R.string.apiConnectionFailed, Toast.LENGTH_SHORT).show();
    }

    /**
     * History items are built with a null listener, unlike single replies, which get callback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatbotReplyList evtReplyList) {
        for (int i = 0; i < evtReplyList.replies.size(); i++) {
            itemAdapter.add(new ChatbotQuestionItem(evtReplyList.replies.get(i), null, fromChatbox));
        }

        setLoading(false);
    }

    /**
     * Example: a type-4 reply with timeDelay 3 is stored in currentResponse, and a
     * DelayedAnswerTask is posted to run 3000 ms later. When the next reply arrives,
     * refreshLastItem(false) updates the last item before the new one is added.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatbotReply evtReply) {
        setLoading(false);

        // type 4: the answer follows after a delay
        if (currentResponse != null && currentResponse.getType() == 4){
            refreshLastItem(false);
        }

        ChatbotResponse response = evtReply.response;
        if (response.getType() == 4) {
            currentResponse = response;

            // The Handler is created on the main thread, where this subscriber runs, so the
            // delayed task also runs there.
            Handler handler = new Handler();
            Runnable runnable = new DelayedAnswerTask(this, response);
            handler.postDelayed(runnable, TimeUnit.SECONDS.toMillis(response.getTimeDelay()));
        } else if (response.getType() == 8) {
            ChatbotAnswerResponse ansResponse = new ChatbotAnswerResponse();
            ansResponse.setAnswerText(getString(R.string.exit));

            ArrayList<ChatbotAnswerResponse> answers = new ArrayList<ChatbotAnswerResponse>();
            answers.add(ansResponse);

            response.setAnswers(answers);
        } else {
            currentResponse = null;
        }

        itemAdapter.add(new ChatbotQuestionItem(response, callback, fromChatbox));

        int itemCount = itemAdapter.getItemCount();
        if (itemCount > 0) {
            // Scrolls so that the item just added, the last one, comes into view.
            binding.listView.smoothScrollToPosition(itemCount - 1);
        }
    }

    /**
     * Turns loading off and calls refreshLastItem(true), the opposite flag to the one used when a
     * reply arrives, so the last item can be answered again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatbotReplyFailedEvent evtReplyError) {
        setLoading(false);
        refreshLastItem(true);
    }
}

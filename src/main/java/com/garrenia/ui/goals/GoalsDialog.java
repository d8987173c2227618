/*
 * Lets the user create a goal for a chatroom by typing a description and picking a duration.
 * onSubmit builds a Goals, queues a SubmitGoalsJob, and shows a progress dialog that stays up
 * until an event for the same chatroom arrives. Views are bound in onViewCreated and unbound in
 * onDestroyView. The EventBus subscription lasts from onStart to onStop, so results posted while
 * the dialog is stopped are not received here.
 */
package com.garrenia.ui.goals;

import app.util.MiscUtils;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.payload.ElapsedTime;
import app.payload.GoalsTimestamp;
import app.jobs.SubmitGoalsJob;
import app.ui.base.BaseActivity;
import app.util.EditTextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garrenia.MyApplication;
import com.garrenia.model.Goals;

import mm.com.hope.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

public class GoalsDialog extends DialogFragment {

    @BindView(android.R.id.input)
    public EditText mInput;
    @BindView(R.id.duration)
    public Spinner mDuration;

    public ProgressDialog progressDialog;
    public Unbinder unbinder;
    /**
     * Read from the chatroomid argument, defaulting to -1. It is also the key that matches
     * incoming result events to this dialog.
     */
    public long chatroomId;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new AppCompatDialog(getActivity(),
                0);
        // Taps outside do not close the dialog, leaving the buttons as the way out.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Showing is skipped when a fragment with this tag is already attached, so repeated calls
        // do not stack dialogs.
        if (manager.findFragmentByTag(tag) == null) {
            super.show(manager, tag);
        }
    }

    @Override
    public void onCreate(Bundle arguments) {
        super.onCreate(arguments);
        // Arguments must be set before the dialog is added.
        chatroomId = getArguments().getLong("chatroomid", -1L);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_goals, container, false);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.button_positive)
    public void onSubmit() {
        if (MiscUtils.isNetworkConnected(getActivity())) {
            String goal = EditTextUtils.getTrimmedText(mInput);
            Goals goals = new Goals();
            goals.setDescription(goal);
            DateTime now = new DateTime();
            // Spinner index 1 ends the goal one week from now, 2 one calendar month from now, and
            // 3 marks a lifetime goal with no start or end. Any other index, including 0, ends it
            // one day from now.
            switch (mDuration.getSelectedItemPosition()) {
                case 1: {
                    goals.setStartTime(now);
                    long value = now.getMillis();
                    long newValue = now.getChronology().weeks().add(value, 1);
                    goals.setEndTime(now.withMillis(newValue));
                    break;
                }
                case 2: {
                    goals.setStartTime(now);
                    long value = now.getMillis();
                    // Adding through the chronology's month field follows calendar rules, so one
                    // month from January 31 lands on the last day of February.
                    long newValue = now.getChronology().months().add(value, 1);
                    goals.setEndTime(now.withMillis(newValue));
                    break;
                }
                case 3: {
                    // life time
                    goals.setIsLifeTime(true);
                    break;
                }
                default: {
                    goals.setStartTime(now);
                    long value = now.getMillis();
                    long newValue = now.getChronology().days().add(value, 1);
                    goals.setEndTime(now.withMillis(newValue));
                    break;
                }
            }
            MyApplication.enqueueJob(new SubmitGoalsJob(
                    (BaseActivity) getActivity(), chatroomId, goals));
            // The progress dialog stays up until a matching GoalsTimestamp or ElapsedTime event
            // arrives.
            progressDialog.show();
        } else {
            Toast.makeText(getActivity(),
                    "Internet connection required", Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.button_negative)
    public void onCancelClicked() {
        dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoalsTimestamp goalsTimestamp) {
        // Only events for this chatroom count; a match closes both the progress dialog and this
        // dialog.
        if (goalsTimestamp.time == chatroomId) {
            progressDialog.dismiss();
            dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ElapsedTime event) {
        // A matching ElapsedTime closes only the progress dialog, leaving this dialog and its
        // input open.
        if (event.value == chatroomId) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Created here because onSubmit and both event handlers use it and assume the view exists.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait...");
        progressDialog.setIndeterminate(true);
    }

}

/*
 * Collects remark text for a goal and sends it through AddRemarkJob, keeping the dialog open while
 * the job runs. submit validates the text, disables the send button and enqueues the job. EventBus
 * answers, matched on the goal id, then either dismiss the dialog or re-enable the button with an
 * error. The dialog listens only between onStart and onStop.
 */
package com.garrenia.ui.remarks;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.garrenia.MyApplication;
import com.garrenia.model.Remark;

import app.jobs.AddRemarkJob;
import app.payload.RemarkRecord;
import app.payload.TimestampValue;
import app.ui.base.BaseActivity;
import app.util.MiscUtils;

import mm.com.hope.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Writes a new remark on a goal. It stays open until AddRemarkJob answers: RemarkRecord closes it
 * (RemarksFragment shows the remark), TimestampValue lets the user try again.
 */
public class RemarksDialog extends DialogFragment {

    public long goalId;
    public EditText input;
    public View sendButton;

    /**
     * The goal id travels in the arguments so that it survives recreation of the dialog.
     */
    public static RemarksDialog newInstance(long goalId) {
        RemarksDialog dialog = new RemarksDialog();
        Bundle args = new Bundle();
        args.putLong("goal_id", goalId);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        goalId = getArguments().getLong("goal_id", -1L);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_remark, null);
        input = (EditText) view.findViewById(R.id.remark);
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.remark_add)
                .setView(view)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.remark_add, null)
                .create();
        // The positive button exists only once the dialog is shown, which is why its listener is
        // attached in the show callback.
        dialog.setOnShowListener(d -> {
            // Set here so that a tap does not close the dialog before the job answers.
            sendButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            sendButton.setOnClickListener(v -> submit());
        });
        return dialog;
    }

    public final void submit() {
        // Surrounding whitespace is dropped, so input made only of spaces counts as empty.
        String text = input.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            input.setError(getString(R.string.error_field_required));
            return;
        }
        // No job is queued while offline, and the button stays enabled so the user can try again.
        if (!MiscUtils.isNetworkConnected(getActivity())) {
            MiscUtils.showInternetRequiredSnackbar(input);
            return;
        }
        Remark remark = new Remark();
        remark.setGoalId(goalId);
        remark.setRemarks(text);
        // Disabled to stop a second submission while the first job is pending.
        sendButton.setEnabled(false);
        MyApplication.enqueueJob(new AddRemarkJob((BaseActivity) getActivity(), goalId, remark));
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RemarkRecord event) {
        // Answers for other goals are ignored; here the event's timestamp field carries the goal
        // id.
        if (event.timestamp != goalId) return;
        dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TimestampValue event) {
        if (event.timestamp != goalId) return;
        // Re-enabled so the same text can be sent again.
        sendButton.setEnabled(true);
        input.setError(getString(R.string.add_remark_fail));
    }
}

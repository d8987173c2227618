/*
 * Builds an AlertDialog whose positive button is rewired once the dialog shows, so a tap runs
 * submit instead of closing it. submit rejects a zero rating or a missing connection, disables the
 * button and enqueues SubmitReviewJob. While started, the dialog listens on EventBus: a
 * TimestampWrapper whose value equals userId closes it with thanks, and a ReviewFailedEvent
 * re-enables the button.
 */
package com.garrenia.ui.chat;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.garrenia.MyApplication;

import app.core.payload.ReviewFailedEvent;
import app.jobs.SubmitReviewJob;
import app.payload.TimestampWrapper;
import app.util.MiscUtils;

import mm.com.hope.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Rates and reviews the counterpart of a chat ("userId" argument): stars and a comment. SubmitReviewJob
 * answers with TimestampWrapper(userId), which closes the dialog.
 */
public class ReviewDialog extends DialogFragment {

    public long userId;
    public RatingBar ratingBar;
    public EditText commentView;
    public View submitButton;

    public ReviewDialog() {
    }

    public static ReviewDialog newInstance(long userId) {
        ReviewDialog dialog = new ReviewDialog();
        Bundle args = new Bundle();
        args.putLong("userId", userId);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // -1 only when the dialog was created without arguments; newInstance always sets "userId".
        userId = getArguments() != null ? getArguments().getLong("userId", -1L) : -1L;
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_review, null);
        ratingBar = (RatingBar) view.findViewById(R.id.rating);
        commentView = (EditText) view.findViewById(R.id.comment);
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.review_title)
                .setView(view)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.review_submit, null)
                .create();
        dialog.setOnShowListener(d -> {
            // Set here so the dialog stays open until the job answers.
            submitButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            // Replaces the default listener, which would dismiss the dialog before the job
            // answers.
            submitButton.setOnClickListener(v -> submit());
        });
        return dialog;
    }

    public final void submit() {
        // Fractional stars are cut down: 3.5 becomes 3, and 0.5 becomes 0, which is rejected
        // below.
        int rating = (int) ratingBar.getRating();
        if (rating < 1) {
            Toast.makeText(getActivity(), R.string.review_rating_required, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!MiscUtils.isNetworkConnected(getActivity())) {
            // The snackbar is anchored on the comment field, the one view of the dialog held here.
            MiscUtils.showInternetRequiredSnackbar(commentView);
            return;
        }
        // Disabled while the job runs so a second tap cannot submit the same review again.
        submitButton.setEnabled(false);
        MyApplication.enqueueJob(new SubmitReviewJob(userId, rating, commentView.getText().toString().trim()));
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
    public void onEventMainThread(TimestampWrapper event) {
        // The timestamp field carries the reviewed user's id here; a reply for another user leaves
        // this dialog open.
        if (event.timestamp != userId) return;
        Toast.makeText(getActivity(), R.string.review_thanks, Toast.LENGTH_SHORT).show();
        dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReviewFailedEvent event) {
        // A ReviewFailedEvent carries no id check, so any review failure re-enables this dialog's
        // button.
        submitButton.setEnabled(true);
        Toast.makeText(getActivity(), R.string.review_failed, Toast.LENGTH_SHORT).show();
    }
}

/*
 * Confirm handler for deleting a card. It swaps the fragment's list container for its progress
 * container, then queues a DeleteCardJob carrying the shown card's payment method nonce.
 */
package app.card.dialog;

import app.util.MiscUtils;
import android.content.DialogInterface;

import com.garrenia.MyApplication;
import com.garrenia.ui.card.ViewDetailFragment;

import app.jobs.DeleteCardJob;
import app.ui.base.BaseActivity;

public class ViewDetailDialogListener implements DialogInterface.OnClickListener {

    public final ViewDetailFragment fragment;

    public ViewDetailDialogListener(ViewDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The list is swapped for progress before the job is queued, so the wait is visible from
        // the moment of the click.
        MiscUtils.crossFadeViews(fragment.mListContainer, fragment.mProgressContainer,
                false, false);

        // The activity must be a BaseActivity or the cast throws; the job gets the shown card.
        MyApplication.enqueueJob(new DeleteCardJob((BaseActivity) fragment.getActivity(), fragment.payment.getPaymentMethodNonce()));
    }
}

package app.selfpickup;

import android.view.View;

import com.garrenia.MyApplication;
import com.garrenia.model.ConfirmOrderRequest;
import com.garrenia.ui.selfpickup.SelfPickUpConfirmationActivity;

import app.jobs.ConfirmOrderJob;

/**
 * Confirms the pick-up order: the prescription, the chosen outlet, the preferred time picked with
 * PickupDateClickListener (kept as the time view's tag) and the remark typed in the message input.
 * The answer arrives as PrescriptionEntry or ConfirmOrderErrorEvent.
 */
public final class ConfirmClickListener implements View.OnClickListener {
    public final SelfPickUpConfirmationActivity activity;

    public ConfirmClickListener(SelfPickUpConfirmationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.outlet == null || activity.prescriptionId == null) return;
        Object preferredTime = activity.binding.timeText.getTag();
        ConfirmOrderRequest request = new ConfirmOrderRequest(
                Long.valueOf(activity.prescriptionId),
                activity.outlet.getOutletId(),
                activity.outlet.getOutletType(),
                preferredTime != null ? preferredTime.toString() : null,
                activity.binding.messageInput.getText().toString().trim());
        // The bottom bar comes back with the handler of the answer.
        activity.setContentVisibility(false, true);
        MyApplication.enqueueJob(new ConfirmOrderJob(request));
    }
}

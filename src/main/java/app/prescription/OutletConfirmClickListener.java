/*
 * OK-button handler of the outlet confirmation dialog. If the self-collection screen has a
 * prescription id, it queues a self-collection request. The request carries that id, the outlet's
 * user id as a string, the screen's request id, and 1 when isPilcube is set or 0 otherwise. It
 * then cross-fades from the list to the progress view and dismisses the dialog.
 */
package app.prescription;

import app.util.MiscUtils;
import android.content.DialogInterface;

import com.garrenia.MyApplication;
import com.garrenia.model.AlproOutlet;
import com.garrenia.ui.eprescription.SelfCollectionLocationActivity;

import app.jobs.RequestMedicationSelfCollectionJob;

public class OutletConfirmClickListener implements DialogInterface.OnClickListener {
    public final SelfCollectionLocationActivity.OutletListener outletHolder;
    public final AlproOutlet outlet;

    public OutletConfirmClickListener(SelfCollectionLocationActivity.OutletListener holder, AlproOutlet outlet) {
        this.outletHolder = holder;
        this.outlet = outlet;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (outletHolder.activity.prescriptionId != null) {
            MyApplication.enqueueJob(new RequestMedicationSelfCollectionJob(outletHolder.activity,
                    outletHolder.activity.prescriptionId, String.valueOf(outlet.getUserId()),
                    outletHolder.activity.requestId, outletHolder.activity.isPilcube ? 1 : 0));

            MiscUtils.crossFadeViews(outletHolder.activity.listContainer, outletHolder.activity.progressContainer, false, true);
            dialogInterface.dismiss();
        }
    }
}

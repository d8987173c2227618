/*
 * Builds one prescription for the consultation in the "chatroomid" argument, from a Prescription
 * whose drug list lives only in this fragment. The header shows the cached chat room's patient and
 * start time at once. A PatientFetchJob refresh then rebinds the header when a PatientRef arrives.
 * Medicines come back from AddMedicineDialogFragment as a sticky DrugsHolder, which either
 * replaces a row or appends one, and every change redraws all rows through updateDrugList. Sending
 * needs at least one drug and goes through the signature dialog, whose listeners call back into
 * this fragment. The progress dialog is dismissed by the added or failed event, and success also
 * closes the activity.
 */
package com.garrenia.ui.eprescription;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.garrenia.MyApplication;
import com.garrenia.model.ChatRoom;
import com.garrenia.model.Drugs;
import com.garrenia.model.Patient;
import com.garrenia.model.Prescription;

import java.util.ArrayList;
import java.util.List;

import app.common.DataCache;
import app.core.payload.PatientLookupFailedEvent;
import app.core.payload.PrescriptionAddFailedEvent;
import app.core.payload.PrescriptionAddedEvent;
import app.jobs.PatientFetchJob;
import app.payload.DrugsHolder;
import app.payload.PatientRef;
import app.prescription.AddPrescriptionSignatureListener;
import app.prescription.DialogDismissClickListener;
import app.prescription.EditDrugClickListener;
import app.prescription.RemoveDrugClickListener;
import app.ui.base.BaseActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import mm.com.hope.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A doctor writes a prescription for the patient of one consultation ("chatroomid"): medicines are
 * added and edited in AddMedicineDialogFragment (which answers with a sticky DrugsHolder), then
 * the prescription is signed with the certificate password and sent (CreatePrescriptionJob).
 */
public class AddPrescriptionFragment extends Fragment {

    public static final int PATIENT_REQUEST = 21;

    public LinearLayout mPlaceHolder;
    public TextView mName;
    public TextView mAllergy;
    public TextView mElapsed;
    public TextView mPMHx;

    public Prescription prescription;
    public long consultationId;
    public ProgressDialog progressDialog;
    public Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments to be set, as AddPrescriptionActivity always does; -1 means no room
        // id was passed, and the cache lookup below then finds nothing.
        consultationId = getArguments().getLong("chatroomid", -1L);
        prescription = new Prescription();
        // The drug list must exist before updateDrugList or the DrugsHolder handler run, since
        // both read and change it directly.
        prescription.setDrugs(new ArrayList<Drugs>());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_prescription, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.dialog_please_wait));
        progressDialog.setCancelable(false);

        view.findViewById(R.id.add_medicine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AddMedicineDialogFragment().show(getActivity().getFragmentManager(), "fragment_add_med");
            }
        });

        // When the room is not cached the header stays empty and no patient fetch is started.
        ChatRoom room = DataCache.Holder.INSTANCE.getChatRoom(consultationId);
        if (room != null) {
            if (room.getCreateDate() != null) {
                mElapsed.setText(DateUtils.getRelativeTimeSpanString(room.getCreateDate().getMillis()));
            }
            if (room.getPatient() != null) {
                bindPatient(room.getPatient());
                // The cached patient shows at once, and the fetched one replaces it through the
                // PatientRef handler; PATIENT_REQUEST goes with the request.
                MyApplication.enqueueJob(new PatientFetchJob((BaseActivity) getActivity(),
                        room.getPatient().getUserId(), PATIENT_REQUEST));
            }
        }
        // First draw of the still empty list, which also clears anything already in the
        // placeholder.
        updateDrugList(prescription);
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    public final void bindPatient(Patient patient) {
        mName.setText(patient.getFullName());
        mAllergy.setText(patient.getAllergy());
        mPMHx.setText(patient.getMedicationHistory());
    }

    /** Redraws one row per drug, each with its edit and remove buttons. */
    public final void updateDrugList(Prescription prescription) {
        // Clearing first keeps rows from doubling when this runs again after each change.
        mPlaceHolder.removeAllViews();
        List<Drugs> drugs = prescription.getDrugs();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        for (int i = 0; i < drugs.size(); i++) {
            Drugs drug = drugs.get(i);
            View row = inflater.inflate(R.layout.list_item_add_drug, mPlaceHolder, false);
            ((TextView) row.findViewById(android.R.id.text1)).setText(drug.getDrugName());
            ((TextView) row.findViewById(android.R.id.text2)).setText(getString(R.string.drug_summary,
                    drug.getDosage(), drug.getRoute(), drug.getFrequency(), drug.getAmount()));
            // Each listener keeps the index i from this draw, so the list must be redrawn after
            // every change to keep those indexes in step with the list.
            row.findViewById(R.id.edit).setOnClickListener(new EditDrugClickListener(this, i));
            row.findViewById(R.id.remove).setOnClickListener(new RemoveDrugClickListener(this, row, i));
            mPlaceHolder.addView(row);
        }
    }

    /** Signs and sends the prescription. */
    public void onAddPrescription() {
        // With no drugs a toast is shown and no signature dialog opens.
        if (prescription.getDrugs().isEmpty()) {
            Toast.makeText(getActivity(), R.string.prescription_no_drugs, Toast.LENGTH_SHORT).show();
            return;
        }
        // Inflated with no parent because the AlertDialog supplies its own container for the view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_digital_signature, null);
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.digital_signature)
                .setView(view)
                .setCancelable(false)
                .create();
        dialog.show();
        // The layout's own buttons replace the dialog's standard ones; both listeners get this
        // fragment and the dialog so they can close it.
        view.findViewById(R.id.button_negative).setOnClickListener(new DialogDismissClickListener(this, dialog));
        view.findViewById(R.id.button_positive).setOnClickListener(new AddPrescriptionSignatureListener(this, dialog));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts only while started, so events posted while stopped are missed. The
        // sticky DrugsHolder is the exception: it is delivered as soon as the fragment registers
        // again.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PrescriptionAddedEvent event) {
        // The prescription is sent, so the screen closes after the toast.
        progressDialog.dismiss();
        Toast.makeText(getActivity(), R.string.prescription_sent, Toast.LENGTH_SHORT).show();
        getActivity().finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PrescriptionAddFailedEvent event) {
        // Only the dialog goes, so the doctor can try again with the same drugs.
        progressDialog.dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PatientRef event) {
        // A null patient leaves the header as it is.
        if (event.patient != null) bindPatient(event.patient);
    }

    /** The cached patient stays shown. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PatientLookupFailedEvent event) {
    }

    /** A medicine from AddMedicineDialogFragment: replaces the edited one or is added. */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DrugsHolder holder) {
        // Removing the sticky event stops it being delivered again on the next register, for
        // example after returning from another screen, which would add the same drug twice.
        EventBus.getDefault().removeStickyEvent(holder);
        Drugs drug = holder.drugs;
        List<Drugs> drugs = prescription.getDrugs();
        // Worked case: with 3 drugs, an update at position 1 replaces drugs[1]. An update at
        // position 3 or -1, or any drug that is not an update, is appended as a fourth row.
        if (drug.isUpdate() && drug.getItemPosition() >= 0 && drug.getItemPosition() < drugs.size()) {
            drugs.set(drug.getItemPosition(), drug);
        } else {
            drugs.add(drug);
        }
        updateDrugList(prescription);
    }
}

/*
 * Dialog for one medicine of a prescription: with a "DRUGS" argument it opens filled in for
 * editing, otherwise empty for adding. Tapping the drug field opens DrugSelectionActivity, and the
 * sticky MedicationHolder it leaves behind fills medicationId and drugName while the dialog is
 * started. OK checks that a drug is chosen, posts the result as a sticky DrugsHolder and
 * dismisses; a position of 0 or more marks that result as an update of that row.
 */
package com.garrenia.ui.eprescription;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garrenia.model.Drugs;

import app.payload.DrugsHolder;
import app.payload.MedicationHolder;

import mm.com.hope.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Adds a medicine to the prescription being written, or edits one ("DRUGS" JSON and "POSITION"
 * arguments). The medicine itself is picked in DrugSelectionActivity (sticky MedicationHolder); the
 * result goes to AddPrescriptionFragment as a sticky DrugsHolder.
 */
public class AddMedicineDialogFragment extends DialogFragment {

    /**
     * Set either from the "DRUGS" argument or by the picker; an empty drugName blocks save.
     */
    public long medicationId;
    public String drugName;
    /**
     * -1 means a new medicine; 0 or more is the row being edited.
     */
    public int position = -1;

    public TextView drugView;
    public EditText dosageView;
    public EditText routeView;
    public EditText frequencyView;
    public EditText amountView;
    public EditText remarkView;

    public AddMedicineDialogFragment() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_add_medicine, null);
        drugView = (TextView) view.findViewById(R.id.drug);
        dosageView = (EditText) view.findViewById(R.id.dosage);
        routeView = (EditText) view.findViewById(R.id.route);
        frequencyView = (EditText) view.findViewById(R.id.frequency);
        amountView = (EditText) view.findViewById(R.id.amount);
        remarkView = (EditText) view.findViewById(R.id.remark);

        Bundle args = getArguments();
        if (args != null && args.getString("DRUGS") != null) {
            Drugs drugs = Drugs.fromJson(args.getString("DRUGS"));
            // POSITION is stored as a string: "2" becomes 2, and a missing value falls back to
            // "-1", so the medicine is then saved as a new one.
            position = Integer.parseInt(args.getString("POSITION", "-1"));
            medicationId = drugs.getMedicationId();
            drugName = drugs.getDrugName();
            drugView.setText(drugName);
            dosageView.setText(drugs.getDosage());
            routeView.setText(drugs.getRoute());
            frequencyView.setText(drugs.getFrequency());
            amountView.setText(drugs.getAmount());
            remarkView.setText(drugs.getRemark());
        }
        drugView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pick returns as a sticky MedicationHolder, not as an activity result.
                startActivity(new Intent(getActivity(), DrugSelectionActivity.class));
            }
        });

        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(position >= 0 ? R.string.edit_medicine : R.string.add_medicine)
                .setView(view)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, null)
                .create();
        // Set once the dialog shows so a failed check leaves the dialog open instead of dismissing
        // it.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener(v -> save()));
        return dialog;
    }

    public final void save() {
        // Only the drug is required; the other fields may be saved as empty strings.
        if (TextUtils.isEmpty(drugName)) {
            drugView.setError(getString(R.string.error_field_required));
            return;
        }
        Drugs drugs = new Drugs(medicationId, drugName,
                dosageView.getText().toString().trim(),
                routeView.getText().toString().trim(),
                frequencyView.getText().toString().trim(),
                amountView.getText().toString().trim(),
                remarkView.getText().toString().trim(),
                null);
        if (position >= 0) {
            drugs.setUpdate(true);
            drugs.setItemPosition(position);
        }
        // Sticky, so AddPrescriptionFragment receives the result even if it registers after this
        // post.
        EventBus.getDefault().postSticky(new DrugsHolder(drugs));
        dismiss();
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

    /** The medicine picked in DrugSelectionActivity. */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MedicationHolder holder) {
        // Removed so the same pick is not applied again when a dialog registers later.
        EventBus.getDefault().removeStickyEvent(holder);
        // Only the drug changes; the dosage and other fields already typed are kept.
        medicationId = holder.medication.getMedicationId();
        drugName = holder.medication.getMedicationName();
        drugView.setText(drugName);
        drugView.setError(null);
    }
}

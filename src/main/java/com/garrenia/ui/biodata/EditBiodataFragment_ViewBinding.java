/*
 * Connects EditBiodataFragment to its layout: the constructor looks up every header, row and
 * button view by id and stores it in the fragment's fields, and unbind clears them again. A tap on
 * the floating button is forwarded to the host activity when it implements FitClickListener. The
 * fragment keeps this instance as its Unbinder and calls unbind in onDestroyView.
 */
package com.garrenia.ui.biodata;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mm.com.hope.R;

public class EditBiodataFragment_ViewBinding implements Unbinder {
    /**
     * findRequiredView throws an exception naming the field when the layout lacks the id, so every
     * id listed here must exist in the fragment layout.
     */
    public EditBiodataFragment_ViewBinding(final EditBiodataFragment target, View source) {
        this.target = target;
        target.mHeader = Utils.findRequiredView(source, R.id.header, "field 'mHeader'");
        target.mRowWeight = Utils.findRequiredView(source, R.id.row_weight, "field 'mRowWeight'");
        target.mRowHeight = Utils.findRequiredView(source, R.id.row_height, "field 'mRowHeight'");
        target.mRowHeartRate = Utils.findRequiredView(source, R.id.row_heartrate, "field 'mRowHeartRate'");
        target.mRowBloodPressure = Utils.findRequiredView(source, R.id.row_pressure, "field 'mRowBloodPressure'");
        target.mRowTemperature = Utils.findRequiredView(source, R.id.row_temperature, "field 'mRowTemperature'");
        target.mRowGlucose = Utils.findRequiredView(source, R.id.row_glucose, "field 'mRowGlucose'");
        target.mRowGlucoseFasting = Utils.findRequiredView(source, R.id.row_glucose_fasting, "field 'mRowGlucoseFasting'");
        target.mRowAllergy = Utils.findRequiredView(source, R.id.row_allergy, "field 'mRowAllergy'");
        target.mRowMedicationHistory = Utils.findRequiredView(source, R.id.row_medication_history, "field 'mRowMedicationHistory'");
        target.mRowMedicationList = Utils.findRequiredView(source, R.id.row_medication_list, "field 'mRowMedicationList'");
        View view;
        view = Utils.findRequiredView(source, R.id.fab, "field 'mFabButton' and method 'onLaunchFit'");
        target.mFabButton = view;
        fabView = view;
        // The debouncing listener drops a click that follows another too quickly, so one tap does
        // not launch the Fit flow twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (target.getActivity() instanceof EditBiodataFragment.FitClickListener)
                    ((EditBiodataFragment.FitClickListener)target.getActivity()).OnFitClicked(v);
            }
        });
        target.mRowBloodType = Utils.findRequiredView(source, R.id.row_blood_type, "field 'mRowBloodType'");
    }

    @Override
    public void unbind() {
        EditBiodataFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeader = null;
        target.mRowWeight = null;
        target.mRowHeight = null;
        target.mRowHeartRate = null;
        target.mRowBloodPressure = null;
        target.mRowTemperature = null;
        target.mRowGlucose = null;
        target.mRowGlucoseFasting = null;
        target.mRowAllergy = null;
        target.mRowMedicationHistory = null;
        target.mRowMedicationList = null;
        target.mFabButton = null;
        target.mRowBloodType = null;

        fabView.setOnClickListener(null);
        fabView = null;
    }

    public EditBiodataFragment target;
    /**
     * Kept so unbind can still remove the click listener after target.mFabButton has been nulled.
     */
    public View fabView;
}

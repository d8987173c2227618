/*
 * Binds the fragment's views from a source view hierarchy onto the fragment's fields and routes
 * taps on the add-prescription button to onAddPrescription; unbind later clears those references.
 * The constructor does all the lookups and the listener setup, so unbind only undoes what it set.
 * unbind may run once per binding, because a second call finds the target already cleared and
 * throws.
 */
package com.garrenia.ui.eprescription;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;


import mm.com.hope.R;

public class AddPrescriptionFragment_ViewBinding implements Unbinder {
    public AddPrescriptionFragment target;

    public View addPrescriptionButton;

    /**
     * findRequiredView throws if the id is missing from the source, so the list container,
     * placeholder and add button must be in the layout, while the four TextViews are looked up
     * with plain findViewById instead.
     */
    public AddPrescriptionFragment_ViewBinding(final AddPrescriptionFragment target, View source) {
        this.target = target;

        // Looked up only to make sure the view exists; it is not kept on the target
        FrameLayout container = Utils.castView(Utils.findRequiredView(source, R.id.listContainer, "field 'mContainer'"), R.id.listContainer, "field 'mContainer'", FrameLayout.class);
        target.mPlaceHolder = Utils.castView(Utils.findRequiredView(source, R.id.placeHolder, "field 'mPlaceHolder'"), R.id.placeHolder, "field 'mPlaceHolder'", LinearLayout.class);
        target.mName = Utils.castView(source.findViewById(R.id.name), R.id.name, "field 'mName'", TextView.class);
        target.mAllergy = Utils.castView(source.findViewById(R.id.allergy), R.id.allergy, "field 'mAllergy'", TextView.class);
        target.mElapsed = Utils.castView(source.findViewById(R.id.elapsed), R.id.elapsed, "field 'mElapsed'", TextView.class);
        target.mPMHx = Utils.castView(source.findViewById(R.id.PMHx), R.id.PMHx, "field 'mPMHx'", TextView.class);
        // The button is kept in a field so unbind can detach its listener later.
        addPrescriptionButton = Utils.findRequiredView(source, R.id.add_prescription, "method 'onAddPrescription'");
        // Clicks go through DebouncingOnClickListener, and only doClick forwards to the fragment.
        addPrescriptionButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onAddPrescription();
            }
        });
    }

    @Override
    public void unbind() {
        AddPrescriptionFragment target = this.target;
        // target is cleared before anything else, so calling unbind a second time hits this check
        // and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPlaceHolder = null;
        target.mName = null;
        target.mAllergy = null;
        target.mElapsed = null;
        target.mPMHx = null;

        // Removing the listener keeps the button from calling into the fragment after unbind.
        addPrescriptionButton.setOnClickListener(null);
        addPrescriptionButton = null;
    }
}

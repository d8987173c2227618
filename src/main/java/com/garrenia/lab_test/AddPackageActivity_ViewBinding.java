/*
 * Connects AddPackageActivity's annotated fields to their views by id and clears them again on
 * unbind. Only addTest and testRV are looked up through findRequiredView, which fails the bind if
 * the view is absent. The five text views use plain findViewById before the cast.
 */
package com.garrenia.lab_test;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mm.com.hope.R;

public class AddPackageActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind, and its null state marks bindings as cleared.
     */
    public AddPackageActivity target;

    public AddPackageActivity_ViewBinding(AddPackageActivity target, View source) {
        this.target = target;

        target.mNickName = Utils.castView(source.findViewById(R.id.nickName), R.id.nickName, "field 'mNickName'", TextView.class);
        target.mName = Utils.castView(source.findViewById(R.id.name), R.id.name, "field 'mName'", TextView.class);
        target.mAllergy = Utils.castView(source.findViewById(R.id.allergy), R.id.allergy, "field 'mAllergy'", TextView.class);
        target.mDate = Utils.castView(source.findViewById(R.id.date), R.id.date, "field 'mDate'", TextView.class);
        target.remarksET = Utils.castView(source.findViewById(R.id.remarks), R.id.remarks, "field 'remarksET'", EditText.class);
        target.addTest = Utils.castView(Utils.findRequiredView(source, R.id.add_lab_test, "field 'addTest'"), R.id.add_lab_test, "field 'addTest'", Button.class);
        target.testRV = Utils.castView(Utils.findRequiredView(source, R.id.testRV, "field 'testRV'"), R.id.testRV, "field 'testRV'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AddPackageActivity target = this.target;
        // A second unbind throws, because target is nulled on the first call before the fields are
        // reset.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNickName = null;
        target.mName = null;
        target.mAllergy = null;
        target.mDate = null;

        target.remarksET = null;
        target.addTest = null;
        target.testRV = null;
    }
}

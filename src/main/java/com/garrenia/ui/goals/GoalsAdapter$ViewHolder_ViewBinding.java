/*
 * Wires a GoalsAdapter.ViewHolder to its list item layout. The constructor looks up the checkbox,
 * card and two text views by id, stores them in the holder, and forwards checkbox changes to the
 * holder's onCheckChanged. unbind reverses this once, clearing the holder's view fields and the
 * checkbox listener.
 */
package com.garrenia.ui.goals;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mm.com.hope.R;

public class GoalsAdapter$ViewHolder_ViewBinding implements Unbinder {
    public GoalsAdapter.ViewHolder target;

    /**
     * Kept so unbind can still detach the checked-change listener after target has been cleared.
     */
    public View checkBoxView;

    public GoalsAdapter$ViewHolder_ViewBinding(final GoalsAdapter.ViewHolder target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, android.R.id.checkbox, "field 'mCheckBox' and method 'onCheckedChanged'");
        target.mCheckBox = Utils.castView(view, android.R.id.checkbox, "field 'mCheckBox'", CheckBox.class);
        checkBoxView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton checkBox, boolean checked) {
                // Passing isPressed lets the holder tell a change made while the box is pressed by
                // touch from one made in code, such as the setChecked call when a row is bound.
                target.onCheckChanged(checked, checkBox.isPressed());
            }
        });
        target.mContainer = Utils.castView(Utils.findRequiredView(source, R.id.goals_container, "field 'mContainer'"), R.id.goals_container, "field 'mContainer'", CardView.class);
        target.mText1 = Utils.castView(Utils.findRequiredView(source, android.R.id.text1, "field 'mText1'"), android.R.id.text1, "field 'mText1'", TextView.class);
        target.mText2 = Utils.castView(Utils.findRequiredView(source, android.R.id.text2, "field 'mText2'"), android.R.id.text2, "field 'mText2'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        GoalsAdapter.ViewHolder target = this.target;
        // A second unbind fails here because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCheckBox = null;
        target.mContainer = null;
        target.mText1 = null;
        target.mText2 = null;


        ((CompoundButton) checkBoxView).setOnCheckedChangeListener(null);
        checkBoxView = null;


    }
}

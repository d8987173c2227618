/*
 * Binds a contact-me layout rooted in a ConstraintLayout whose seven views carry no bound data.
 * The public constructor maps the views into an array by id. The private constructor casts six of
 * them into the parent's parameters, keeps the root in rootLayout, tags the root with this binding
 * and invalidates it. mDirtyFlags, read and written under the object's lock, is nonzero from
 * construction until executeBindings() clears it. setVariable() and onFieldChange() reject every
 * id, so within this class only invalidateAll() sets the flags again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import mm.com.hope.R;

public class ContactMeButtonsBinding extends ContactMeBaseBinding {
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout rootLayout;
    public long mDirtyFlags = -1L;

    public ContactMeButtonsBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots, per sViewsWithIds: 0 the root, then 1 image, 2 guideline, 3 text, 4 button
        // row, 5 yes button and 6 no button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ContactMeButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout)bindings[4], (Guideline)bindings[2], (ImageView)bindings[1], (Button)bindings[6], (TextView)bindings[3], (Button)bindings[5]);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.guideline, 2);
        sViewsWithIds.put(R.id.text, 3);
        sViewsWithIds.put(R.id.contact_me_button_layout, 4);
        sViewsWithIds.put(R.id.yes_btn, 5);
        sViewsWithIds.put(R.id.no_btn, 6);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

/*
 * Binds the contact-me dialog layout, rooted in a ConstraintLayout, to a binding with no
 * variables. The public constructor maps seven views by id. The private constructor casts them in
 * the parent's parameter order, stores the root as rootLayout, tags the root with this binding and
 * invalidates it so that a rebind is scheduled. executeBindings() only zeroes mDirtyFlags, and
 * hasPendingBindings() reports whether the flags are nonzero; both run under the object's lock.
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

public class ContactMeDialogImplBinding extends ContactMeDialogBinding {
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout rootLayout;
    /**
     * -1 leaves hasPendingBindings() true from construction until executeBindings() clears the flags.
     */
    public long mDirtyFlags = -1L;

    public ContactMeDialogImplBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ContactMeDialogImplBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, not slot order: the button row at
        // slot 4 comes first, then the guideline at 2, image at 1, no button at 6, text at 3 and
        // yes button at 5.
        super(bindingComponent, root, 0, (LinearLayout)bindings[4], (Guideline)bindings[2], (ImageView)bindings[1], (Button)bindings[6], (TextView)bindings[3], (Button)bindings[5]);
        this.rootLayout = (ConstraintLayout)bindings[0];
        // Clears the root's plain view tag, which mapBindings reads when it places views into the
        // array.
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

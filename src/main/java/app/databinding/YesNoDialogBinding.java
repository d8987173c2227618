/*
 * Binds a yes/no dialog layout rooted in a ConstraintLayout, with no variables or observed fields.
 * The public constructor maps seven views by id. The private constructor casts six of them into
 * YesNoBaseBinding's parameters, stores the root in rootLayout, tags the root with this binding
 * and invalidates it so that a rebind is scheduled. From then on, mDirtyFlags, read and written
 * under the object's lock, is nonzero until executeBindings() zeroes it.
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

public class YesNoDialogBinding extends YesNoBaseBinding {
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout rootLayout;
    public long mDirtyFlags = -1L;

    public YesNoDialogBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: 0 the root, then 1 image, 2 guideline, 3 text, 4 button row, 5 yes button
        // and 6 no button, as sViewsWithIds maps them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private YesNoDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order: the button row at slot 4 comes first
        // and the yes button at slot 5 comes last, after the no button at 6.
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
            // Any bits set before this are replaced, leaving exactly 1L until executeBindings() clears it.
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

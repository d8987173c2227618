/*
 * Binds a locate-our-outlets row rooted in a LinearLayout. The public constructor maps four views
 * by id. The private constructor casts the image, text and inner layout into the parent's
 * parameters, stores the root as rootLayout, tags the root with this binding and invalidates it.
 * The layout binds no variables, so a rebind amounts to executeBindings() zeroing mDirtyFlags
 * under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import mm.com.hope.R;

public class LocateOutletsBinding extends LocateOutletsBaseBinding {
    public static final SparseIntArray sViewsWithIds;
    public final LinearLayout rootLayout;
    public long mDirtyFlags = -1L;

    public LocateOutletsBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 the root, 1 the image, 2 the inner locate_our_outlets_layout and 3 the
        // locate_our_outlets text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private LocateOutletsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 goes to the TextView parameter and slot 2 to the LinearLayout one, following the
        // parent's parameter order.
        super(bindingComponent, root, 0, (ImageView)bindings[1], (TextView)bindings[3], (LinearLayout)bindings[2]);
        this.rootLayout = (LinearLayout)bindings[0];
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
        sViewsWithIds.put(R.id.locate_our_outlets_layout, 2);
        sViewsWithIds.put(R.id.locate_our_outlets, 3);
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

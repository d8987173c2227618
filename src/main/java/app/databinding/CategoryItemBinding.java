/*
 * Binds a category item layout whose views take no data. The public constructor has mapBindings
 * fill a three-slot view array. The private constructor casts the slots into the parent's typed
 * parameters, tags the root with this binding and calls invalidateAll(), which sets mDirtyFlags
 * and asks for a rebind. Every flag read and write runs under the object's lock, and
 * executeBindings() only resets the flags to zero, since no variables or observed fields feed the
 * views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norrolor.widget.BezelImageView;

import mm.com.hope.R;

public class CategoryItemBinding extends CategoryItemBaseBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    public CategoryItemBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 holds the root, and slots 1 and 2 hold the views whose ids sViewsWithIds maps to
        // 1 and 2: the image and the category text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private CategoryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView)bindings[2], (BezelImageView)bindings[1], (FrameLayout)bindings[0]);
        this.rootFrame.setTag(null);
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
            // Overwrites rather than ORs, so any earlier flags collapse to 1L before requestRebind() runs.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.category, 2);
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

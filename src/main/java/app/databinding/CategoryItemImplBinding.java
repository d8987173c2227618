/*
 * Binds a category item layout rooted in a LinearLayout and keeps that root in rootLayout.
 * Construction maps three views by id, casts them into the parent's parameters, tags the root with
 * this binding and invalidates it. The lock-guarded dirty flags go from -1 to 1 there, and to 0
 * once executeBindings() runs, which is the only work a rebind does here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norrolor.widget.BezelImageView;

import mm.com.hope.R;

public class CategoryItemImplBinding extends CategoryBaseBinding {
    public static final SparseIntArray sViewsWithIds;
    public final LinearLayout rootLayout;
    public long mDirtyFlags = -1L;

    public CategoryItemImplBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private CategoryItemImplBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the category TextView and slot 1 the BezelImageView, as put in sViewsWithIds;
        // a view of another type at either id makes these casts throw.
        super(bindingComponent, root, 0, (TextView)bindings[2], (BezelImageView)bindings[1]);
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

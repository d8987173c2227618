/*
 * Binds a pager layout rooted in a ConstraintLayout and gives callers the pager and its line
 * indicator through the parent's fields. The public constructor maps three views by id. The
 * private constructor casts them, stores the root in rootLayout, tags the root with this binding
 * and invalidates it. The lock-guarded mDirtyFlags is the only state here, and executeBindings()
 * resets it because no variables are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norrolor.widget.AutoScrollViewPager;
import com.viewpagerindicator.LinePageIndicator;

import mm.com.hope.R;

public class PagerLayoutBinding extends PagerBinding2 {
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout rootLayout;
    public long mDirtyFlags = -1L;

    public PagerLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots, as sViewsWithIds maps them: 0 the root, 1 the pager and 2 the indicator.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private PagerLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indicator comes first in the parent's parameters, so slot 2 is passed before slot 1.
        super(bindingComponent, root, 0, (LinePageIndicator)bindings[2], (AutoScrollViewPager)bindings[1]);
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
            // True from the initial -1 until executeBindings() resets the flags to zero.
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
        sViewsWithIds.put(R.id.pager, 1);
        sViewsWithIds.put(R.id.indicator, 2);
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

/*
 * Binds a list fragment layout that has no bound expressions. The constructor maps five ids plus
 * the root FrameLayout into six slots, passes them to ListFragmentBinding, tags the root with this
 * binding and calls invalidateAll. The only state is mDirtyFlags: it is 0x1 from construction
 * until executeBindings zeroes it, and hasPendingBindings reports it. No variable or observable
 * field is handled.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import mm.com.hope.R;

public class ListFragmentBindingImpl extends ListFragmentBinding{

    /**
     * The ids take slots 1 to 5, and slot 0 is the root FrameLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.noData, 4);
        sViewsWithIds.put(R.id.progressContainer, 5);
    }
    // views
    public final FrameLayout mboundView0;

    public ListFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed in ListFragmentBinding's parameter order: container is slot 1, noData slot 4,
        // progressContainer slot 5, recyclerView slot 3 and swipeRefreshLayout slot 2. A slot of
        // the wrong view type throws ClassCastException here, at construction.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
        );
        // The root FrameLayout is a separate view from the container LinearLayout in slot 1.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    // Marks every binding as dirty.
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // Reports whether any dirty flag is still set.
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Clears the dirty flags; this layout has no bound expressions.
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

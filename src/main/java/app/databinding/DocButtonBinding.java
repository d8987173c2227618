/*
 * Binds a layout with one button inside a FrameLayout root and no variables. mapBindings fills a
 * 2-slot array: the root at 0, and the goToDoc button at 1 through the id table. The button is
 * handed to BaseButtonBinding, and rootLayout is the only view field kept here. invalidateAll
 * marks the binding dirty and requests a rebind, and executeBindings answers by clearing the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import mm.com.hope.R;

public class DocButtonBinding extends BaseButtonBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.goToDoc, 1);
    }

    // views
    public final FrameLayout rootLayout;

    /**
     * Replaced with 1 when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;

    public DocButtonBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, null, sViewsWithIds));
    }

    private DocButtonBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (Button) bindings[1]);

        rootLayout = (FrameLayout) bindings[0];
        // Clears the tag that mapBindings used to locate the root.
        rootLayout.setTag(null);

        // Stores this binding on the root so the data binding library can find it from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true between invalidateAll and the next executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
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

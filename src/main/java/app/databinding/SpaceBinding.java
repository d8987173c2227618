/*
 * Binds a layout made of a single Space view, with no variables. mapBindings returns a one-slot
 * array holding the root, which is kept as spaceView. invalidateAll raises the dirty flag and
 * requests a rebind, and executeBindings only clears it.
 */
package app.databinding;

import android.view.View;
import android.widget.Space;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import mm.com.hope.R;

public class SpaceBinding extends BaseSpaceBinding {

    /**
     * Replaced with 1 when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;

    // views
    public final Space spaceView;

    public SpaceBinding(DataBindingComponent component, View root) {
        // No id table is given, because the only mapped view is the root at slot 0.
        this(component, root, ViewDataBinding.mapBindings(component, root, 1, null, null));
    }

    private SpaceBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);

        spaceView = (Space) bindings[0];
        // Clears the tag that mapBindings used to locate the view.
        spaceView.setTag(null);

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

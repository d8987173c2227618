/*
 * Binds a layout whose root is a FrameLayout holding one Button, located through a two-slot array
 * from mapBindings. The constructor passes the Button to ButtonBaseBinding, keeps the root
 * FrameLayout, stores itself under the root's dataBinding tag and marks itself dirty through
 * invalidateAll().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import mm.com.hope.R;

public class GoToDocBinding extends ButtonBaseBinding {

    /**
     * Only goToDoc is indexed, and it lands in slot 1.
     */
    public static final SparseIntArray viewIdIndex;
    public long dirtyFlags;
    public final FrameLayout root;

    static {
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(R.id.goToDoc, 1);
    }

    public GoToDocBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdIndex));
    }

    private GoToDocBinding(DataBindingComponent bindingComponent, View root, Object obj[]) {
        super(bindingComponent, root, 0, (Button) obj[1]);
        // Starts nonzero, so hasPendingBindings() reports pending even before invalidateAll() runs.
        this.dirtyFlags = -1L;
        this.root = (FrameLayout) obj[0];
        this.root.setTag((Object) null);
        // Stores this binding on the root view under the dataBinding tag key, where the data
        // binding library looks it up from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    // Reports whether bindings are still pending.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    // Marks everything dirty and schedules a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) { dirtyFlags = 1; }
        requestRebind();
    }

    // Clears the dirty flags once the bindings have run.
    @Override
    public void executeBindings() {
        synchronized (this) { dirtyFlags = 0; }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no binding variables, so every variableId is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed up is 0, so there is no observed field to react to.
        return false;
    }
}

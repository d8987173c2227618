package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import mm.com.hope.R;

public class TextBinding extends TextBaseBinding {

    public long dirtyFlags;
    public final TextView root;

    public TextBinding(DataBindingComponent bindingComponent, View root) {
        // No id table: the root TextView at obj[0] is the only view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private TextBinding(DataBindingComponent bindingComponent, View root, Object obj[]) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        this.root = (TextView) obj[0];
        this.root.setTag((Object) null);
        // Stores this binding under R.id.dataBinding on the view passed in.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    // Reports whether bindings are still pending.
    @Override
    public boolean hasPendingBindings() {
        // Uses the same monitor as invalidateAll() and executeBindings(), so this read sees their latest write.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

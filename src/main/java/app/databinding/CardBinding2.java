package app.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import mm.com.hope.R;

public class CardBinding2 extends CardBaseBinding {

    public long dirtyFlags;
    public CardBinding2(DataBindingComponent bindingComponent, View root) {
        // No id table is passed and the count is 1, so only the root at obj[0] is used.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private CardBinding2(DataBindingComponent bindingComponent, View root, Object obj[]) {
        super(bindingComponent, root, 0, (CardView) obj[0]);
        // Any nonzero value reads as pending in hasPendingBindings(). invalidateAll() below replaces -1 with 1.
        this.dirtyFlags = -1L;
        this.cardView.setTag((Object) null);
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

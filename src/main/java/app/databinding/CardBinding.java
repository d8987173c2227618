/*
 * Binds a layout whose root is a CardView and that has no variables. The constructor maps one
 * view, exposes it as cardView, registers the binding on the root and marks it dirty.
 * executeBindings only clears the flag, so a rebind never changes any view and only ends the
 * pending state.
 */
package app.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import mm.com.hope.R;

public class CardBinding extends BaseCardBinding {

    /**
     * The initial -1 is overwritten with 1 when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;

    public CardBinding(DataBindingComponent component, View root) {
        // With one slot and no id table, mapBindings returns only the root card, at index 0.
        super(component, root, 0,
        (CardView) ViewDataBinding.mapBindings(component, root, 1, null, null)[0]);

        cardView.setTag(null);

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

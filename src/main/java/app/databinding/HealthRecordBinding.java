/*
 * Binds a health record card whose root is a CardView and whose seven text views take no bound
 * data. Construction maps eight views by id and casts them into HealthRecordBaseBinding's
 * parameters. It then clears the card's plain tag, tags the root with this binding and invalidates
 * it. After that, mDirtyFlags, read and written under the object's lock, shows whether the
 * scheduled executeBindings() has run yet.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import mm.com.hope.R;

public class HealthRecordBinding extends HealthRecordBaseBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    public HealthRecordBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root card, and slots 1 to 7 are the views listed in sViewsWithIds, from
        // the title down to heart_rate.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private HealthRecordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order rather than slot order: blood_pressure
        // at slot 5 comes first, then the card at 0, the title at 1 and heart_rate at 7.
        super(bindingComponent, root, 0, (TextView)bindings[5], (CardView)bindings[0], (TextView)bindings[1], (TextView)bindings[7], (TextView)bindings[4], (TextView)bindings[6], (TextView)bindings[2], (TextView)bindings[3]);
        this.cardView.setTag(null);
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
        sViewsWithIds.put(R.id.healthRecord_title, 1);
        sViewsWithIds.put(R.id.view_more, 2);
        sViewsWithIds.put(R.id.weight, 3);
        sViewsWithIds.put(R.id.height, 4);
        sViewsWithIds.put(R.id.blood_pressure, 5);
        sViewsWithIds.put(R.id.mmHg, 6);
        sViewsWithIds.put(R.id.heart_rate, 7);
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

/*
 * Binds a member row card that has no bound expressions. The constructor maps seven ids plus the
 * root CardView into eight slots, passes them to ContactItemBinding, tags the root with this
 * binding and calls invalidateAll. mDirtyFlags then holds 0x1 until executeBindings zeroes it.
 * setVariable and onFieldChange return false for every id, so the row's contents must be set on
 * its views directly.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;

import androidx.databinding.DataBindingComponent;

import mm.com.hope.R;

public class MemberItemBindingImpl extends ContactItemBinding{

    /**
     * The seven ids take slots 1 to 7 in the order listed, and slot 0 is the root CardView.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.presence_status, 2);
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.specialty, 4);
        sViewsWithIds.put(R.id.points, 5);
        sViewsWithIds.put(R.id.country, 6);
        sViewsWithIds.put(R.id.last_seen, 7);
    }
    // views
    public final CardView mboundView0;

    public MemberItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private MemberItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // country is the first argument but slot 6, because ContactItemBinding takes its views in
        // field-name order. So country, image, lastSeen, name, points, presenceStatus and
        // specialty come from slots 6, 1, 7, 3, 5, 2 and 4. Only the BezelImageView and ImageView
        // casts would catch a swapped slot; a swap between TextViews compiles and runs.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (com.norrolor.widget.BezelImageView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
        );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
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

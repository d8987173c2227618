/*
 * Binds a member header card that has no bound expressions. The constructor maps three ids plus
 * the root CardView into four slots, passes them to AvatarItemBinding, tags the root with this
 * binding and calls invalidateAll. mDirtyFlags stays 0x1 until executeBindings zeroes it, and
 * setVariable and onFieldChange return false for every id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;

import androidx.databinding.DataBindingComponent;

import mm.com.hope.R;

public class MemberHeaderBindingImpl extends AvatarItemBinding{

    /**
     * image, name and view_all_members take slots 1 to 3; slot 0 is the root CardView.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.view_all_members, 3);
    }
    // views
    public final CardView mboundView0;

    public MemberHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private MemberHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed in AvatarItemBinding's order: the BezelImageView from slot 1, the name from slot
        // 2, and then the view_all_members TextView from slot 3.
        super(bindingComponent, root, 0
            , (com.norrolor.widget.BezelImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
        );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets the single dirty flag and requests a rebind after the root tag is in place.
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

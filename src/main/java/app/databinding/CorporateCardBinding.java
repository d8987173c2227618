/*
 * Binds a corporate card layout rooted in a CardView. The public constructor maps seven views by
 * id. The private constructor passes six of them to CorporateItemBinding, which keeps the name,
 * id, hotline and locate-us views as named fields. It then stores the root as cardRoot, tags it
 * with this binding and invalidates it. Since the layout takes no variables, executeBindings()
 * touches only mDirtyFlags, which is guarded by the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norrolor.widget.BezelImageView;

import mm.com.hope.R;

public class CorporateCardBinding extends CorporateItemBinding {
    public static final SparseIntArray sViewsWithIds;
    public final CardView cardRoot;
    public long mDirtyFlags = -1L;

    public CorporateCardBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the card root, and slots 1 to 6 follow sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private CorporateCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Through the parent, titleView becomes slot 3 (coorperate_name), subtitleView slot 4
        // (coorperate_id), contentLayout slot 5 (hotline) and locateLayout slot 6 (locate_us).
        super(bindingComponent, root, 0, (LinearLayout)bindings[2], (TextView)bindings[4], (BezelImageView)bindings[1], (TextView)bindings[3], (LinearLayout)bindings[5], (LinearLayout)bindings[6]);
        this.cardRoot = (CardView)bindings[0];
        this.cardRoot.setTag(null);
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
        sViewsWithIds.put(R.id.coorperate_image, 1);
        sViewsWithIds.put(R.id.coorperate_content, 2);
        sViewsWithIds.put(R.id.coorperate_name, 3);
        sViewsWithIds.put(R.id.coorperate_id, 4);
        sViewsWithIds.put(R.id.hotline, 5);
        sViewsWithIds.put(R.id.locate_us, 6);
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

/*
 * Binds an image card with a progress bar, rooted in a ConstraintLayout whose other bound views
 * are a frame, a card, the banner image and the progress bar. The public constructor maps five
 * views by id. The private constructor casts four of them into ImageCardBinding's parameters,
 * stores the root in rootLayout, tags the root with this binding and invalidates it.
 * executeBindings() resets the lock-guarded mDirtyFlags to zero, which is the only work a rebind
 * does here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import mm.com.hope.R;

public class ProgressCardBinding extends ImageCardBinding {
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout rootLayout;
    public long mDirtyFlags = -1L;

    public ProgressCardBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 the root, then 1 to 4 as listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ProgressCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // So the parent's imageView is slot 3, bannerImage, and its progressBar is slot 4,
        // progress_bar.
        super(bindingComponent, root, 0, (ImageView)bindings[3], (CardView)bindings[2], (FrameLayout)bindings[1], (ProgressBar)bindings[4]);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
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
        sViewsWithIds.put(R.id.frame_layout, 1);
        sViewsWithIds.put(R.id.cardView, 2);
        sViewsWithIds.put(R.id.bannerImage, 3);
        sViewsWithIds.put(R.id.progress_bar, 4);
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

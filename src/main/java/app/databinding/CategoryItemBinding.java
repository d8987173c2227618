package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.norrolor.widget.BezelImageView;

import mm.com.hope.R;

/**
 * Root plus two id-mapped views fill slots 0 to 2; slot 0 has no entry in sViewsWithIds.
 */
public class CategoryItemBinding extends CategoryItemBaseBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    public CategoryItemBinding(b.l.c_2 bindingComponent, View root) {
        Object[] bindings = ViewDataBinding.j(bindingComponent, root, 3, null, sViewsWithIds);
        // Base parameter order is not slot order: slot 2 (category) comes before slot 1 (image).
        super(bindingComponent, root, 0, (TextView)bindings[2], (BezelImageView)bindings[1], (FrameLayout)bindings[0]);
        this.rootFrame.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.g();
    }

    @Override
    public void b() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean f() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void g() {
        synchronized(this) {
            // Overwrites rather than ORs, so any earlier flags collapse to 1L before l() runs.
            this.mDirtyFlags = 1L;
        }

        this.l();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.category, 2);
    }
}

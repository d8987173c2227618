package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import mm.com.hope.R;

public class LocateOutletsBinding extends LocateOutletsBaseBinding {
    public static final SparseIntArray sViewsWithIds;
    public final LinearLayout rootLayout;
    public long mDirtyFlags = -1L;

    public LocateOutletsBinding(b.l.c_2 bindingComponent, View root) {
        // Four slots: root at 0 and ids 1 to 3.
        Object[] bindings = ViewDataBinding.j(bindingComponent, root, 4, null, sViewsWithIds);
        // Slot 3 (the text) is passed before slot 2 (the layout) to match the base parameter
        // order.
        super(bindingComponent, root, 0, (ImageView)bindings[1], (TextView)bindings[3], (LinearLayout)bindings[2]);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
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
            this.mDirtyFlags = 1L;
        }

        this.l();
    }

    static {
        // The layout is slot 2 and its text slot 3; swapping these puts mismatched types into the
        // casts above.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.locate_our_outlets_layout, 2);
        sViewsWithIds.put(R.id.locate_our_outlets, 3);
    }
}

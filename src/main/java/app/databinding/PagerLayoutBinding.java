package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.norrolor.widget.AutoScrollViewPager;
import com.viewpagerindicator.LinePageIndicator;

import mm.com.hope.R;

public class PagerLayoutBinding extends PagerBinding2 {
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout rootLayout;
    public long mDirtyFlags = -1L;

    public PagerLayoutBinding(b.l.c_2 bindingComponent, View root) {
        // Three slots: root at 0, pager at 1, indicator at 2.
        Object[] bindings = ViewDataBinding.j(bindingComponent, root, 3, null, sViewsWithIds);
        // The indicator (slot 2) goes first because the base lists it before the pager.
        super(bindingComponent, root, 0, (LinePageIndicator)bindings[2], (AutoScrollViewPager)bindings[1]);
        this.rootLayout = (ConstraintLayout)bindings[0];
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
            // True from the initial -1 until b() resets the flags to zero.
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
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pager, 1);
        sViewsWithIds.put(R.id.indicator, 2);
    }
}

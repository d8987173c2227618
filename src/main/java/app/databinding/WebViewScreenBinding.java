package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.norrolor.widget.CustomWebView;

import mm.com.hope.R;

public class WebViewScreenBinding extends WebViewToolbarBinding {
    public static final SparseIntArray sViewsWithIds;
    public final CoordinatorLayout coordinatorRoot;
    /**
     * Starts with every bit set, so f() is true until b() runs.
     */
    public long mDirtyFlags = -1L;

    public WebViewScreenBinding(b.l.c_2 bindingComponent, View root) {
        // Five slots: 0 is the coordinator root, 1 to 4 the ids in the static block.
        Object[] bindings = ViewDataBinding.j(bindingComponent, root, 5, null, sViewsWithIds);
        // Slot 3 (progressContainer) becomes the base's contentLayout field.
        super(bindingComponent, root, 0, (Toolbar)bindings[1], (CustomWebView)bindings[2], (LinearLayout)bindings[3], (TextView)bindings[4]);
        this.coordinatorRoot = (CoordinatorLayout)bindings[0];
        this.coordinatorRoot.setTag(null);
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
            // Overwrites the flags with 1L rather than adding to them.
            this.mDirtyFlags = 1L;
        }

        this.l();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actionbar_toolbar, 1);
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.progressContainer, 3);
        sViewsWithIds.put(R.id.progress_text, 4);
    }
}

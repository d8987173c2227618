/*
 * Binds a web view screen rooted in a CoordinatorLayout with a toolbar, a CustomWebView and a
 * progress area with text. The public constructor maps five views by id. The private constructor
 * casts four of them into WebViewToolbarBinding's parameters, stores the root in coordinatorRoot,
 * tags the root with this binding and invalidates it. With no variables bound, a rebind only
 * resets mDirtyFlags, and every access to it in this class holds the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norrolor.widget.CustomWebView;

import mm.com.hope.R;

public class WebViewScreenBinding extends WebViewToolbarBinding {
    public static final SparseIntArray sViewsWithIds;
    public final CoordinatorLayout coordinatorRoot;
    /**
     * Starts with every bit set, so hasPendingBindings() is true until executeBindings() runs.
     */
    public long mDirtyFlags = -1L;

    public WebViewScreenBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 the root, 1 the toolbar, 2 the web view at R.id.content, 3
        // progressContainer and 4 progress_text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private WebViewScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Through the parent, webView ends up as slot 2 and contentLayout as slot 3, the progress
        // container.
        super(bindingComponent, root, 0, (Toolbar)bindings[1], (CustomWebView)bindings[2], (LinearLayout)bindings[3], (TextView)bindings[4]);
        this.coordinatorRoot = (CoordinatorLayout)bindings[0];
        this.coordinatorRoot.setTag(null);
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
        sViewsWithIds.put(R.id.actionbar_toolbar, 1);
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.progressContainer, 3);
        sViewsWithIds.put(R.id.progress_text, 4);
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

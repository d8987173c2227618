/*
 * Binds a layout whose root is a LinearLayout containing a header FrameLayout, a view-more
 * TextView, a ProgressBar and a WebView, all found through a five-slot array from mapBindings. The
 * constructor hands those views to ExploreBaseBinding, keeps the root, registers itself under the
 * root's dataBinding tag and calls invalidateAll(). The requestRebind() call made there later
 * leads to executeBindings(), which clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import mm.com.hope.R;

public class ExploreBinding extends ExploreBaseBinding {

    /**
     * These slot numbers fix the index in obj[] where each view lands, and the constructor's casts
     * rely on them.
     */
    public static final SparseIntArray viewIdIndex;
    public long dirtyFlags;
    public final LinearLayout root;

    static {
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(R.id.explore_header, 1);
        viewIdIndex.put(R.id.view_more, 2);
        viewIdIndex.put(R.id.progress_bar, 3);
        viewIdIndex.put(R.id.webview, 4);
    }

    public ExploreBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at index 0 plus the four ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdIndex));
    }

    private ExploreBinding(DataBindingComponent bindingComponent, View root, Object obj[]) {
        // Slots go in as 1, 3, 2, 4 to fit the base constructor's parameter order, not ascending
        // order.
        super(bindingComponent, root, 0, (FrameLayout) obj[1], (ProgressBar) obj[3], (TextView) obj[2], (WebView) obj[4]);
        this.dirtyFlags = -1L;
        this.root = (LinearLayout) obj[0];
        this.root.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    // Reports whether bindings are still pending.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    // Marks everything dirty and schedules a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) { dirtyFlags = 1; }
        requestRebind();
    }

    // Clears the dirty flags once the bindings have run.
    @Override
    public void executeBindings() {
        synchronized (this) { dirtyFlags = 0; }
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

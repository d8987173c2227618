/*
 * Binds a location form screen whose toolbar comes from an included layout with its own binding.
 * mapBindings fills twelve slots using both sIncludes and sViewsWithIds. The constructor casts the
 * slots into the parent's typed fields, attaches the toolbar binding as a child and registers
 * itself on the root. invalidateAll(), executeBindings() and hasPendingBindings() each act on this
 * binding's flags and then reach the toolbar binding, so the two are dirtied, run and queried
 * together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import mm.com.hope.R;

public class LocationFormBinding extends BaseChatBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final LinearLayout rootContainer;
    public long mDirtyFlags = -1L;

    public LocationFormBinding(DataBindingComponent bindingComponent, View root) {
        // Twelve slots: 0 the root, 1 the included toolbar per sIncludes, and 2 to 11 the views
        // listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private LocationFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count, and casts slot 1 to ToolbarBinding because
        // mapBindings stores the include's binding in that slot rather than a View.
        super(bindingComponent, root, 1, (ToolbarBinding)bindings[1], (LinearLayout)bindings[2], (ImageView)bindings[3], (LinearLayout)bindings[6], (TextView)bindings[5], (TextView)bindings[4], (TextView)bindings[11], (TextView)bindings[7], (LinearLayout)bindings[10], (EditText)bindings[8], (WebView)bindings[9]);
        // Link the included toolbar binding back to this containing binding
        if (this.toolbarInclude != null) {
            setContainedBinding(this.toolbarInclude);
        }

        this.rootContainer = (LinearLayout)bindings[0];
        this.rootContainer.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }

        // Runs any pending bindings of the toolbar include right after this binding's own, which
        // here amount to zeroing the flags.
        executeBindingsOn(this.toolbarInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // When no flags of its own are set, the answer comes from the toolbar binding, so a dirty
        // include keeps this binding pending.
        return this.toolbarInclude.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Uses 2L rather than the 1L of the other bindings here; bit 1L stays clear after invalidateAll().
            this.mDirtyFlags = 2L;
        }

        // The include is marked pending before requestRebind() runs on this binding.
        this.toolbarInclude.invalidateAll();
        this.requestRebind();
    }

    static {
        // Entry 0 of each array lists the includes found under the view at binding index 0, the
        // root; the arrays are sized to the twelve binding slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The toolbar layout is included at binding index 1
        String[] layouts = new String[]{"actionbar_toolbar_title_middle"};
        int[] indexes = new int[]{1};
        int[] layoutIds = new int[]{R.layout.actionbar_toolbar_title_middle};
        sIncludes.layouts[0] = layouts;
        sIncludes.indexes[0] = indexes;
        sIncludes.layoutIds[0] = layoutIds;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.iv_location, 3);
        sViewsWithIds.put(R.id.locationTitle, 4);
        sViewsWithIds.put(R.id.locationName, 5);
        sViewsWithIds.put(R.id.ll_inpouts, 6);
        sViewsWithIds.put(R.id.preferred_date_time, 7);
        sViewsWithIds.put(R.id.remarks, 8);
        sViewsWithIds.put(R.id.webview, 9);
        sViewsWithIds.put(R.id.progressContainer, 10);
        sViewsWithIds.put(R.id.nextButton, 11);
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

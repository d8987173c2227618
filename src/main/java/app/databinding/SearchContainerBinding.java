/*
 * Binds a search layout with a LinearLayout root and no variables. The id table places a
 * DrawShadowFrameLayout container, a search EditText and an EmptyRecyclerView in slots 1 to 3 of a
 * 4-slot array. The constructor passes these, in that order, to SearchBinding, and only the root
 * is kept as a field here. invalidateAll raises the dirty flag and requests a rebind, and
 * executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norrolor.widget.DrawShadowFrameLayout;
import com.norrolor.widget.EmptyRecyclerView;

import mm.com.hope.R;

public class SearchContainerBinding extends SearchBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.et_search, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }

    // views
    public final LinearLayout rootLayout;

    /**
     * Replaced with 1 when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;

    public SearchContainerBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, sViewsWithIds));
    }

    private SearchContainerBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The casts require the layout's container to be a DrawShadowFrameLayout and its recycler
        // view to be an EmptyRecyclerView. Otherwise construction throws a ClassCastException.
        super(component, root, 0, (DrawShadowFrameLayout) bindings[1], (EditText) bindings[2], (EmptyRecyclerView) bindings[3]);

        rootLayout = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate the root.
        rootLayout.setTag(null);

        // Stores this binding on the root so the data binding library can find it from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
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

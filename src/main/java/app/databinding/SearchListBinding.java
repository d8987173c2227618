/*
 * Binds a search list layout with a FrameLayout root and no variables. The id table places the
 * content container, search view, list and progress container in slots 1 to 4 of a 5-slot array.
 * BaseSearchBinding exposes them as headerLayout, searchView, listView and footerLayout. The flags
 * only record whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import mm.com.hope.R;

public class SearchListBinding extends BaseSearchBinding {

	public static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.content_Container, 1);
		sViewsWithIds.put(R.id.search, 2);
		sViewsWithIds.put(R.id.list, 3);
		sViewsWithIds.put(R.id.progressContainer, 4);
	}

	// views
	public final FrameLayout rootLayout;

	/**
	 * Replaced with 1 when the constructor calls invalidateAll.
	 */
	public long dirtyFlags = -1L;

	public SearchListBinding(DataBindingComponent component, View root) {
		this(component, root, ViewDataBinding.mapBindings(component, root, 5, null, sViewsWithIds));
	}

	private SearchListBinding(DataBindingComponent component, View root, Object[] bindings) {
		// The search view (slot 2) is passed last, after the list (3) and the progress container
		// (4), to match the base class's parameter order.
		super(component, root, 0, (LinearLayout) bindings[1], (RecyclerView) bindings[3], (LinearLayout) bindings[4],
				(SearchView) bindings[2]);

		rootLayout = (FrameLayout) bindings[0];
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

/*
 * Binds an empty-state layout: a LinearLayout root holding one text view, with no variables. The
 * id table places the text view in slot 1 of a 2-slot array, where BaseEmptyBinding stores it as
 * titleView. invalidateAll raises the dirty flag and requests a rebind, and executeBindings only
 * clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import mm.com.hope.R;

public class EmptyStateBinding extends BaseEmptyBinding {

	public static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.empty_txt, 1);
	}

	// views
	public final LinearLayout rootLayout;

	/**
	 * Replaced with 1 when the constructor calls invalidateAll.
	 */
	public long dirtyFlags = -1L;

	public EmptyStateBinding(DataBindingComponent component, View root) {
		this(component, root, ViewDataBinding.mapBindings(component, root, 2, null, sViewsWithIds));
	}

	private EmptyStateBinding(DataBindingComponent component, View root, Object[] bindings) {
		super(component, root, 0, (TextView) bindings[1]);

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

/*
 * Binds a message dialog layout with a ConstraintLayout root and no variables. The id table places
 * the guideline, image, message, divider, cancel and yes views in slots 1 to 6 of a 7-slot array,
 * with the root at slot 0. The private constructor casts the slots in BaseDialogBinding's
 * parameter order. The flags only track whether a rebind is pending, and executeBindings changes
 * no views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import mm.com.hope.R;

public class DialogMessageBinding extends BaseDialogBinding {

	public static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.guide_hor, 1);
		sViewsWithIds.put(R.id.image, 2);
		sViewsWithIds.put(R.id.message, 3);
		sViewsWithIds.put(R.id.divider, 4);
		sViewsWithIds.put(R.id.cancel, 5);
		sViewsWithIds.put(R.id.yes, 6);
	}

	// views
	public final ConstraintLayout rootLayout;

	/**
	 * Replaced with 1 when the constructor calls invalidateAll.
	 */
	public long dirtyFlags = -1L;

	public DialogMessageBinding(DataBindingComponent component, View root) {
		this(component, root, ViewDataBinding.mapBindings(component, root, 7, null, sViewsWithIds));
	}

	private DialogMessageBinding(DataBindingComponent component, View root, Object[] bindings) {
		// Traced through the base class: titleView becomes slot 5 (cancel), iconView becomes slot
		// 2 (image), and messageView becomes slot 6 (yes).
		super(component, root, 0, (TextView) bindings[5], (View) bindings[4], (Guideline) bindings[1],
				(ImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[6]);

		rootLayout = (ConstraintLayout) bindings[0];
		// Clears the tag that mapBindings used to locate the root view.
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

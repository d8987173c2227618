/*
 * Binds a form layout with a FrameLayout root and no variables. The id table assigns sixteen views
 * to slots 1 to 16 of a 17-slot array, with the root at slot 0. The private constructor casts each
 * slot to the position BaseFormBinding expects. invalidateAll raises the dirty flag and requests a
 * rebind, and executeBindings only clears it, so no view is updated from data.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.santalu.maskedittext.MaskEditText;

import mm.com.hope.R;

public class FormBinding extends BaseFormBinding {

	public static final SparseIntArray sViewsWithIds;

	static {
		// Slot numbers here must match the indexes cast in the private constructor. A renumbered
		// id would hand the wrong view to the base class.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.content_Container, 1);
		sViewsWithIds.put(R.id.title, 2);
		sViewsWithIds.put(R.id.fullname, 3);
		sViewsWithIds.put(R.id.email, 4);
		sViewsWithIds.put(R.id.ic_passport, 5);
		sViewsWithIds.put(R.id.mobileNum, 6);
		sViewsWithIds.put(R.id.homeAdd, 7);
		sViewsWithIds.put(R.id.allergy, 8);
		sViewsWithIds.put(R.id.weight, 9);
		sViewsWithIds.put(R.id.kg, 10);
		sViewsWithIds.put(R.id.height, 11);
		sViewsWithIds.put(R.id.hright_unit, 12);
		sViewsWithIds.put(R.id.accept_consent_letter, 13);
		sViewsWithIds.put(R.id.accept_consent_letter_text, 14);
		sViewsWithIds.put(R.id.pay_now, 15);
		sViewsWithIds.put(R.id.progressContainer, 16);
	}

	// views
	public final FrameLayout formContainer;

	public long dirtyFlags = -1L;

	public FormBinding(DataBindingComponent component, View root) {
		this(component, root, ViewDataBinding.mapBindings(component, root, 17, null, sViewsWithIds));
	}

	private FormBinding(DataBindingComponent component, View root, Object[] bindings) {
		// Traced through the base class: slot 13 (accept_consent_letter) becomes
		// acceptConsentCheck, slot 6 (mobileNum) becomes mobileEdit, and slot 16 becomes
		// progressContainer. Slots 2, 10 and 12 (title, kg, hright_unit) go to parameters the base
		// class does not store.
		super(component, root, 0, (CheckBox) bindings[13], (TextView) bindings[14], (EditText) bindings[8],
				(FrameLayout) bindings[1], (EditText) bindings[4], (EditText) bindings[3], (EditText) bindings[11],
				(EditText) bindings[7], (TextView) bindings[12], (EditText) bindings[5], (TextView) bindings[10],
				(MaskEditText) bindings[6], (TextView) bindings[15], (LinearLayout) bindings[16],
				(TextView) bindings[2], (EditText) bindings[9]);

		formContainer = (FrameLayout) bindings[0];
		// Clears the tag that mapBindings used to locate the root.
		formContainer.setTag(null);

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

/*
 * Binds the chat list layout: a root frame, an empty-state layout, an included banner, and the
 * list, input and recording views handed to BaseListBinding. The static tables tell mapBindings
 * where each view goes in a 14-slot array: included layouts by their parent slot, all other views
 * by id. The banner's binding is registered as a contained binding. invalidateAll, executeBindings
 * and hasPendingBindings each pass through to it, so the banner refreshes together with this
 * binding. The class has no variables of its own.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norrolor.widget.EmptyRecyclerView;

import mm.com.hope.R;

public class ChatListBinding extends BaseListBinding {
	public static final ViewDataBinding.IncludedLayouts includedLayouts;
	public static final SparseIntArray viewIdMap;

	static {
		// Sized to the 14 binding slots. Only slot 1, the empty layout, holds an include, and the
		// named layout's binding goes into slot 2.
		includedLayouts = new ViewDataBinding.IncludedLayouts(14);
		includedLayouts.layouts[1] = new String[] {"chatbanner_promotional_home_activity"};
		includedLayouts.indexes[1] = new int[] {2};
		includedLayouts.layoutIds[1] = new int[] {R.layout.chatbanner_promotional_home_activity};
		viewIdMap = new SparseIntArray();
		// Slots 3 to 13 are filled by view id. The input field is found by the platform's
		// android.R.id.input, not an app id.
		viewIdMap.put(R.id.list, 3);
		viewIdMap.put(R.id.progress, 4);
		viewIdMap.put(R.id.input_layout, 5);
		viewIdMap.put(R.id.add_image, 6);
		viewIdMap.put(android.R.id.input, 7);
		viewIdMap.put(R.id.add_voice, 8);
		viewIdMap.put(R.id.submit, 9);
		viewIdMap.put(R.id.recording_container, 10);
		viewIdMap.put(R.id.recording_time_text, 11);
		viewIdMap.put(R.id.slide_text, 12);
		viewIdMap.put(R.id.progressContainer, 13);
	}

	public final FrameLayout rootFrame;
	public final LinearLayout emptyLayout;
	public final PagerBinding bannerBinding;
	/**
	 * The initial -1 is replaced with 1 when the constructor calls invalidateAll.
	 */
	public long dirtyFlags = -1;

	public ChatListBinding(DataBindingComponent component, View root) {
		this(component, root, ViewDataBinding.mapBindings(component, root, 14, includedLayouts, viewIdMap));
	}

	private ChatListBinding(DataBindingComponent component, View root, Object[] bindings) {
		// Casts follow the id table. For example, slot 6 (add_image) becomes addImage, and slot 13
		// (progressContainer) becomes the progressContainer argument.
		super(component, root, 0,
				(ImageButton) bindings[6],
				(ImageButton) bindings[8],
				(EditText) bindings[7],
				(FrameLayout) bindings[5],
				(EmptyRecyclerView) bindings[3],
				(ProgressBar) bindings[4],
				(FrameLayout) bindings[13],
				(FrameLayout) bindings[10],
				(TextView) bindings[11],
				(TextView) bindings[12],
				(ImageButton) bindings[9]);

		this.rootFrame = (FrameLayout) bindings[0];
		this.rootFrame.setTag(null);
		this.emptyLayout = (LinearLayout) bindings[1];
		this.emptyLayout.setTag(null);

		// The cast requires the included banner layout to produce a PagerBinding.
		this.bannerBinding = (PagerBinding) bindings[2];
		// Links the banner binding to this one as a child binding.
		if (bannerBinding != null) setContainedBinding(bannerBinding);

		root.setTag(R.id.dataBinding, this);

		invalidateAll();
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			dirtyFlags = 0;
		}
		// The banner's own pending bindings run inside this pass, after this binding's flag has
		// been cleared.
		bannerBinding.executePendingBindings();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 1;
		}
		// The banner is invalidated as well, so a full refresh of this binding redraws the include
		// too.
		bannerBinding.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		// Work is pending if either this binding or the banner has any.
		if (bannerBinding.hasPendingBindings()) {
			return true;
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

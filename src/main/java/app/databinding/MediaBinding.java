/*
 * Binds a media layout with a FrameLayout root and no variables. The id table places the main
 * media frame, player, thumbnail, play frame and cube image in slots 1 to 5 of a 6-slot array. The
 * constructor passes these to BaseMediaBinding in its parameter order, not in slot order.
 * invalidateAll raises the dirty flag and requests a rebind, and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

import mm.com.hope.R;

public class MediaBinding extends BaseMediaBinding {

	public static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.main_media_frame, 1);
		sViewsWithIds.put(R.id.player, 2);
		sViewsWithIds.put(R.id.thumbnail, 3);
		sViewsWithIds.put(R.id.play, 4);
		sViewsWithIds.put(R.id.pilCube_img, 5);
	}

	// views
	public final FrameLayout rootFrame;

	/**
	 * Replaced with 1 when the constructor calls invalidateAll.
	 */
	public long dirtyFlags = -1L;

	public MediaBinding(DataBindingComponent component, View root) {
		this(component, root, ViewDataBinding.mapBindings(component, root, 6, null, sViewsWithIds));
	}

	private MediaBinding(DataBindingComponent component, View root, Object[] bindings) {
		// The order is 1, 5, 4, 2, 3. For example, slot 4 (play) becomes playFrame, and slot 2
		// (player) becomes playerView.
		super(component, root, 0, (FrameLayout) bindings[1], (ImageView) bindings[5], (FrameLayout) bindings[4],
				(PlayerView) bindings[2], (ImageView) bindings[3]);

		rootFrame = (FrameLayout) bindings[0];
		// Clears the tag that mapBindings used to locate the root.
		rootFrame.setTag(null);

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

/*
 * Abstract base for an empty-state binding. It passes the component, root and field count to
 * ViewDataBinding and exposes its single text view as titleView.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseEmptyBinding extends ViewDataBinding {

	public final TextView titleView;

	public BaseEmptyBinding(Object component, View root, int progress,
							TextView emptyTxt) {
		super(component, root, progress);
		this.titleView = emptyTxt;
	}
}

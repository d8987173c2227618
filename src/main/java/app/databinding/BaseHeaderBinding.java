/*
 * Abstract base for a header binding. It passes the component, root and field count to
 * ViewDataBinding and exposes its single text view as titleView.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseHeaderBinding extends ViewDataBinding {

	public final TextView titleView;

	public BaseHeaderBinding(Object component, View root, int progress,
							 TextView content) {
		super(component, root, progress);
		this.titleView = content;
	}
}

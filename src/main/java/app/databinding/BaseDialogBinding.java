/*
 * Abstract base for a dialog binding that exposes title, icon and message views. The cancel view,
 * guideline and messageView arguments are accepted but not stored.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class BaseDialogBinding extends ViewDataBinding {

	public final TextView titleView;
	public final ImageView iconView;
	public final TextView messageView;

	public BaseDialogBinding(Object component, View root, int progress, TextView titleView, View cancel, Guideline guide, ImageView imageView, TextView messageView, TextView yes) {
		super(component, root, progress);

		this.titleView = titleView;
		this.iconView = imageView;
		// messageView is assigned from the last argument, yes.
		this.messageView = yes;
	}
}

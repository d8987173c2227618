/*
 * Abstract base for a bezel layout binding. It passes the component, root and observed-field count
 * to ViewDataBinding and exposes the frame layout argument as rootFrame.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.norrolor.widget.BezelImageView;

public abstract class BaseBezelBinding extends ViewDataBinding {

	public final FrameLayout rootFrame;

	public BaseBezelBinding(Object component, View root, int progress,
							TextView labelText, BezelImageView bezelImage, FrameLayout bezelLayout) {
		super(component, root, progress);
		this.rootFrame = bezelLayout;
	}
}

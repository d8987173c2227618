/*
 * Abstract base for a binding with no exposed views. It only passes its arguments to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseSpaceBinding extends ViewDataBinding {

    public BaseSpaceBinding(Object component, View root, int progress) {
        super(component, root, progress);
    }
}

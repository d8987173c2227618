/*
 * Abstract base for a single-button layout binding. It only passes the component, root and field
 * count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class BaseButtonBinding extends ViewDataBinding {

    public BaseButtonBinding(Object component, View root, int index, Button goToDoc) {
        super(component, root, index);
    }
}

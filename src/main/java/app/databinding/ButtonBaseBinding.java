/*
 * Abstract ViewDataBinding base; its constructor takes a Button but passes only the component,
 * root and field count upward.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonBaseBinding extends ViewDataBinding {

    public ButtonBaseBinding(Object bindingComponent, View root, int localFieldCount, Button goToDoc) {
        super(bindingComponent, root, localFieldCount);
    }
}

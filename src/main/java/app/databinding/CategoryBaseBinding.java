/*
 * Abstract binding base for a layout with a category TextView and a BezelImageView; its
 * constructor forwards the component, root and field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.norrolor.widget.BezelImageView;

public abstract class CategoryBaseBinding extends ViewDataBinding {
    public CategoryBaseBinding(Object $bindingComponent, View $root, int $localFieldCount, TextView category, BezelImageView image) {
        super($bindingComponent, $root, $localFieldCount);
    }
}

/*
 * Abstract binding base for a locate-outlets row with an image, a TextView and a LinearLayout; its
 * constructor forwards the component, root and field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LocateOutletsBaseBinding extends ViewDataBinding {
    public LocateOutletsBaseBinding(Object $bindingComponent, View $root, int $localFieldCount, ImageView image, TextView locateOurOutlets, LinearLayout locateOurOutletsLayout) {
        super($bindingComponent, $root, $localFieldCount);
    }
}

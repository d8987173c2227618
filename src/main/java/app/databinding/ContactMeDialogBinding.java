/*
 * Abstract binding base for a dialog with an image, a guideline, a text and yes and no buttons in
 * a button row; its constructor forwards the component, root and field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class ContactMeDialogBinding extends ViewDataBinding {
    public ContactMeDialogBinding(Object $bindingComponent, View $root, int $localFieldCount, LinearLayout contactMeButtonLayout, Guideline guideline, ImageView image, Button noBtn, TextView text, Button yesBtn) {
        super($bindingComponent, $root, $localFieldCount);
    }
}

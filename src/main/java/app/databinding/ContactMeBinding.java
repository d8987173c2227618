/*
 * Binds a layout whose root is a ConstraintLayout holding an image, a guideline, a text view and a
 * button row with yes and no buttons. The public constructor asks mapBindings for a seven-slot
 * view array, casts the slots into the YesNoBaseLayoutBinding constructor, tags the root with this
 * binding and schedules a first rebind. No variables or observed fields exist, so dirtyFlags only
 * moves between 1 after invalidateAll() and 0 after executeBindings().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import mm.com.hope.R;

public class ContactMeBinding extends YesNoBaseLayoutBinding {

    /**
     * Maps each view id to its slot in the array mapBindings returns; slot 0 is kept for the root,
     * which is why ids start at 1.
     */
    public static final SparseIntArray viewIdIndex;
    public long dirtyFlags;
    public final ConstraintLayout root;

    static {
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(R.id.image, 1);
        viewIdIndex.put(R.id.guideline, 2);
        viewIdIndex.put(R.id.text, 3);
        viewIdIndex.put(R.id.contact_me_button_layout, 4);
        viewIdIndex.put(R.id.yes_btn, 5);
        viewIdIndex.put(R.id.no_btn, 6);
    }

    public ContactMeBinding(DataBindingComponent bindingComponent, View root) {
        // Seven is one root slot plus the six indexed ids, so adding an id to viewIdIndex also
        // needs a larger count here.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdIndex));
    }

    private ContactMeBinding(DataBindingComponent bindingComponent, View root, Object obj[]) {
        // Argument order differs from slot order: slot 4 goes first as the LinearLayout. Each cast
        // must match the view's real type, or construction throws ClassCastException.
        super(bindingComponent, root, 0, (LinearLayout) obj[4], (Guideline) obj[2], (ImageView) obj[1], (Button) obj[6], (TextView) obj[3], (Button) obj[5]);
        this.dirtyFlags = -1L;
        this.root = (ConstraintLayout) obj[0];
        // this.root is the field; the next line tags the constructor parameter instead.
        this.root.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    // Reports whether bindings are still pending.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    // Marks everything dirty and schedules a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) { dirtyFlags = 1; }
        requestRebind();
    }

    // Clears the dirty flags once the bindings have run.
    @Override
    public void executeBindings() {
        synchronized (this) { dirtyFlags = 0; }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

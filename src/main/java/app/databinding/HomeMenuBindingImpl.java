/*
 * Binds the home menu layout of ten cards and one text view, with no bound expressions. The
 * constructor maps ten ids plus the root into eleven slots and passes them to CardGridBinding. It
 * then tags the root with this binding and calls invalidateAll. After that, the only state is
 * mDirtyFlags: it is set to 0x1 until executeBindings zeroes it, and that is what
 * hasPendingBindings reports.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import mm.com.hope.R;

public class HomeMenuBindingImpl extends CardGridBinding{

    /**
     * The ten ids take slots 1 to 10, with slot 0 for the root LinearLayout; the 11 in the
     * constructor below is that total.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.start_chat, 1);
        sViewsWithIds.put(R.id.search_healthcare_providers, 2);
        sViewsWithIds.put(R.id.search_healthcare_providers_tv, 3);
        sViewsWithIds.put(R.id.chat_history, 4);
        sViewsWithIds.put(R.id.covid_vaccine_record, 5);
        sViewsWithIds.put(R.id.e_prescription, 6);
        sViewsWithIds.put(R.id.lab_tests, 7);
        sViewsWithIds.put(R.id.card_topup, 8);
        sViewsWithIds.put(R.id.appointment, 9);
        sViewsWithIds.put(R.id.veterinary, 10);
    }
    // views
    public final LinearLayout mboundView0;

    public HomeMenuBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private HomeMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow CardGridBinding's parameter order, not slot order. Trace: the first is
        // bindings[9], R.id.appointment, which goes into appointment; the ninth is bindings[1],
        // R.id.start_chat, which the base stores as cardChat. Swapping two CardView casts still
        // compiles but wires the wrong card.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[10]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // invalidateAll replaces the all-ones start value of mDirtyFlags with 0x1 and requests a
        // rebind.
        invalidateAll();
    }

    // Marks every binding as dirty.
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // Reports whether any dirty flag is still set.
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Clears the dirty flags; this layout has no bound expressions.
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

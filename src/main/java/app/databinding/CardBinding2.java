package app.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import mm.com.hope.R;

public class CardBinding2 extends CardBaseBinding {

    public long dirtyFlags;
    public CardBinding2(b.l.c_2 bindingComponent, View root) {
        // No id table is passed and the count is 1, so only the root at obj[0] is used.
        this(bindingComponent, root, ViewDataBinding.j(bindingComponent, root, 1, null, null));
    }

    private CardBinding2(b.l.c_2 bindingComponent, View root, Object obj[]) {
        super(bindingComponent, root, 0, (CardView) obj[0]);
        // Any nonzero value reads as pending in f(). g() below replaces -1 with 1.
        this.dirtyFlags = -1L;
        this.cardView.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        g();
    }

    // Reports whether bindings are still pending.
    @Override
    public boolean f() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    // Marks everything dirty and schedules a rebind.
    @Override
    public void g() {
        synchronized (this) { dirtyFlags = 1; }
        l();
    }

    // Clears the dirty flags once the bindings have run.
    @Override
    public void b() {
        synchronized (this) { dirtyFlags = 0; }
    }
}

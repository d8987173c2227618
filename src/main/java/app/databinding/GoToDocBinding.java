package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import mm.com.hope.R;

public class GoToDocBinding extends ButtonBaseBinding {

    public static final SparseIntArray viewIdIndex;
    public long dirtyFlags;
    public final FrameLayout root;

    static {
        viewIdIndex = new SparseIntArray();
        // goToDoc must stay at 1 to match the Button cast of obj[1].
        viewIdIndex.put(R.id.goToDoc, 1);
    }

    public GoToDocBinding(b.l.c_2 bindingComponent, View root) {
        // Size 2 covers the root at 0 and goToDoc at 1.
        this(bindingComponent, root, ViewDataBinding.j(bindingComponent, root, 2, null, viewIdIndex));
    }

    private GoToDocBinding(b.l.c_2 bindingComponent, View root, Object obj[]) {
        super(bindingComponent, root, 0, (Button) obj[1]);
        // Starts nonzero, so f() reports pending even before g() runs.
        this.dirtyFlags = -1L;
        this.root = (FrameLayout) obj[0];
        this.root.setTag((Object) null);
        // This keyed tag is on the passed view and is separate from the plain tag cleared above.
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

package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import mm.com.hope.R;

public class HealthRecordBinding extends HealthRecordBaseBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    public HealthRecordBinding(b.l.c_2 bindingComponent, View root) {
        // Eight slots: the card root at 0, which has no id entry, and the seven ids below.
        Object[] bindings = ViewDataBinding.j(bindingComponent, root, 8, null, sViewsWithIds);
        // The card at slot 0 is passed to the base; the texts follow alphabetical id order, from
        // blood_pressure (5) to weight (3).
        super(bindingComponent, root, 0, (TextView)bindings[5], (CardView)bindings[0], (TextView)bindings[1], (TextView)bindings[7], (TextView)bindings[4], (TextView)bindings[6], (TextView)bindings[2], (TextView)bindings[3]);
        this.cardView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.g();
    }

    @Override
    public void b() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean f() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void g() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.l();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.healthRecord_title, 1);
        sViewsWithIds.put(R.id.view_more, 2);
        sViewsWithIds.put(R.id.weight, 3);
        sViewsWithIds.put(R.id.height, 4);
        sViewsWithIds.put(R.id.blood_pressure, 5);
        sViewsWithIds.put(R.id.mmHg, 6);
        sViewsWithIds.put(R.id.heart_rate, 7);
    }
}

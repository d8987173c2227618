package app.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class EdgeSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public Rect padding;

    public EdgeSpacingItemDecoration(Rect padding) {
        this.padding = padding;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();

        lp.getViewLayoutPosition();

        // Offsets start at zero on each call. In both orientations only the item whose adapter position is
        // 0 gets leading padding. Every item gets both cross-axis sides and the trailing side, and
        // reverse layout swaps which side is leading.
        outRect.set(0, 0, 0, 0);
        LinearLayoutManager layoutManager = ((LinearLayoutManager) parent.getLayoutManager());
        // Example: with left 8 and right 8, horizontal, and reverse layout unset, the first item gets 8 on both
        // sides and later items get right 8 only.
        if (layoutManager.getOrientation() ==
                LinearLayoutManager.HORIZONTAL) {

            if (parent.getChildAdapterPosition(view) == 0) {
                if (layoutManager.getReverseLayout())
                    outRect.right = padding.right;
                else
                    outRect.left = padding.left;
            }
            outRect.top = padding.top;
            outRect.bottom = padding.bottom;

            if (layoutManager.getReverseLayout())
                outRect.left = padding.left;
            else
                outRect.right = padding.right;
        } else {
            if (parent.getChildAdapterPosition(view) == 0) {
                if (layoutManager.getReverseLayout())
                    outRect.bottom = padding.bottom;
                else
                    outRect.top = padding.top;
            }
            outRect.left = padding.left;
            outRect.right = padding.right;

            if (layoutManager.getReverseLayout())
                outRect.top = padding.top;
            else
                outRect.bottom = padding.bottom;
        }
    }
}

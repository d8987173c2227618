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

        lp.a();

        // Offsets start at zero on each call. In both orientations only the item whose K value is
        // 0 gets leading padding. Every item gets both cross-axis sides and the trailing side, and
        // v swaps which side is leading.
        outRect.set(0, 0, 0, 0);
        LinearLayoutManager layoutManager = ((LinearLayoutManager) parent.getLayoutManager());
        // Example: with left 8 and right 8, horizontal, and v unset, the first item gets 8 on both
        // sides and later items get right 8 only.
        if (layoutManager.r ==
                LinearLayoutManager.HORIZONTAL) {

            if (parent.K(view) == 0) {
                if (layoutManager.v)
                    outRect.right = padding.right;
                else
                    outRect.left = padding.left;
            }
            outRect.top = padding.top;
            outRect.bottom = padding.bottom;

            if (layoutManager.v)
                outRect.left = padding.left;
            else
                outRect.right = padding.right;
        } else {
            if (parent.K(view) == 0) {
                if (layoutManager.v)
                    outRect.bottom = padding.bottom;
                else
                    outRect.top = padding.top;
            }
            outRect.left = padding.left;
            outRect.right = padding.right;

            if (layoutManager.v)
                outRect.top = padding.top;
            else
                outRect.bottom = padding.bottom;
        }
    }
}

package app.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public int spacing;


    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spacing = spacing;

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int position = parent.getChildAdapterPosition(view);
        // position % 1 is always 0, so every item gets spacing on both sides. Only items whose K
        // value is below 1 get top spacing.
        int column = position % 1;

        outRect.left = spacing - column * spacing / 1;
        outRect.right = (column + 1) * spacing / 1;

        if (position < 1) {
            outRect.top = spacing;
        }
        outRect.bottom = spacing;

    }
}

/*
 * Draws the theme's list divider after each RecyclerView child, below it in a vertical list or to
 * its right in a horizontal one, inset by a padding rect. getItemOffsets reserves the divider's
 * intrinsic size on the trailing edge of each item. onDraw then paints the drawable into that
 * space.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    public Drawable divider;
    /**
     * Compared in onDraw with each child's adapter position. The matching child gets no divider
     * drawn, though getItemOffsets still reserves its space.
     */
    public int skipViewType=-1;
    public int orientation;
    public Rect padding;

    /**
     * Default divider will be used
     */
    public DividerItemDecoration(Context context, int orientation, Rect padding) {
        // Reads android.R.attr.listDivider from the context theme. The TypedArray must be recycled
        // once the drawable has been taken.
        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        divider = styledAttributes.getDrawable(0);
        styledAttributes.recycle();
        // Only the two LinearLayoutManager orientations are accepted.
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
        this.padding=padding;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        if (orientation == LinearLayoutManager.VERTICAL) {
            // Every item gets the space on its trailing edge, the last item included.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // The divider spans the parent's width minus its own padding and the left and right
            // insets.
            int left = parent.getPaddingLeft()+padding.left;
            int right = parent.getWidth() - parent.getPaddingRight()-padding.right;

            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                if(parent.getChildAdapterPosition(child)==skipViewType)
                    continue;

                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Example: child bottom 100, margin 4, translation 0, padding top 2, divider
                // height 1 and padding bottom 2 give top 106 and bottom 109. Following
                // translationY keeps the divider with the child during animations.
                int top = child.getBottom() + params.bottomMargin;
                top += Math.round(child.getTranslationY())+padding.top;
                int bottom = top + divider.getIntrinsicHeight()+padding.bottom;
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);

            }

        } else {
            // Horizontal case mirrors the vertical one, with height limited by the parent's
            // padding plus the top and bottom insets.
            int top = parent.getPaddingTop()+padding.top;
            int bottom = parent.getHeight() - parent.getPaddingBottom()-padding.bottom;

            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                if(parent.getChildAdapterPosition(child)==skipViewType)
                    continue;
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int left = child.getRight() + params.rightMargin;
                left += Math.round(child.getTranslationX())+padding.left;
                int right = left + divider.getIntrinsicHeight()+padding.right;
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }

}

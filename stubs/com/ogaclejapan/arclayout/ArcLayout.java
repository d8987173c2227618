// Stand-in for ArcLayout (com.ogaclejapan.arclayout), which the registry does not serve: a small
// working replacement with only what the app uses (children added with addView). Lays its
// children out evenly on the upper half circle around the bottom centre.
package com.ogaclejapan.arclayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class ArcLayout extends ViewGroup {

    public ArcLayout(Context context) {
        super(context);
    }

    /**
     * The library reads its arc settings, such as origin, radius and colour, from these
     * attributes. This stub passes them only to ViewGroup, so the layout is always the half circle
     * around the bottom centre, sized to fit.
     */
    public ArcLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ArcLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        measureChildren(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int width = r - l;
        int height = b - t;
        int maxChild = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            maxChild = Math.max(maxChild, Math.max(child.getMeasuredWidth(), child.getMeasuredHeight()));
        }
        float radius = Math.max(0, Math.min(width / 2f, height) - maxChild / 2f);
        float centerX = width / 2f;
        float centerY = height - maxChild / 2f;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            double angle = count == 1 ? Math.PI / 2 : Math.PI - Math.PI * i / (count - 1);
            int x = Math.round(centerX + (float) (radius * Math.cos(angle)));
            int y = Math.round(centerY - (float) (radius * Math.sin(angle)));
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            child.layout(x - w / 2, y - h / 2, x - w / 2 + w, y - h / 2 + h);
        }
    }
}

package com.norrolor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame that holds a list and its search box in the data-bound list screens.
 */
public class DrawShadowFrameLayout extends FrameLayout {

    public DrawShadowFrameLayout(Context context) {
        super(context);
    }

    public DrawShadowFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawShadowFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

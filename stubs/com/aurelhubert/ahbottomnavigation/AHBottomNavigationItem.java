// Stand-in for AHBottomNavigation (com.aurelhubert.ahbottomnavigation), whose served releases are
// built on the old support library: a small working replacement with only the members the app
// calls. One tab: title, icon and colour resources.
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class AHBottomNavigationItem {
    private String title = "";
    private int titleRes;
    private final int drawableRes;
    private final int colorRes;

    public AHBottomNavigationItem(int titleRes, int drawableRes, int colorRes) {
        this.titleRes = titleRes;
        this.drawableRes = drawableRes;
        this.colorRes = colorRes;
    }

    public String getTitle(Context context) {
        return titleRes != 0 ? context.getString(titleRes) : title;
    }

    public void setTitle(int titleRes) {
        this.titleRes = titleRes;
        this.title = "";
    }

    public void setTitle(String title) {
        this.title = title;
        this.titleRes = 0;
    }

    public Drawable getDrawable(Context context) {
        return drawableRes != 0 ? ContextCompat.getDrawable(context, drawableRes) : null;
    }

    public int getColor(Context context) {
        return colorRes != 0 ? ContextCompat.getColor(context, colorRes) : 0;
    }
}

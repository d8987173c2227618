// Stand-in for AHBottomNavigation (com.aurelhubert.ahbottomnavigation), whose served releases are
// built on the old support library: a small working replacement with only the members the app
// calls. A row of tabs (icon, title, and a badge drawn over the icon's top corner); tapping one
// selects it and tells the listener.
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.notification.AHNotification;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Builds one equal-width tab per item in a horizontal row, each an icon over a title with a badge
 * laid on top, and a tap on a tab goes through setCurrentItem, which recolours every tab and then
 * tells the listener; updateItems reads items by the index of views, so only methods that rebuild
 * the views through refresh() may change the item list.
 */
public class AHBottomNavigation extends FrameLayout {
    public static final int MAX_ITEMS = 5;
    private static final int BADGE_COLOR = 0xFFF63D2B;

    public enum TitleState {
        SHOW_WHEN_ACTIVE, ALWAYS_SHOW, ALWAYS_HIDE
    }

    public interface OnTabSelectedListener {
        boolean onTabSelected(int position, boolean wasSelected);
    }

    private final ArrayList<AHBottomNavigationItem> items = new ArrayList<>();
    private final ArrayList<AHNotification> notifications = new ArrayList<>();
    private final ArrayList<View> views = new ArrayList<>();
    private final LinearLayout row;
    private OnTabSelectedListener tabSelectedListener;
    private TitleState titleState = TitleState.SHOW_WHEN_ACTIVE;
    private int accentColor = Color.BLACK;
    private int inactiveColor = Color.GRAY;
    private int currentItem = 0;

    public AHBottomNavigation(Context context) {
        this(context, null);
    }

    public AHBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void addItems(List<AHBottomNavigationItem> newItems) {
        if (newItems.size() > MAX_ITEMS || (items.size() + newItems.size()) > MAX_ITEMS) {
            Log.w("AHBottomNavigation", "The items list should not have more than 5 items");
        }
        items.addAll(newItems);
        refresh();
    }

    public AHBottomNavigationItem getItem(int position) {
        if (position < 0 || position > items.size() - 1) {
            Log.w("AHBottomNavigation", "The position is out of bounds of the items (" + items.size() + " elements)");
            return null;
        }
        return items.get(position);
    }

    public int getItemsCount() {
        return items.size();
    }

    public void setTitleState(TitleState titleState) {
        this.titleState = titleState;
        refresh();
    }

    public void setAccentColor(int accentColor) {
        this.accentColor = accentColor;
        refresh();
    }

    public void setOnTabSelectedListener(OnTabSelectedListener tabSelectedListener) {
        this.tabSelectedListener = tabSelectedListener;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int position) {
        setCurrentItem(position, true);
    }

    public void setCurrentItem(int position, boolean useCallback) {
        if (position >= items.size()) {
            Log.w("AHBottomNavigation", "The position is out of bounds of the items (" + items.size() + " elements)");
            return;
        }
        boolean wasSelected = position == currentItem;
        currentItem = position;
        updateItems();
        // In this stub the selection has already changed and been drawn by this point, and the
        // listener's return value is ignored, unlike the library, where a false return from
        // onTabSelected keeps the tab from being selected.
        if (useCallback && tabSelectedListener != null) {
            tabSelectedListener.onTabSelected(position, wasSelected);
        }
    }

    public void setNotification(AHNotification notification, int itemPosition) {
        if (itemPosition < 0 || itemPosition > items.size() - 1) {
            throw new IndexOutOfBoundsException(String.format(Locale.US,
                    "The position (%d) is out of bounds of the items (%d elements)", itemPosition, items.size()));
        }
        while (notifications.size() < items.size()) {
            notifications.add(new AHNotification());
        }
        notifications.set(itemPosition, notification == null ? new AHNotification() : notification);
        updateItems();
    }

    /** Rebuilds the tab views from the items. */
    public void refresh() {
        row.removeAllViews();
        views.clear();
        while (notifications.size() < items.size()) {
            notifications.add(new AHNotification());
        }
        Context context = getContext();
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            FrameLayout tab = new FrameLayout(context);
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            column.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(context);
            TextView title = new TextView(context);
            title.setGravity(Gravity.CENTER);
            column.addView(icon);
            column.addView(title);
            tab.addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // The badge: white count on a red pill, right of the icon's middle, over its top corner.
            TextView badge = new TextView(context);
            badge.setGravity(Gravity.CENTER);
            badge.setTextColor(Color.WHITE);
            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            badge.setMinWidth(dp(16));
            badge.setPadding(dp(4), 0, dp(4), 0);
            GradientDrawable pill = new GradientDrawable();
            pill.setColor(BADGE_COLOR);
            pill.setCornerRadius(dp(8));
            badge.setBackground(pill);
            LayoutParams place = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(16), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            place.topMargin = dp(2);
            place.leftMargin = dp(24);
            tab.addView(badge, place);
            tab.setOnClickListener(v -> setCurrentItem(position));
            row.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            views.add(tab);
        }
        updateItems();
    }

    private void updateItems() {
        Context context = getContext();
        for (int i = 0; i < views.size(); i++) {
            FrameLayout tab = (FrameLayout) views.get(i);
            LinearLayout column = (LinearLayout) tab.getChildAt(0);
            AHBottomNavigationItem item = items.get(i);
            boolean selected = i == currentItem;
            int color = selected ? accentColor : inactiveColor;
            ImageView icon = (ImageView) column.getChildAt(0);
            Drawable drawable = item.getDrawable(context);
            if (drawable != null) {
                drawable = drawable.mutate();
                drawable.setTint(color);
            }
            icon.setImageDrawable(drawable);
            TextView title = (TextView) column.getChildAt(1);
            title.setText(item.getTitle(context));
            title.setTextColor(color);
            boolean showTitle = titleState == TitleState.ALWAYS_SHOW
                    || (titleState == TitleState.SHOW_WHEN_ACTIVE && selected);
            title.setVisibility(showTitle ? VISIBLE : GONE);
            TextView badge = (TextView) tab.getChildAt(1);
            AHNotification notification = notifications.get(i);
            badge.setText(notification.isEmpty() ? "" : notification.getText());
            badge.setVisibility(notification.isEmpty() ? GONE : VISIBLE);
            tab.setSelected(selected);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}

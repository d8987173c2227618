/*
 * Long-click listener that shows a view's content description in a short Toast next to that view.
 * When there is no description it returns false, so the long click is not consumed. The toast is
 * centred horizontally on the view and placed above it, or below when the view's top is closer
 * than 48 dp to the screen top.
 */
package app.common;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

public class LongClickTooltip implements View.OnLongClickListener {
    @Override
    public boolean onLongClick(View view) {
        CharSequence text = view.getContentDescription();
        if (TextUtils.isEmpty(text)) {
            return false;
        }

        int[] location = new int[2];
        Rect rect = new Rect();
        view.getLocationOnScreen(location);
        view.getWindowVisibleDisplayFrame(rect);
        Context ctx = view.getContext();
        int width = view.getWidth();
        int height = view.getHeight();
        // Horizontal offset from screen centre: a view at x 100 with width 200 on a 1080 px screen
        // gives cx 200 and an offset of 200 - 540 = -340.
        int cx = location[0] + width / 2;
        int screenWidth = ctx.getResources().getDisplayMetrics().widthPixels;
        int halfScreenWidth = screenWidth / 2;
        // 48 dp in pixels, for example 96 px at density 2.0.
        int toastHeight = (int) (48 * ctx.getResources().getDisplayMetrics().density);

        Toast cheatSheet = Toast.makeText(ctx, text, Toast.LENGTH_SHORT);
        final boolean showBelow = location[1] < toastHeight;
        if (showBelow) {
        // Show below the view if there's not enough space above the view
            cheatSheet.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, cx - halfScreenWidth, location[1] - rect.top + height);
        } else {
        // Show above the view
            cheatSheet.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, cx - halfScreenWidth, location[1] - rect.top - toastHeight);
        }

        cheatSheet.show();
        return true;
    }
}

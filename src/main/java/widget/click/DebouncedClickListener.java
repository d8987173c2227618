/*
 * Click listener base that lets one click through across all its instances until the main looper
 * catches up. An accepted click clears the static flag, posts ClickResetRunnable to the main
 * thread, and then calls onSafeClick; any click that arrives before the reset runs is dropped.
 */
package widget.click;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {

    /**
     * Static, so a click on any view blocks clicks on every other view that uses this listener
     * until the reset runs.
     */
    public static boolean clickEnabled = true;

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public final void onClick(View v) {
        if (clickEnabled) {
            clickEnabled = false;
            // Clicks are accepted again once the main looper has run the reset
            mainHandler.post(widget.click.ClickResetRunnable.INSTANCE);
            // onSafeClick runs synchronously within this call; the posted reset cannot run until
            // this call returns.
            this.onSafeClick(v);
        }
    }

    public abstract void onSafeClick(View p1);
}

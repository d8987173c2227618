/*
 * Pages a ViewPager forward on a main-thread Handler timer. One self-reposting Runnable moves a
 * page and then schedules itself again, until it is removed. autoScroll records whether scrolling
 * was requested, so detaching cancels the timer and attaching resumes it. Touch handling stops the
 * loop on finger down and restarts it on lift, but only when the touch itself caused the stop.
 */
package com.norrolor.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Banner pager that moves to the next page every interval. With cycle on it wraps from the last
 * page to the first; with stop-when-touch on, a touch pauses it until the finger is lifted.
 */
public class AutoScrollViewPager extends ViewPager {

    public static final long DEFAULT_INTERVAL = 1500;

    /**
     * Delay in milliseconds. It is read each time the task is posted, so a new value takes effect
     * from the next post.
     */
    private long interval = DEFAULT_INTERVAL;
    private boolean cycle = true;
    private boolean stopScrollWhenTouch = true;
    /**
     * Whether the jump from the last page back to the first is animated.
     */
    private boolean borderAnimation = true;
    /**
     * The requested state. Detaching does not clear it, so onAttachedToWindow can resume.
     */
    private boolean autoScroll = false;
    /**
     * Only a stop caused by touch is undone on lift; a caller's stopAutoScroll stays in force.
     */
    private boolean stoppedByTouch = false;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            scrollOnce();
            // Reposts after every move, including moves that did nothing, so the loop runs until
            // callbacks are removed.
            sendScrollMessage(interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        autoScroll = true;
        sendScrollMessage(interval);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(scrollTask);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }

    public void setBorderAnimation(boolean borderAnimation) {
        this.borderAnimation = borderAnimation;
    }

    private void sendScrollMessage(long delay) {
        // Clearing first keeps at most one task pending, so repeated starts do not speed up
        // paging.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, delay);
    }

    /** Moves one page on; at the last page it wraps to the first only with cycle on. */
    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        int count;
        // With no adapter, or 0 or 1 pages, there is nothing to move, but the timer keeps running.
        if (adapter == null || (count = adapter.getCount()) <= 1) {
            return;
        }
        int next = getCurrentItem() + 1;
        // Example: 3 pages, current 2, so next is 3, which is not less than 3. With cycle on it
        // wraps to page 0; with cycle off it stays put.
        if (next >= count) {
            if (cycle) {
                setCurrentItem(0, borderAnimation);
            }
        } else {
            setCurrentItem(next, true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (stopScrollWhenTouch) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN && autoScroll) {
                stoppedByTouch = true;
                stopAutoScroll();
            } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && stoppedByTouch) {
                stoppedByTouch = false;
                startAutoScroll();
            }
        }
        // The event still reaches the pager, so the user can swipe while the timer is paused.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScroll) {
            sendScrollMessage(interval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed before detaching so the task cannot fire on a detached view; autoScroll is left
        // set.
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}

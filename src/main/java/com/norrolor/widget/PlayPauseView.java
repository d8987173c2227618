package com.norrolor.widget;

import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Property;
import android.widget.FrameLayout;

import ui.pause.PauseIconDrawable;

/**
 * Round play/pause button of an audio message: a filled circle with a PauseIconDrawable on it.
 * The icon shows two bars (pause) at progress 0 and a triangle (play) at progress 1; reversed is
 * set while it rests as a triangle, so the next animation runs back to the bars.
 */
public class PlayPauseView extends FrameLayout {

    /** Lets an animator drive the circle's colour. */
    public static final Property<PlayPauseView, Integer> COLOR =
            new Property<PlayPauseView, Integer>(Integer.class, "color") {
                @Override
                public Integer get(PlayPauseView view) {
                    return view.getColor();
                }

                @Override
                public void set(PlayPauseView view, Integer value) {
                    view.setColor(value);
                }
            };

    public final PauseIconDrawable drawable;
    public AnimatorSet animatorSet;

    private final Paint paint = new Paint();
    private int color = Color.GRAY;
    private int width;
    private int height;

    public PlayPauseView(Context context) {
        this(context, null);
    }

    public PlayPauseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayPauseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        drawable = new PauseIconDrawable(context);
        drawable.setCallback(this);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    /**
     * Shows the state without animating: the pause bars while the audio plays, the play triangle
     * otherwise. A running toggle animation is cancelled first.
     */
    public void setIsPlaying(boolean isPlaying) {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        drawable.reversed = !isPlaying;
        PauseIconDrawable.PROGRESS.set(drawable, isPlaying ? 0f : 1f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        drawable.setBounds(0, 0, w, h);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == drawable || super.verifyDrawable(who);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(color);
        float radius = Math.min(width, height) / 2f;
        canvas.drawCircle(width / 2f, height / 2f, radius, paint);
        drawable.draw(canvas);
    }
}

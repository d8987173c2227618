/*
 * Draws two white bars that morph from a pause icon into a play triangle as progress goes from 0
 * to 1, rotating as they morph. The PROGRESS property lets an animator drive progress and redraw
 * each frame. The reversed flag, flipped by PauseAnimatorListener, chooses the rotation range.
 * width and height come from onBoundsChange and are used in draw to center the shape.
 */
package ui.pause;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Property;

import mm.com.hope.R;

/**
 * Pause -> Play icon drawable.
 */
public class PauseIconDrawable extends Drawable {

    /**
     * set invalidates the drawable, so each animated value causes a redraw.
     */
    public static final Property<PauseIconDrawable, Float> PROGRESS =
            new Property<PauseIconDrawable, Float>(Float.class, "progress") {
                @Override
                public Float get(PauseIconDrawable object) {
                    return object.progress;
                }

                @Override
                public void set(PauseIconDrawable object, Float value) {
                    object.progress = value;
                    object.invalidateSelf();
                }

            };

    /**
     * Linear interpolation; for example interpolate(8, 0, 0.25) gives 6.
     */
    public static float interpolate(float from, float to, float frac) {
        return from + frac * (to - from);
    }

    public final float barWidth;
    public final float barHeight;
    public final float barDistance;
    public final Path leftPath = new Path();
    public final Path rightPath = new Path();
    public final Paint paint = new Paint();
    public final RectF bounds = new RectF();
    public float progress;
    public boolean reversed;
    public float width;
    public float height;

    public PauseIconDrawable(Context context) {
        final Resources res = context.getResources();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);

        // Pixel sizes are rounded to whole pixels.
        barWidth = res.getDimensionPixelSize(R.dimen.pause_bar_width);
        barHeight = res.getDimensionPixelSize(R.dimen.pause_bar_height);
        barDistance = res.getDimensionPixelSize(R.dimen.pause_bar_distance);
    }

    @Override
    public void draw(Canvas canvas) {
        final int saveCount;
        leftPath.rewind();
        rightPath.rewind();

        // With barWidth 10, barHeight 40 and barDistance 8: at progress 0 the bars span 0 to 10
        // and 18 to 28, with an 8 pixel gap. At progress 1 the gap is 0, barL2Left and barL2Right
        // are both 20, barL3Left is 40 and barL3Right is 20, so the two halves form one triangle
        // with a base from 0 to 40 and its apex at 20.
        final float barL1Right = interpolate(barDistance, 0, progress);
        final float barL2Right = interpolate(barWidth, barHeight / 2, progress);
        final float barL2Left = interpolate(0, barL2Right, progress);
        final float barL3Left = barL1Right + barL2Right * 2;
        final float barR1Left = barL1Right + barL2Right;
        final float barL3Right = interpolate(barL3Left, barR1Left, progress);

        // Bar 1
        leftPath.moveTo(0, 0);
        // Paths use a local frame with the base on y = 0 and the top at -barHeight, so the shape
        // grows upward from the origin.
        leftPath.lineTo(barL2Left, -barHeight);
        leftPath.lineTo(barL2Right, -barHeight);
        leftPath.lineTo(barL2Right, 0);
        leftPath.close();

        // Bar 2
        rightPath.moveTo(barR1Left, 0);
        // The right bar's top edge shrinks toward barR1Left as progress rises, which turns it into
        // the right half of the triangle.
        rightPath.lineTo(barR1Left, -barHeight);
        rightPath.lineTo(barL3Right, -barHeight);
        rightPath.lineTo(barL3Left, 0);
        rightPath.close();

        // Saving and restoring keeps the translations and rotation from affecting anything drawn
        // later on this canvas.
        saveCount = canvas.save();

        // Shifts the shape right by up to barHeight / 8 as it becomes a triangle.
        float cX0 = interpolate(0, barHeight / 8, progress);
        // When reversed, the rotation runs from 90 to 180 degrees with the progress inverted
        final float rotationProgress = reversed ? 1 - progress : progress;
        // Not reversed, the angle goes from 0 to 90 as progress rises; reversed, it goes from 180
        // down to 90, so both end at 90 when progress is 1.
        final float startRotation = reversed ? 90 : 0;
        canvas.translate(cX0, 0);
        canvas.rotate(interpolate(startRotation, startRotation + 90, rotationProgress), width / 2, height / 2);
        // Moving left by half the total width barL3Left and down by half barHeight puts the shape,
        // which spans -barHeight to 0 in y, at the center of the bounds.
        canvas.translate(width / 2 - barL3Left / 2, height / 2 + barHeight / 2);
        canvas.drawPath(leftPath, paint);
        canvas.drawPath(rightPath, paint);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // width and height stay 0 until bounds are set, and draw depends on them to center the
        // icon.
        this.bounds.set(bounds);
        width = this.bounds.width();
        height = this.bounds.height();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Anti-aliased edges and setAlpha can leave partly transparent pixels, so the drawable
        // reports translucent.
        return PixelFormat.TRANSLUCENT;
    }
}

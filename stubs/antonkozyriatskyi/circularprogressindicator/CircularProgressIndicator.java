// Stand-in for CircularProgressIndicator (antonkozyriatskyi.circularprogressindicator), which the
// registry does not serve: a small working replacement with only the members the app calls. A
// ring filled to progress/max, with the progress written in the middle by a text adapter.
package antonkozyriatskyi.circularprogressindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a grey ring and, from the top (270 degrees) clockwise, an arc of 360 × progress / max
 * degrees, with the adapter's text centred in it. setProgress caps progress at max, and every
 * setter calls invalidate so the view redraws. A max of zero or below draws no arc.
 */
public class CircularProgressIndicator extends View {

    public interface ProgressTextAdapter {
        String formatText(double currentProgress);
    }

    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circleBounds = new RectF();
    private double progressValue = 0;
    private double maxProgressValue = 100;
    private ProgressTextAdapter progressTextAdapter = value -> String.valueOf((int) value);

    public CircularProgressIndicator(Context context) {
        this(context, null);
    }

    public CircularProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(8 * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#3F51B5"));
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(8 * density);
        backgroundPaint.setColor(Color.parseColor("#e0e0e0"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(24 * density);
        textPaint.setColor(Color.BLACK);
    }

    public void setProgress(double current, double max) {
        this.maxProgressValue = max;
        this.progressValue = Math.min(current, max);
        invalidate();
    }

    public double getProgress() {
        return progressValue;
    }

    public double getMaxProgress() {
        return maxProgressValue;
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    public void setProgressTextAdapter(ProgressTextAdapter progressTextAdapter) {
        this.progressTextAdapter = progressTextAdapter;
        invalidate();
    }

    /** The text shown in the middle for the current progress. */
    public String getProgressText() {
        return progressTextAdapter.formatText(progressValue);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = progressPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight()) - stroke;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        circleBounds.set(left, top, left + size, top + size);
        canvas.drawOval(circleBounds, backgroundPaint);
        float sweep = maxProgressValue > 0 ? (float) (360 * progressValue / maxProgressValue) : 0;
        canvas.drawArc(circleBounds, 270, sweep, false, progressPaint);
        float y = circleBounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(getProgressText(), circleBounds.centerX(), y, textPaint);
    }
}

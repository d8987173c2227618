/*
 * Animation listener that, on every frame, copies the animator's "angle" value into the
 * indicator's field f and redraws the indicator.
 */
package app.progress;

import android.animation.ValueAnimator;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

public class IndicatorAngleUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final CircularProgressIndicator indicator;

    public IndicatorAngleUpdater(CircularProgressIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The "angle" property must animate int values, because the cast unboxes an Integer and
        // any other boxed type throws ClassCastException.
        indicator.f = (int) animation.getAnimatedValue("angle");
        indicator.invalidate();
    }
}

/*
 * When an animation is cancelled, moves the indicator's field f straight to the target value,
 * redraws, and clears its q field.
 */
package app.progress;

import android.animation.Animator;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

public class IndicatorCancelListener extends SimpleAnimatorListener {

    public final CircularProgressIndicator indicator;
    public final double targetProgress;

    public IndicatorCancelListener(CircularProgressIndicator indicator, double targetProgress) {
        this.indicator = indicator;
        this.targetProgress =   targetProgress;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // The cast truncates toward zero, so a target of 72.9 is stored as 72.
        indicator.f = (int) targetProgress;
        indicator.invalidate();
        indicator.q = null;
    }
}

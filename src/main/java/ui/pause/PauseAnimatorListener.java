/*
 * Animator listener that flips the drawable's reversed flag each time an animation ends, so the
 * next run of the rotation moves through the other angle range.
 */
package ui.pause;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class PauseAnimatorListener extends AnimatorListenerAdapter {

    public final PauseIconDrawable drawable;

    public PauseAnimatorListener(PauseIconDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Flip the direction so the next run animates back
        drawable.reversed = !drawable.reversed;
    }
}

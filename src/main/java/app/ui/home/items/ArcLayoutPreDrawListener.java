/*
 * Plays the entry animation of the home fragment's arc menu just before the menu is drawn. For
 * each child of mArcLayout it works out the offset from the child to mUsersetting, collapses the
 * child to scale 0 at that offset, and builds a 300 ms animator that grows it back to full size in
 * its own place. The animators run one after another, and the listener then removes itself from
 * mMenuLayout's tree observer.
 */
package app.ui.home.items;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.ViewTreeObserver;

import com.garrenia.ui.home.HomeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * one time trigger to run the pre draw animation of the menu, trigger once and delete him,
 */

public class ArcLayoutPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final HomeFragment fragment;

    public ArcLayoutPreDrawListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreDraw() {
        final int itemsCount = fragment.mArcLayout.getChildCount();
        List<Animator> animators = new ArrayList<>(itemsCount);
        for (int i = 0; i < itemsCount; i++) {
            final View menuItem = fragment.mArcLayout.getChildAt(i);

            // Settings position minus item position, so translating by it puts the item on top of
            // the settings view; e.g. settings at x=500 and item at x=200 gives 300, animated down
            // to 0.
            final float translationDeltaX = fragment.mUsersetting.getX() - menuItem.getX();
            final float translationDeltaY = fragment.mUsersetting.getY() - menuItem.getY();

            // Start values are applied before the frame is drawn, so the items do not show at full
            // size before the animators begin.
            menuItem.setScaleX(0f);
            menuItem.setScaleY(0f);
            menuItem.setTranslationX(translationDeltaX);
            menuItem.setTranslationY(translationDeltaY);

            Animator animator = ObjectAnimator.ofPropertyValuesHolder(menuItem,
                    PropertyValuesHolder.ofFloat("scaleX", 0f, 1f),
                    PropertyValuesHolder.ofFloat("scaleY", 0f, 1f),
                    PropertyValuesHolder.ofFloat("translationX", translationDeltaX, 0f),
                    PropertyValuesHolder.ofFloat("translationY", translationDeltaY, 0f));
            animator.setInterpolator(new LinearOutSlowInInterpolator());
            animator.setDuration(300);
            animators.add(animator);
        }
        AnimatorSet animatorSet = new AnimatorSet();
        // Items pop out one at a time, so n items take n × 300 ms in total.
        animatorSet.playSequentially(animators);
        animatorSet.start();

        // Detaching here keeps the animation from replaying on later draws; this must be the same
        // observer the listener was added to.
        fragment.mMenuLayout.getViewTreeObserver().removeOnPreDrawListener(this);
        // Returning true lets the pending frame draw.
        return true;
    }
}

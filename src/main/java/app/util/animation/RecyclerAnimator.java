package app.util.animation;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Item animator of the corporate list: the standard add/remove/move/change animations.
 */
public class RecyclerAnimator extends DefaultItemAnimator {
}

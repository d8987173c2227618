/*
 * Abstract base for a card layout binding. It passes its first three arguments to ViewDataBinding
 * and exposes the card argument as cardView.
 */
package app.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class BaseCardBinding extends ViewDataBinding {

    public final CardView cardView;

    public BaseCardBinding(Object component, View root, int progress,
                           CardView card) {
        super(component, root, progress);
        this.cardView = card;
    }
}

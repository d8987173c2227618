/*
 * Abstract binding base that keeps the CardView passed in by a subclass constructor in a public
 * final field, next to the state ViewDataBinding holds.
 */
package app.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardBaseBinding extends ViewDataBinding {
    public final CardView cardView;

    public CardBaseBinding(Object $bindingComponent, View $root, int $localFieldCount, CardView cardView) {
        super($bindingComponent, $root, $localFieldCount);
        this.cardView = cardView;
    }
}

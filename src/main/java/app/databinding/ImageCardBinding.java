/*
 * Abstract binding base for an image card with a frame, a card, an image and a progress bar; it
 * keeps the ImageView and ProgressBar passed to its constructor in public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageCardBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final ProgressBar progressBar;

    public ImageCardBinding(Object $bindingComponent, View $root, int $localFieldCount, ImageView imageView, CardView cardView, FrameLayout frameLayout, ProgressBar progressBar) {
        super($bindingComponent, $root, $localFieldCount);
        this.imageView = imageView;
        this.progressBar = progressBar;
    }
}

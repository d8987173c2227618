/*
 * Abstract binding base for a banner item that exposes only the image and the progress bar; the
 * card and frame views reach its constructor but are not stored as fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class BannerItemBinding extends ViewDataBinding {

  public final ImageView bannerImage;

  public final ProgressBar progressBar;

  public BannerItemBinding(Object bindingComponent, View root, int localFieldCount,
      ImageView bannerImage, CardView cardView, FrameLayout frameLayout, ProgressBar progressBar) {
    super(bindingComponent, root, localFieldCount);
    this.bannerImage = bannerImage;
    this.progressBar = progressBar;
  }
}

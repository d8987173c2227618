package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.norrolor.widget.BezelImageView;

/**
 * Binding of the view_category layout: a category label over a bezel image in a FrameLayout root.
 */
public abstract class CategoryItemBaseBinding extends ViewDataBinding {
  public final TextView category;

  public final BezelImageView image;

  public final FrameLayout rootFrame;

  public CategoryItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView category, BezelImageView image, FrameLayout rootFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.category = category;
    this.image = image;
    this.rootFrame = rootFrame;
  }
}

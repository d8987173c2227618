/*
 * Abstract binding base for an avatar row that keeps the image and name views;
 * MemberHeaderBindingImpl supplies them from its mapped slots 1 and 2.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.norrolor.widget.BezelImageView;

public abstract class AvatarItemBinding extends ViewDataBinding {

  public final BezelImageView image;

  public final TextView name;

  public AvatarItemBinding(Object bindingComponent, View root_, int localFieldCount,
      BezelImageView image, TextView name, TextView viewAllMembers) {
    super(bindingComponent, root_, localFieldCount);
    this.image = image;
    this.name = name;
  }
}

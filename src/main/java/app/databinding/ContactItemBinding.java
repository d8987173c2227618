/*
 * Abstract binding base for a contact row that holds seven views: a BezelImageView, a presence
 * ImageView and five TextViews, each stored straight from the constructor argument of the same
 * name.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.norrolor.widget.BezelImageView;

public abstract class ContactItemBinding extends ViewDataBinding {

  public final TextView country;

  public final BezelImageView image;

  public final TextView lastSeen;

  public final TextView name;

  public final TextView points;

  public final ImageView presenceStatus;

  public final TextView specialty;

  /**
   * The parameters follow the alphabetical order of the field names, and MemberItemBindingImpl
   * must pass its slots in that same order.
   */
  public ContactItemBinding(Object bindingComponent, View root_,
      int localFieldCount, TextView country, BezelImageView image, TextView lastSeen,
      TextView name, TextView points, ImageView presenceStatus, TextView specialty) {
    super(bindingComponent, root_, localFieldCount);
    this.country = country;
    this.image = image;
    this.lastSeen = lastSeen;
    this.name = name;
    this.points = points;
    this.presenceStatus = presenceStatus;
    this.specialty = specialty;
  }
}

/*
 * Abstract binding base for a dialog with a title, a message, and positive and negative buttons,
 * each stored as DialogBindingImpl hands it in.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogBinding extends ViewDataBinding {
  /**
   * Set to 0 in the static block below; nothing in this class assigns it anywhere else.
   */
  public static final int DEFAULT_VALUE;

  public final Button btnNegative;

  public final Button btnPositive;

  public final TextView tvMessage;

  public final TextView tvTitle;

  static {
    DEFAULT_VALUE = 0;
  }

  public DialogBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnNegative,
      Button btnPositive, TextView tvMessage, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }
}

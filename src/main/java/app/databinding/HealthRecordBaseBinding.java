package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import mm.com.hope.R;

/**
 * Binding of the card_my_health_record layout: the health record card with its vital values.
 */
public abstract class HealthRecordBaseBinding extends ViewDataBinding {
  public final TextView bloodPressureText;

  public final CardView cardView;

  public final TextView title;

  public final TextView heartRateText;

  public final TextView heightText;

  public final TextView mmHg;

  public final TextView viewMoreButton;

  public final TextView weightText;

  /**
   * The block of vital values; it has no slot in the binding, so it is looked up by id.
   */
  public final View vitalsContainer;

  public HealthRecordBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bloodPressureText, CardView cardView, TextView title, TextView heartRateText,
      TextView heightText, TextView mmHg, TextView viewMoreButton, TextView weightText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bloodPressureText = bloodPressureText;
    this.cardView = cardView;
    this.title = title;
    this.heartRateText = heartRateText;
    this.heightText = heightText;
    this.mmHg = mmHg;
    this.viewMoreButton = viewMoreButton;
    this.weightText = weightText;
    this.vitalsContainer = _root.findViewById(R.id.vitals_container);
  }
}

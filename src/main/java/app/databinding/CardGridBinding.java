/*
 * Abstract binding base for a grid of menu cards; it stores nine CardViews and one TextView, which
 * HomeMenuBindingImpl passes in from its mapped slots.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardGridBinding extends ViewDataBinding {

  public final CardView appointment;

  public final CardView cardChat;

  public final CardView cardHistory;

  public final CardView cardLabTests;

  public final CardView cardSearchProviders;

  public final CardView cardTopup;

  public final CardView cardVeterinary;

  public final CardView covidVaccineRecord;

  public final CardView ePrescription;

  public final TextView searchHealthcareProvidersTv;

  /**
   * Several parameter names differ from the fields they fill: chatHistory goes to cardHistory,
   * labTests to cardLabTests, searchHealthcareProviders to cardSearchProviders, startChat to
   * cardChat and veterinary to cardVeterinary. Callers therefore have to be matched by position,
   * not by name.
   */
  public CardGridBinding(Object bindingComponent, View root_, int localFieldCount,
      CardView appointment, CardView cardTopup, CardView chatHistory, CardView covidVaccineRecord,
      CardView ePrescription, CardView labTests, CardView searchHealthcareProviders,
      TextView searchHealthcareProvidersTv, CardView startChat, CardView veterinary) {
    super(bindingComponent, root_, localFieldCount);
    this.appointment = appointment;
    this.cardTopup = cardTopup;
    this.cardHistory = chatHistory;
    this.covidVaccineRecord = covidVaccineRecord;
    this.ePrescription = ePrescription;
    this.cardLabTests = labTests;
    this.cardSearchProviders = searchHealthcareProviders;
    this.searchHealthcareProvidersTv = searchHealthcareProvidersTv;
    this.cardChat = startChat;
    this.cardVeterinary = veterinary;
  }
}

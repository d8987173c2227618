/*
 * Groupie card of service shortcuts on the home screen. bind hides four cards, picks the
 * provider-search label by whether the current user is corporate, and points the clicks of all
 * nine cards at this item. onClick routes by view id: most services first check the session role
 * and show an info dialog instead for role 4. The COVID vaccine card opens a picker dialog of
 * vaccine types, and its taps go to VaccineTypeSelectListener, which reads this item's
 * vaccineTypes and activity fields.
 */
package app.ui.home.items;

import app.util.MiscUtils;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.app.AlertDialog;

import app.common.OnPageSelectedListener;
import app.common.UserSession;
import app.databinding.CardGridBinding;
import com.garrenia.model.VaccineType;
import com.garrenia.ui.eprescription.PrescriptionListActivity;
import com.garrenia.ui.home.AppointmentListActivity;
import com.garrenia.ui.home.GroupActivity;
import com.garrenia.ui.home.HomeFragmentActivity;
import com.garrenia.ui.home.LabTestListActivity;
import com.garrenia.ui.home.VaccineTypeAdapter;
import com.garrenia.ui.topup.TopUpActivity;

import java.util.List;

import mm.com.hope.R;

public class ProfessionalServicesItem extends com.xwray.groupie.databinding.BindableItem<CardGridBinding> implements View.OnClickListener {

    public static final int INITIAL_VALUE = 0;

    /**
     * May be null; the vaccine card then recreates the activity instead of opening the picker.
     */
    public List<VaccineType> vaccineTypes;
    /**
     * Set by bind and read by onClick to get the activity context, so clicks depend on bind having
     * run.
     */
    public CardGridBinding binding;
    /**
     * Replaced each time the vaccine picker opens.
     */
    public VaccineTypeAdapter vaccineAdapter;
    public OnPageSelectedListener tabListener;
    /**
     * Hosts the vaccine picker and is used by VaccineTypeSelectListener to start the vaccine
     * screen.
     */
    public Activity activity;

    public ProfessionalServicesItem(Activity activity, OnPageSelectedListener tabListener, List<VaccineType> vaccineTypes) {
        this.vaccineTypes = vaccineTypes;
        this.tabListener = tabListener;
        this.activity = activity;
    }

    @Override
    public void bind(CardGridBinding binding, int position) {
        this.binding = (CardGridBinding) binding;

        // These four cards are hidden on every bind, yet they still get this item as click
        // listener below, so a card that is shown again only needs a visibility change.
        this.binding.covidVaccineRecord.setVisibility(View.GONE);
        this.binding.ePrescription.setVisibility(View.GONE);
        this.binding.cardChat.setVisibility(View.GONE);
        this.binding.cardVeterinary.setVisibility(View.GONE);

        // Corporate users see the amc_doctors label on the provider-search card; all other users
        // see the generic label.
        this.binding.searchHealthcareProvidersTv.setText(UserSession.getCurrentUser(this.binding.getRoot().getContext()).isCorporate() ? R.string.amc_doctors : R.string.search_Healthcare_Providers);

        this.binding.cardTopup.setOnClickListener(this);
        this.binding.cardLabTests.setOnClickListener(this);
        this.binding.cardSearchProviders.setOnClickListener(this);
        this.binding.cardHistory.setOnClickListener(this);
        this.binding.ePrescription.setOnClickListener(this);
        this.binding.covidVaccineRecord.setOnClickListener(this);
        this.binding.cardChat.setOnClickListener(this);
        this.binding.cardVeterinary.setOnClickListener(this);
        this.binding.appointment.setOnClickListener(this);
    }

    /**
     * The dialog cannot be cancelled, so it closes only through a button: negative dismisses it,
     * positive hands off to a RestartToSplashListener built on the same context.
     */
    public final void showInfoDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.info_title);
        builder.setMessage(R.string.info_msg);
        builder.setNegativeButton(R.string.info_negative, (dialog2, which) -> {
            dialog2.dismiss();
        });
        builder.setPositiveButton(R.string.info_positive, new RestartToSplashListener(context));
        builder.setCancelable(false);
        builder.show();
    }

    // users with role 4 only get the info dialog for restricted services
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_healthcare_providers:
            case R.id.start_chat: {
                // Both ids open HomeFragmentActivity; the bound root view's context must be an
                // Activity for the cast to succeed.
                Activity context = (Activity) binding.getRoot().getContext();
                context.startActivity(new Intent(context, HomeFragmentActivity.class));
                break;
            }
            case R.id.card_topup:
                // The role is read from the session again on every click, not cached from bind.
                if (UserSession.getCurrentUser(view.getContext()).getRole() == 4) {
                    showInfoDialog(view.getContext());
                } else {
                    TopUpActivity.launch((Activity) binding.getRoot().getContext());
                }
                break;
            case R.id.lab_tests:
                if (UserSession.getCurrentUser(view.getContext()).getRole() == 4) {
                    showInfoDialog(view.getContext());
                } else {
                    Activity context = (Activity) binding.getRoot().getContext();
                    context.startActivity(new Intent(context, LabTestListActivity.class));
                }
                break;
            case R.id.e_prescription:
                if (UserSession.getCurrentUser(view.getContext()).getRole() == 4) {
                    showInfoDialog(view.getContext());
                } else {
                    Activity context = (Activity) binding.getRoot().getContext();
                    // createIntent is given the fixed values -888L and true, and HIDE_HEADER is
                    // added as false.
                    Intent intent = PrescriptionListActivity.createIntent(context, -888L, true);
                    intent.putExtra("HIDE_HEADER", false);
                    context.startActivity(intent);
                }
                break;
            case R.id.covid_vaccine_record:
                if (UserSession.getCurrentUser(view.getContext()).getRole() == 4) {
                    showInfoDialog(view.getContext());
                } else {
                    // Without loaded vaccine types the activity is recreated instead, and the
                    // click ends here.
                    if (vaccineTypes == null) {
                        activity.recreate();
                        return;
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    View dialogView = activity.getLayoutInflater().inflate(R.layout.vaccine_type_selection_dialog, null);
                    builder.setView(dialogView);

                    AlertDialog dialog = builder.create();
                    RecyclerView recyclerView = (RecyclerView) dialogView.findViewById(R.id.rv_vaccine_list);

                    // The select listener gets the dialog, so a tap can dismiss it after starting
                    // the vaccine screen.
                    vaccineAdapter = new VaccineTypeAdapter(new VaccineTypeSelectListener(this, dialog));

                    recyclerView.setHasFixedSize(true);
                    recyclerView.setAdapter(vaccineAdapter);

                    // The list is assigned straight to the adapter's field, so
                    // notifyDataSetChanged is needed before the recycler draws it.
                    vaccineAdapter.vaccines = vaccineTypes;
                    vaccineAdapter.notifyDataSetChanged();

                    // The dividers are inset 70 dp from the left, converted to pixels by
                    // MiscUtils.dpToPx.
                    Rect offset = new Rect(MiscUtils.dpToPx(activity, 70.0F), 0, 0, 0);
                    app.ui.DividerItemDecoration decoration = new app.ui.DividerItemDecoration(activity, 1, offset);
                    // skipViewType is set to one less than the list size, e.g. 3 for four vaccine
                    // types and -1 for an empty list.
                    decoration.skipViewType = vaccineTypes.size() - 1;
                    recyclerView.addItemDecoration(decoration);

                    dialog.show();
                }
                break;
            case R.id.veterinary:
                if (UserSession.getCurrentUser(view.getContext()).getRole() == 4) {
                    showInfoDialog(view.getContext());
                } else {
                    // Opens GroupActivity titled with the veterinary string and the fixed category
                    // 11.
                    GroupActivity.start((Activity) binding.getRoot().getContext(), binding.getRoot().getContext().getString(R.string.veterinary), 11);
                }
                break;
            case R.id.appointment:
                if (UserSession.getCurrentUser(view.getContext()).getRole() == 4) {
                    showInfoDialog(view.getContext());
                } else {
                    Context context = binding.getRoot().getContext();
                    context.startActivity(new Intent(context, AppointmentListActivity.class));
                }
                break;
            case R.id.chat_history:
                // Chat history switches the home tabs to page 1 instead of starting a screen, and
                // it has no role check.
                tabListener.onPageSelected(1);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.cards_professional_services;
    }
}

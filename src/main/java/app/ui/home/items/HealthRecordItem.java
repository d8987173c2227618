/*
 * Groupie card that sums up a patient's vitals and links to the full health record. bind wires the
 * view-more button to this item, then fills weight, height, blood pressure and heart rate from the
 * Patient, with a dash wherever no value is present. onClick asks the tab listener to switch to
 * page 2.
 */
package app.ui.home.items;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.common.OnPageSelectedListener;
import app.common.UserSession;
import app.databinding.HealthRecordBinding;
import com.garrenia.model.Patient;

import java.util.Locale;

import mm.com.hope.R;

public class HealthRecordItem extends com.xwray.groupie.databinding.BindableItem<HealthRecordBinding> implements View.OnClickListener {

    public Patient patient;
    public OnPageSelectedListener tabListener;

    public HealthRecordItem(Patient patient, OnPageSelectedListener tabListener) {
        this.patient = patient;
        this.tabListener = tabListener;
    }

    @Override
    public void bind(HealthRecordBinding binding, int position) {
        HealthRecordBinding recordBinding = (HealthRecordBinding) binding;
        recordBinding.viewMoreButton.setOnClickListener(this);

        // The role is read from the current session on every bind, so a role change shows on the
        // next rebind.
        int role = UserSession.getCurrentUser(recordBinding.getRoot().getContext()).getRole();
        String notAvail = "-";

        // users with role 4 get no health record values
        if (role == 4) {
            recordBinding.weightText.setText(notAvail);
            recordBinding.heightText.setText(notAvail);
            recordBinding.bloodPressureText.setText(notAvail);
            recordBinding.heartRateText.setText(notAvail);
            recordBinding.vitalsContainer.setVisibility(View.GONE);
        } else {
            // Locale.ENGLISH keeps a dot as the decimal separator on any device. Kilograms are
            // pounds × 0.45359237; e.g. 150 gives "150.0 lb (68.0 kg)", since 150 × 0.45359237 =
            // 68.04.
            recordBinding.weightText.setText((patient != null ? String.format(Locale.ENGLISH, "%.1f lb", patient.getWeight()) + " (" + String.format(Locale.ENGLISH, "%.1f kg", (patient.getWeight() * 0.45359237)) + ")" : notAvail));
            // Height is printed with one decimal as stored, e.g. 5.75 becomes "5.8 ft".
            recordBinding.heightText.setText((patient != null ? String.format(Locale.ENGLISH, "%.1f ft", patient.getHeight()) : notAvail));
            recordBinding.bloodPressureText.setText((patient != null ? patient.getBloodPressure() : notAvail));

            if (patient != null) {
                recordBinding.vitalsContainer.setVisibility(View.VISIBLE);
            } else {
                recordBinding.vitalsContainer.setVisibility(View.GONE);
            }
            // A missing patient gives "- " with a trailing space here, unlike the plain dash of
            // the other fields.
            recordBinding.heartRateText.setText((patient != null ? String.format(Locale.ENGLISH, "%.1f bpm", patient.getHeartRate()) : "- "));
        }
    }

    @Override
    public void onClick(View view) {
        // Only the view_more id reacts; a click from any other view id does nothing.
        switch (view.getId()) {
            case R.id.view_more:
                tabListener.onPageSelected(2);
                break;
            default:
                return;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.card_my_health_record;
    }
}

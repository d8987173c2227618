/*
 * Date picker callback for the vaccination date: it accepts today or any earlier day, shows it
 * formatted and clears the field error, and rejects a future day by clearing the selection,
 * showing a toast and reopening the picker.
 */
package app.ui.vaccine;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.Toast;

import com.garrenia.ui.vaccine.VaccinationFragment;

import app.login.listeners.AppUtils;

import org.joda.time.DateTime;

public final class VaccinationDateListener implements DatePickerDialog.OnDateSetListener {
    public final VaccinationFragment fragment;

    public VaccinationDateListener(VaccinationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // DatePicker months start at 0 and Joda months at 1, so a picked month of 4 becomes May;
        // cutting both dates to start of day makes today compare equal and be accepted.
        DateTime date = new DateTime(year, month + 1, day, 12, 0).withTimeAtStartOfDay();
        if (date.isAfter(new DateTime().withTimeAtStartOfDay())) {
            fragment.selectedDate = null;
            Toast.makeText(fragment.getContext(), "Invalid date", Toast.LENGTH_LONG).show();
            fragment.onVaccinationDateClicked();
        } else {
            fragment.mVaccinationDate.setText(AppUtils.formatDate(date));
            fragment.mVaccinationDate.setError(null);
            // selectedDate is set only after the field already shows the accepted date.
            fragment.selectedDate = date;
        }
    }
}

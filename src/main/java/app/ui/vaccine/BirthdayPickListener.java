package app.ui.vaccine;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.Toast;

import com.garrenia.ui.vaccine.VaccineAddRecordFragment;

import app.login.listeners.AppUtils;

import mm.com.hope.R;

import org.joda.time.DateTime;
import org.joda.time.Period;

public final class BirthdayPickListener implements DatePickerDialog.OnDateSetListener {
    public final VaccineAddRecordFragment fragment;

    public BirthdayPickListener(VaccineAddRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // The picker's month is 0-based, so 1 is added, e.g. month 11 becomes December; the time
        // is fixed at 12:00.
        DateTime date = new DateTime(year, month + 1, day, 12, 0).withTimeAtStartOfDay();
        DateTime today = new DateTime().withTimeAtStartOfDay();
        if (date.isAfter(today)) {
            // A rejected date clears dob and reopens the picker so the user can choose
            // again.
            fragment.dob = null;
            Toast.makeText(fragment.getContext(), "Invalid birth date", Toast.LENGTH_LONG).show();
            fragment.onBirthdayClicked();
        } else {
            Period period = new Period(date, today);
            // Reject users younger than 18
            if (period.getYears() < 18) {
                // An under-age pick clears dob but, unlike the rejection above, does not
                // reopen the picker.
                fragment.dob = null;
                fragment.mBirthday.setText("");
                Toast.makeText(fragment.getContext(), R.string.error_under_age, Toast.LENGTH_LONG).show();
            } else {
                // The age shown is the same value checked against 18 above.
                fragment.mAge.setText(String.valueOf(period.getYears()));
                fragment.mBirthday.setText(AppUtils.formatDate(date));
                fragment.mBirthday.setError(null);
                fragment.dob = date;
            }
        }
    }
}

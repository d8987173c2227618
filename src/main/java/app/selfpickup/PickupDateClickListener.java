/*
 * Chains two dialogs. The date picker opens at today, and its date callback opens a time picker at
 * the current hour and minute. Only once both are set is the choice written to the activity's time
 * view.
 */
package app.selfpickup;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.garrenia.ui.selfpickup.SelfPickUpConfirmationActivity;

import org.joda.time.DateTime;

/**
 * Picks the preferred pick-up date, then the time. The choice is shown in the time view and kept as
 * its tag in ISO form, which ConfirmClickListener sends as PreferredDateTime.
 */
public final class PickupDateClickListener implements View.OnClickListener {
    public final SelfPickUpConfirmationActivity activity;

    public PickupDateClickListener(SelfPickUpConfirmationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        final DateTime now = DateTime.now();
        DatePickerDialog datePicker = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker picker, final int year, final int month, final int day) {
                new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                        // DatePicker months are 0-based while Joda's are 1-based, hence month + 1,
                        // matching the getMonthOfYear() - 1 used to open the picker. For example,
                        // March arrives as 2 and is stored as 3.
                        DateTime picked = new DateTime(year, month + 1, day, hour, minute);
                        activity.binding.timeText.setText(picked.toString("dd MMM yyyy, h:mm a"));
                        // The tag is local time with no zone offset, in 24-hour form, so 5:30 PM
                        // is shown as "5:30 PM" but tagged with "17:30:00".
                        activity.binding.timeText.setTag(picked.toString("yyyy-MM-dd'T'HH:mm:ss"));
                    }
                }, now.getHourOfDay(), now.getMinuteOfHour(), false).show();
            }
        }, now.getYear(), now.getMonthOfYear() - 1, now.getDayOfMonth());
        // No pick-up in the past.
        datePicker.getDatePicker().setMinDate(now.getMillis() - 1000);
        datePicker.show();
    }
}

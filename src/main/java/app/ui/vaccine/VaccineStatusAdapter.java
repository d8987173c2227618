/*
 * Spinner adapter for dose choices that greys every position except the one allowed by the current
 * dose and status, and disables the greyed positions. getView and getDropDownView share one
 * colouring table, and isEnabled returns true for the same single position. Under "Approved", No
 * Dose allows 0, 1st Dose 1, and 2nd Dose and Booster 2; under "Rejected", No Dose and 1st Dose
 * allow 0, 2nd Dose 1 and Booster 2; under "No Status" only 0 is allowed.
 */
package app.ui.vaccine;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class VaccineStatusAdapter extends ArrayAdapter<String> {
    /**
     * Both fields are read on every call, so changing them changes which row is allowed the next
     * time views are drawn or isEnabled is asked.
     */
    public String dose, status;

    public VaccineStatusAdapter(Context context, int resource, String[] objects, String dose, String status) {
        super(context, resource, objects);
        this.dose = dose;
        this.status = status;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        TextView textView = (TextView) view;
        // Example: Approved with 1st Dose paints row 1 black and rows 0 and 2 grey.
        if (status.equals("Approved")) {
            switch (dose) {
                case "No Dose":
                    if (position != 0)
                        textView.setTextColor(Color.GRAY);
                    else
                        textView.setTextColor(Color.BLACK);
                    break;
                case "1st Dose":
                    if (position != 1)
                        textView.setTextColor(Color.GRAY);
                    else
                        textView.setTextColor(Color.BLACK);
                    break;
                case "2nd Dose":
                // 2nd Dose and Booster share row 2 here, so under Approved both leave only row 2
                // black.
                case "Booster":
                    if (position != 2)
                        textView.setTextColor(Color.GRAY);
                    else
                        textView.setTextColor(Color.BLACK);
                    break;
            }
        } else if (status.equals("Rejected")) {
            switch (dose) {
                case "No Dose":
                case "1st Dose":
                    if (position != 0)
                        textView.setTextColor(Color.GRAY);
                    else
                        textView.setTextColor(Color.BLACK);
                    break;
                case "2nd Dose":
                    if (position != 1)
                        textView.setTextColor(Color.GRAY);
                    else
                        textView.setTextColor(Color.BLACK);
                    break;
                case "Booster":
                    if (position != 2)
                        textView.setTextColor(Color.GRAY);
                    else
                        textView.setTextColor(Color.BLACK);
                    break;
            }
        } else if (status.equals("No Status")) {
            if (position != 0)
                textView.setTextColor(Color.GRAY);
            else
                textView.setTextColor(Color.BLACK);
        }
        // A status or dose outside these labels sets no colour, so the row keeps whatever colour
        // the inflated or recycled view already had.
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The item shown in the closed spinner gets the same colouring, so a disallowed value
        // there would also appear grey.
        View view = super.getView(position, convertView, parent);
        TextView textView = (TextView) view;
        if (status.equals("Approved")) {
            switch (dose) {
                case "No Dose":
                    if (position != 0)
                        textView.setTextColor(Color.GRAY);
                    else
                        textView.setTextColor(Color.BLACK);
                    break;
                case "1st Dose":
                    if (position != 1)
                        textView.setTextColor(Color.GRAY);
                    else
                        textView.setTextColor(Color.BLACK);
                    break;
                case "2nd Dose":
                case "Booster":
                    if (position != 2)
                        textView.setTextColor(Color.GRAY);
                    else
                        textView.setTextColor(Color.BLACK);
                    break;
            }
        } else if (status.equals("Rejected")) {
            switch (dose) {
                case "No Dose":
                case "1st Dose":
                    if (position != 0)
                        textView.setTextColor(Color.GRAY);
                    else
                        textView.setTextColor(Color.BLACK);
                    break;
                case "2nd Dose":
                    if (position != 1)
                        textView.setTextColor(Color.GRAY);
                    else
                        textView.setTextColor(Color.BLACK);
                    break;
                case "Booster":
                    if (position != 2)
                        textView.setTextColor(Color.GRAY);
                    else
                        textView.setTextColor(Color.BLACK);
                    break;
            }
        } else if (status.equals("No Status")) {
            if (position != 0)
                textView.setTextColor(Color.GRAY);
            else
                textView.setTextColor(Color.BLACK);
        }
        return view;
    }

    // Only the position allowed for the current dose and status is enabled
    @Override
    public boolean isEnabled(int position) {
        // Each matched case returns directly, so no case falls through into the next dose label.
        if (status.equals("Approved")) {
            switch (dose) {
                case "No Dose":
                    if (position == 0)
                        return true;
                    else
                        return false;
                case "1st Dose":
                    if (position == 1)
                        return true;
                    else
                        return false;
                case "2nd Dose":
                case "Booster":
                    if (position == 2)
                        return true;
                    else
                        return false;
            }
        } else if (status.equals("Rejected")) {
            switch (dose) {
                case "No Dose":
                case "1st Dose":
                    if (position == 0)
                        return true;
                    else
                        return false;
                // Rejected with 2nd Dose enables only position 1, matching the black row drawn for
                // that case.
                case "2nd Dose":
                    if (position == 1)
                        return true;
                    else
                        return false;
                case "Booster":
                    if (position == 2)
                        return true;
                    else
                        return false;
            }
        } else if (status.equals("No Status")) {
            if (position == 0)
                return true;
            else
                return false;
        }
        // Reached only for a status outside the three labels or a dose that no case names; the
        // base adapter then decides, and BaseAdapter enables every position.
        return super.isEnabled(position);
    }
}

/*
 * Array adapter for Vaccine items. In both the closed and the drop-down view it shows each item's
 * detail name and tags the view with its detail id. The base class inflates or reuses the row,
 * which must itself be a TextView because it is cast to one.
 */
package app.ui.vaccine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.garrenia.model.Vaccine;

import java.util.List;

public class VaccineDetailAdapter extends ArrayAdapter<Vaccine> {

    public VaccineDetailAdapter(Context context, int textViewResourceId, List<Vaccine> objects) {
        super(context, textViewResourceId, objects);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        TextView tv = (TextView) view;
        // setText runs after the base view is built, replacing the text ArrayAdapter put there
        // from the item's toString.
        tv.setTag(getItem(position).getVaccineDetail_Id());
        tv.setText(getItem(position).getVaccineDetailName());
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        TextView tv = (TextView) view;
        tv.setTag(getItem(position).getVaccineDetail_Id());
        tv.setText(getItem(position).getVaccineDetailName());
        return view;
    }
}

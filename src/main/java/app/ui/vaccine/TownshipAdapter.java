/*
 * Spinner adapter for townships that shows each township's abbreviation in the saved app language,
 * the Burmese one for "my" and the English one for "en". The drop-down rows and the closed spinner
 * view run the same text steps, and each tags its TextView with an id taken from the township
 * item.
 */
package app.ui.vaccine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.garrenia.model.Township;

import app.login.listeners.AppUtils;

import java.util.List;

public class TownshipAdapter extends ArrayAdapter<Township> {

    public TownshipAdapter(Context context, int resource, List<Township> township) {
        super(context, resource, township);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view= super.getDropDownView(position, convertView, parent);
        // The cast needs the layout resource given to the constructor to be a plain TextView.
        TextView textView=(TextView) view;
        // Each drop-down row is tagged with the township item's state id.
        textView.setTag(getItem(position).getStateId());
        // For a saved language other than "my" or "en" no text is set here, so the row keeps the
        // item's toString from the base adapter.
        if (AppUtils.getSavedLanguage(getContext()).equals("my")){
            textView.setText(getItem(position).getTownshipNRCabb_MM());
        } else if (AppUtils.getSavedLanguage(getContext()).equals("en")){
            textView.setText(getItem(position).getTownshipNRCabb_EN());
        }
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view= super.getView(position, convertView, parent);
        TextView textView=(TextView) view;
        // The closed spinner view is tagged with the township id.
        textView.setTag(getItem(position).getTownshipId());
        if (AppUtils.getSavedLanguage(getContext()).equals("my")){
            textView.setText(getItem(position).getTownshipNRCabb_MM());
        } else if (AppUtils.getSavedLanguage(getContext()).equals("en")){
            textView.setText(getItem(position).getTownshipNRCabb_EN());
        }
        return view;
    }

}

/*
 * Spinner adapter for states that shows each state's code in the saved app language, the Burmese
 * code for "my" and the English code for "en". The closed spinner view and the drop-down rows run
 * the same steps and tag each TextView with the item's state id, so the id can be read back from
 * the view.
 */
package app.ui.vaccine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.garrenia.model.State;

import app.login.listeners.AppUtils;

import java.util.List;

public class StateAdapter extends ArrayAdapter<State> {

    public StateAdapter(Context context, int resource, List<State> states) {
        super(context, resource, states);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view= super.getDropDownView(position, convertView, parent);
        // The cast needs the layout resource given to the constructor to be a plain TextView,
        // which the base adapter has already inflated or reused.
        TextView textView=(TextView) view;
        textView.setTag(getItem(position).getStateId());
        // For any other saved language neither branch runs, and the text stays as the base
        // ArrayAdapter set it from the item's toString.
        if (AppUtils.getSavedLanguage(getContext()).equals("my")){
            textView.setText(getItem(position).getStateNRCcode_mm());
        } else if (AppUtils.getSavedLanguage(getContext()).equals("en")){
            textView.setText(getItem(position).getStateNRCcode_en());
        }
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view= super.getView(position, convertView, parent);
        TextView textView=(TextView) view;
        textView.setTag(getItem(position).getStateId());
        // Same language rule as the drop-down rows, applied to the item shown in the closed
        // spinner.
        if (AppUtils.getSavedLanguage(getContext()).equals("my")){
            textView.setText(getItem(position).getStateNRCcode_mm());
        } else if (AppUtils.getSavedLanguage(getContext()).equals("en")){
            textView.setText(getItem(position).getStateNRCcode_en());
        }
        return view;
    }
}
